// Stand-in for OkHttp internals: RoutePlanner.Plan.
package unnamed;

public interface x60 {
    /** isReady */
    boolean a();

    /** retry: a plan to try again later, or null */
    x60 b();

    void cancel();

    /** connectTlsEtc */
    w60 d();

    /** handleSuccess */
    l40 e();

    /** connectTcp */
    w60 g();
}
