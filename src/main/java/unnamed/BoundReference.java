package unnamed;

/** A reference to a method bound to its receiver; the owner, name and signature only describe it. */
public abstract class BoundReference {
    public final Object receiver;

    public BoundReference(int arity, Object receiver, Class owner, String name, String signature) {
        this.receiver = receiver;
    }
}
