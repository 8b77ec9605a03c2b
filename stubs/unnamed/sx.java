// Stand-in for media3: one of the extractors the factory creates.
package unnamed;

public final class sx implements Extractor {
    public sx(int flags, qb subtitleParserFactory) {
    }
}
