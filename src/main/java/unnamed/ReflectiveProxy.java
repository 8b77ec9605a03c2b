package unnamed;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls public methods of an object from another class loader by name. A method is chosen by name
 * and argument count, and its parameter types must take the arguments (boxed primitives included).
 * An exception thrown by the called method is rethrown as it is.
 */
public final class ReflectiveProxy {
    public final Object target;

    public ReflectiveProxy(Object target) {
        this.target = target;
    }

    public final Object call(String name, Object[] args) {
        try {
            return find(name, args).invoke(this.target, args);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final Boolean callBoolean(String name, Object[] args) {
        return (Boolean) call(name, args);
    }

    public final Integer callInt(String name, Object[] args) {
        return (Integer) call(name, args);
    }

    public final String callString(String name, Object[] args) {
        return (String) call(name, args);
    }

    public final int[] callIntArray(String name, Object[] args) {
        return (int[]) call(name, args);
    }

    public final void callVoid(String name, Object[] args) {
        call(name, args);
    }

    private Method find(String name, Object[] args) throws NoSuchMethodException {
        for (Method method : this.target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name) || types.length != args.length) {
                continue;
            }
            boolean fits = true;
            for (int i = 0; i < types.length && fits; i++) {
                fits = args[i] == null ? !types[i].isPrimitive() : box(types[i]).isInstance(args[i]);
            }
            if (fits) {
                return method;
            }
        }
        throw new NoSuchMethodException(this.target.getClass().getName() + "." + name);
    }

    // The wrapper class of a primitive type (int gives Integer); other types stay as they are.
    private static Class<?> box(Class<?> type) {
        return MethodType.methodType(type).wrap().returnType();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
