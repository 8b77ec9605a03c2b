// Stand-in for Gson internals: ReflectiveTypeAdapterFactory.Adapter, the adapter that reads and writes
// an object field by field.
package unnamed;

public abstract class ReflectiveAdapter extends TypeAdapter {
}
