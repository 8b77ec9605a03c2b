// Stand-in for media3: one of the extractors the factory creates.
package unnamed;

public final class w30 implements Extractor {
}
