package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The InvocationHandler the WebView holds for a message listener. Each call is forwarded by name
 * and parameter types to the same method of the delegate, looked up through the delegate's own
 * class loader.
 */
public final class MessageListenerAdapter implements InvocationHandler {
    public final Object delegate;

    public MessageListenerAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            Class<?> owner = Class.forName(method.getDeclaringClass().getName(), true, this.delegate.getClass().getClassLoader());
            return owner.getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(this.delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
