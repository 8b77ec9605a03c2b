// Stand-in for Kotlin's standard library: kotlin.jvm.internal.Ref.ObjectRef.
package unnamed;

public final class ObjectRef {
    public Object element;
}
