package unnamed;

/** An in-app update failure with the error code the bridge answers with. */
public final class UpdateException extends RuntimeException {
    public final String code;

    public UpdateException(String code) {
        this(code, null);
    }

    public UpdateException(String code, Throwable cause) {
        super(code, cause);
        this.code = code;
    }
}
