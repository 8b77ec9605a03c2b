// Stand-in for media3: TsExtractor (created only; nothing reads what it was made with).
package unnamed;

public final class wd0 implements xi {
    public wd0(int mode, qb subtitleParserFactory, uc0 timestampAdjuster, t8 payloadReaderFactory) {
    }
}
