// Stand-in for Gson internals: TypeAdapter, which reads and writes one type.
package unnamed;

public abstract class TypeAdapter {
    public abstract Object read(JsonReader reader);

    public abstract void write(JsonWriter writer, Object value);
}
