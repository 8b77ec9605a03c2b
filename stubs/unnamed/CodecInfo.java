// Stand-in for media3: mediacodec.MediaCodecInfo, a platform codec by name and the MIME type it serves.
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class CodecInfo {
    public String name;
    public String mimeType;

    /** Whether the platform codec of this name takes this MIME type. */
    public boolean isFormatSupported(Context context, TrackFormat format, boolean checkPerformance) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.getName().equals(name)) {
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Whether the format's MIME type, or its alternative, is this codec's. */
    public boolean isCompatible(TrackFormat format) {
        return mimeType.equals(format.mimeType) || mimeType.equals(CodecSupport.alternativeMimeType(format));
    }
}
