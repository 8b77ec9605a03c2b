/*
 * Key object that pairs the fixed prefix "/android/" with a CallbackBuilder; two keys are equal
 * only when they hold the same builder instance, and the hash mixes the builder's hash with a
 * constant.
 */
package unnamed;

public final class PathKey {

    public final CallbackBuilder builder;

    public PathKey(CallbackBuilder callbackBuilder) {
        this.builder = callbackBuilder;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof PathKey) {
            return "/android/".equals("/android/") && ((PathKey) obj).builder == this.builder;
        }
        return false;
    }

    public final int hashCode() {
        return this.builder.hashCode() ^ 0xeef8cf;
    }

    public final String toString() {
        return "Pair{/android/ " + this.builder + "}";
    }
}
