// Stand-in for OkHttp internals: RoutePlanner.Plan.
package unnamed;

public interface Plan {
    boolean isReady();

    /** A plan to try again later, or null. */
    Plan retry();

    void cancel();

    ConnectResult connectTlsEtc();

    RealConnection handleSuccess();

    ConnectResult connectTcp();
}
