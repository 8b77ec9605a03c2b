// Stand-in for Gson internals: Gson.getAdapter, here over the adapters it was given per type.
package unnamed;

import java.lang.reflect.Type;
import java.util.Map;

public final class AdapterProvider {
    public Map<Type, TypeAdapter> adapters;

    public TypeAdapter getAdapter(TypeToken token) {
        TypeAdapter adapter = adapters.get(token.type);
        if (adapter == null) {
            throw new IllegalArgumentException("cannot handle " + token.type);
        }
        return adapter;
    }
}
