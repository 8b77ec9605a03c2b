// Stand-in for Gson internals: JsonReaderInternalAccess.INSTANCE (the fragments promote names themselves).
package unnamed;

public final class JsonReaderAccess {
    public static final JsonReaderAccess INSTANCE = new JsonReaderAccess();

    private JsonReaderAccess() {}
}
