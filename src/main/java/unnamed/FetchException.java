package unnamed;

/** A media cache or download failure with the error code the bridge answers with. */
public final class FetchException extends RuntimeException {
    public final String code;

    public FetchException(String code) {
        this(code, null);
    }

    public FetchException(String code, Throwable cause) {
        super(code, cause);
        this.code = code;
    }
}
