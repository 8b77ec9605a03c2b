package unnamed;

/**
 * A native video failure that the bridge answers with its own error code.
 */
public final class VideoPlaybackException extends RuntimeException {
    public final String code;

    public VideoPlaybackException(String code) {
        super(code);
        this.code = code;
    }
}
