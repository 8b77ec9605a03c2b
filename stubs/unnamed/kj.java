// Stand-in for media3: one of the exceptions FrameSink.tryAdvance declares.
package unnamed;

public final class kj extends Exception {
}
