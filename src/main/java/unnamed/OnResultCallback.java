package unnamed;

/** A one-argument function (Kotlin's Function1): a callback that gets a result, or an action that takes a value. */
public interface OnResultCallback {
    Object onResult(Object value);
}
