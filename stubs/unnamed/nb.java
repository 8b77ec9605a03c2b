// Stand-in for media3: decoder.CryptoInfo, holding the platform MediaCodec.CryptoInfo.
package unnamed;

import android.media.MediaCodec;

public final class nb {
    public final MediaCodec.CryptoInfo i = new MediaCodec.CryptoInfo();
}
