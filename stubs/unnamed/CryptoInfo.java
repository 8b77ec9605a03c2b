// Stand-in for media3: decoder.CryptoInfo, holding the platform MediaCodec.CryptoInfo.
package unnamed;

import android.media.MediaCodec;

public final class CryptoInfo {
    public final MediaCodec.CryptoInfo frameworkCryptoInfo = new MediaCodec.CryptoInfo();
}
