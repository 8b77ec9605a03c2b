// Stand-in for androidx.webkit's ServiceWorkerControllerCompat holder (inlined under this name): caches the
// platform ServiceWorkerController once it is fetched.
package unnamed;

public final class ServiceWorkerHolder {
    public static final ServiceWorkerHolder instance = new ServiceWorkerHolder();
    public Object controller;
}
