// Stand-in for media3: TsExtractor (created only; nothing reads what it was made with).
package unnamed;

public final class TsExtractor implements Extractor {
    public TsExtractor(int mode, qb subtitleParserFactory, TimestampAdjuster timestampAdjuster, DefaultTsPayloadReaderFactory payloadReaderFactory) {
    }
}
