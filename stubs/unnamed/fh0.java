// Stand-in for media3: the extractor the factory creates for every other kind.
package unnamed;

public final class fh0 implements Extractor {
}
