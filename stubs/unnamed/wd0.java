// Stand-in for media3: TsExtractor, with its mode, subtitle parser factory, timestamp adjuster and payload reader factory.
package unnamed;

public final class wd0 implements xi {
    public final int mode;
    public final qb subtitleParserFactory;
    public final uc0 timestampAdjuster;
    public final t8 payloadReaderFactory;

    public wd0(int mode, qb subtitleParserFactory, uc0 timestampAdjuster, t8 payloadReaderFactory) {
        this.mode = mode;
        this.subtitleParserFactory = subtitleParserFactory;
        this.timestampAdjuster = timestampAdjuster;
        this.payloadReaderFactory = payloadReaderFactory;
    }
}
