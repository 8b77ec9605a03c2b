// Stand-in for OkHttp internals: FailedPlan, a plan that only reports the failure it was made with.
package unnamed;

public final class FailedPlan implements Plan {
    public final ConnectResult result;

    public FailedPlan(Throwable failure) {
        this.result = new ConnectResult(this, null, failure);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public Plan retry() {
        return null;
    }

    @Override
    public void cancel() {
    }

    @Override
    public ConnectResult connectTlsEtc() {
        return result;
    }

    @Override
    public RealConnection handleSuccess() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public ConnectResult connectTcp() {
        return result;
    }
}
