// Stand-in for Gson internals: MapTypeAdapterFactory (the fragments only cast to it).
package unnamed;

public final class MapTypeAdapterFactory {
}
