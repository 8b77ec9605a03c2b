package unnamed;

public final class ArrayListBuilder extends rp {
    public ArrayListBuilder(int n) {
        super(n);
    }

    public final x50 build() {
        c = true;
        return yp.h(b, a);
    }

    @Override
    public final rp a(Object obj) {
        b(obj);
        return this;
    }
}
