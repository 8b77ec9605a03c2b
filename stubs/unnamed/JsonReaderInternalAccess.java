// Stand-in for Gson internals: JsonReaderInternalAccess.INSTANCE (the fragments promote names themselves).
package unnamed;

public final class JsonReaderInternalAccess {
    public static final JsonReaderInternalAccess INSTANCE = new JsonReaderInternalAccess();

    private JsonReaderInternalAccess() {}
}
