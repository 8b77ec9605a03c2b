// Stand-in for media3: DefaultTsPayloadReaderFactory, holding its closed-caption formats.
package unnamed;

import java.util.List;

public final class t8 {
    public final List closedCaptionFormats;

    public t8(List closedCaptionFormats) {
        this.closedCaptionFormats = closedCaptionFormats;
    }
}
