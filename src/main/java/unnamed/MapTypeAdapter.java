/*
 * A Gson-style TypeAdapter with two modes, chosen by kind. Mode 0, built by the seven-argument
 * constructor, reads and writes maps. It wraps the key and value adapters in mode-1 instances and
 * creates each map through an ObjectConstructor. Mode 1 pairs a delegate adapter with its declared
 * type and, when writing, may switch to the adapter for the value's runtime class. Reading accepts
 * either a JSON object or an array of [key, value] arrays, while writing always produces an
 * object.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonSyntaxException;

public final class MapTypeAdapter extends TypeAdapter {
    /**
     * 0 selects the map adapter and 1 the runtime-type wrapper; the mode decides what the other
     * three fields hold.
     */
    public final int kind;
    /**
     * In mode 0, the ObjectConstructor that makes each new map; in mode 1, the AdapterProvider
     * used for runtime-type lookups.
     */
    public final Object constructorFactory;
    /**
     * In mode 0, the wrapped key adapter; in mode 1, the adapter for the declared type.
     */
    public final TypeAdapter delegate;
    /**
     * In mode 0, the wrapped value adapter; in mode 1, the declared Type.
     */
    public final Object valueAdapter;

    /**
     * Wraps the key and value adapters with their declared types, so that later writes can pick
     * runtime-type adapters.
     */
    public MapTypeAdapter(MapTypeAdapterFactory factory, AdapterProvider adapterProvider, Type keyType, TypeAdapter keyAdapter, Type valueType, TypeAdapter valueTypeAdapter, ObjectConstructor objectConstructor) {
        this.kind = 0;
        this.delegate = new MapTypeAdapter(adapterProvider, keyAdapter, keyType);
        this.valueAdapter = new MapTypeAdapter(adapterProvider, valueTypeAdapter, valueType);
        this.constructorFactory = objectConstructor;
    }

    @Override
    public final Object read(JsonReader jsonReader) {
        int kind = this.kind;
        TypeAdapter typeAdapter = this.delegate;
        switch (kind) {
            case 0:
                // Reading uses the unwrapped delegates, so the runtime-type choice applies only
                // when writing.
                TypeAdapter valueReader = ((MapTypeAdapter) this.valueAdapter).delegate;
                TypeAdapter keyReader = ((MapTypeAdapter) typeAdapter).delegate;
                int token = jsonReader.peek();
                // A null token yields a null map, not an empty one.
                if (token == 9) {
                    jsonReader.nextNull();
                    return null;
                }
                Map map = (Map) ((ObjectConstructor) this.constructorFactory).construct();
                // In the array form each entry is a two-element [key, value] array, for example
                // [[1,"a"],[2,"b"]], which the key adapter reads as ordinary values.
                if (token == 1) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginArray();
                        Object objRead = keyReader.read(jsonReader);
                        // A repeated key fails the whole read with JsonSyntaxException instead of
                        // overwriting the earlier value.
                        if (map.put(objRead, valueReader.read(jsonReader)) != null) {
                            throw new JsonSyntaxException("duplicate key: " + objRead);
                        }
                        jsonReader.endArray();
                    }
                    jsonReader.endArray();
                } else {
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        JsonReaderInternalAccess.INSTANCE.getClass();
                        // Promote the pending property name so it can be read as a key value
                        int peeked = jsonReader.peeked;
                        if (peeked == 0) {
                            peeked = jsonReader.doPeek();
                        }
                        if (peeked == 13) {
                            jsonReader.peeked = 9;
                        } else if (peeked == 12) {
                            jsonReader.peeked = 8;
                        } else if (peeked == 14) {
                            jsonReader.peeked = 10;
                        } else {
                            // Any other peeked state is reported through Errors.fail, with the
                            // current token and its location.
                            Errors.fail("Expected a name but was ", OutlineSupport.tokenName(jsonReader.peek()), jsonReader.locationString());
                            return null;
                        }
                        // After the promotion, the key adapter reads the property name as a plain
                        // value, so non-string key types parse from object names.
                        Object objRead2 = keyReader.read(jsonReader);
                        if (map.put(objRead2, valueReader.read(jsonReader)) != null) {
                            throw new JsonSyntaxException("duplicate key: " + objRead2);
                        }
                    }
                    jsonReader.endObject();
                }
                return map;
            default:
                return typeAdapter.read(jsonReader);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        int kind = this.kind;
        Object obj2 = this.valueAdapter;
        switch (kind) {
            case 0:
                // Writing always emits a JSON object and turns each key into a name with
                // String.valueOf, so a null key becomes the name "null".
                Map map = (Map) obj;
                MapTypeAdapter mapTypeAdapter = (MapTypeAdapter) obj2;
                if (map == null) {
                    jsonWriter.nullValue();
                    return;
                }
                jsonWriter.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    jsonWriter.name(String.valueOf(entry.getKey()));
                    mapTypeAdapter.write(jsonWriter, entry.getValue());
                }
                jsonWriter.endObject();
                return;
            default:
                Type type = (Type) obj2;
                Type runtimeType;
                // The runtime class is used only for non-null values whose declared type is
                // Object, a type variable or a plain Class; any other declared type keeps the
                // declared adapter.
                if (obj != null && (type == Object.class || (type instanceof TypeVariable) || (type instanceof Class))) {
                    runtimeType = obj.getClass();
                } else {
                    runtimeType = type;
                }
                TypeAdapter chosen = this.delegate;
                // For example, a value declared as Object that holds a String looks up the String
                // adapter; if that lookup returns a reflective adapter while the declared one is
                // not reflective, the declared one is kept.
                if (runtimeType != type) {
                    TypeAdapter runtimeAdapter = ((AdapterProvider) this.constructorFactory).getAdapter(new TypeToken(runtimeType));
                    // Prefer the runtime adapter unless it is reflective while the declared one is not
                    if (!(runtimeAdapter instanceof ReflectiveAdapter) || chosen instanceof ReflectiveAdapter) {
                        chosen = runtimeAdapter;
                    }
                }
                chosen.write(jsonWriter, obj);
                return;
        }
    }

    /**
     * Mode-1 wrapper that pairs a delegate with its declared type and the provider used for
     * runtime lookups.
     */
    public MapTypeAdapter(AdapterProvider adapterProvider, TypeAdapter typeAdapter, Type type) {
        this.kind = 1;
        this.constructorFactory = adapterProvider;
        this.delegate = typeAdapter;
        this.valueAdapter = type;
    }
}
