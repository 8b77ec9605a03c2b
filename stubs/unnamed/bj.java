// Stand-in for OkHttp internals: FailedPlan, a plan that only reports the failure it was made with.
package unnamed;

public final class bj implements x60 {
    public final w60 a;

    public bj(Throwable failure) {
        this.a = new w60(this, null, failure);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public x60 b() {
        return null;
    }

    @Override
    public void cancel() {
    }

    @Override
    public w60 d() {
        return a;
    }

    @Override
    public l40 e() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public w60 g() {
        return a;
    }
}
