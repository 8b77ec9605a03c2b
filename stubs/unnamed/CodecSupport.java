// Stand-in for media3: MediaCodecUtil.getAlternativeCodecMimeType, the MIME type a decoder of another kind may take.
package unnamed;

public final class CodecSupport {
    private CodecSupport() {}

    public static String alternativeMimeType(TrackFormat format) {
        if ("audio/eac3-joc".equals(format.mimeType)) {
            return "audio/eac3";
        }
        if ("video/dolby-vision".equals(format.mimeType)) {
            return "video/hevc";
        }
        return null;
    }
}
