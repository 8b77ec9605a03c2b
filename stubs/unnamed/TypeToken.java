// Stand-in for Gson internals: TypeToken, a Type held as a lookup key.
package unnamed;

import java.lang.reflect.Type;

public final class TypeToken {
    public final Type type;

    public TypeToken(Type type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TypeToken && ((TypeToken) other).type.equals(type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
