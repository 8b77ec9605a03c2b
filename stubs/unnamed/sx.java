// Stand-in for media3: one of the extractors the factory creates, with its flags and subtitle parser factory.
package unnamed;

public final class sx implements xi {
    public final int flags;
    public final qb subtitleParserFactory;

    public sx(int flags, qb subtitleParserFactory) {
        this.flags = flags;
        this.subtitleParserFactory = subtitleParserFactory;
    }
}
