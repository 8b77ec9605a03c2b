// Stand-in for Gson internals: MapTypeAdapterFactory, holding its complexMapKeySerialization setting.
package unnamed;

public final class MapAdapterFactory {
    public final boolean complexMapKeySerialization;

    public MapAdapterFactory(boolean complexMapKeySerialization) {
        this.complexMapKeySerialization = complexMapKeySerialization;
    }
}
