// Stand-in for the library task merged into MediaCacheTask kind 0 (nothing in the app builds it):
// a dispatcher holding the engine that task hands an input and a configured setting to.
package unnamed;

public final class Dispatcher {
    public Engine engine;
}
