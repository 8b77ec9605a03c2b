// Stand-in for Gson internals: ObjectConstructor.
package unnamed;

public interface ObjectConstructor {
    Object construct();
}
