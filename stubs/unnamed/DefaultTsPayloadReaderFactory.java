// Stand-in for media3: DefaultTsPayloadReaderFactory (its closed-caption formats are not read here).
package unnamed;

import java.util.List;

public final class DefaultTsPayloadReaderFactory {
    public DefaultTsPayloadReaderFactory(List closedCaptionFormats) {
    }
}
