// Stand-in for OkHttp internals: BasicTrustRootIndex, the trusted CA certificates looked up by subject.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.List;

public final class TrustRootIndex {
    public List<X509Certificate> caCerts;

    /** The trusted certificate that issued and signed cert, or null. */
    public X509Certificate findTrustedIssuer(X509Certificate cert) {
        for (X509Certificate ca : caCerts) {
            if (ca.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
                try {
                    cert.verify(ca.getPublicKey());
                    return ca;
                } catch (GeneralSecurityException e) {
                    // signed by another key under the same name
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrustRootIndex && ((TrustRootIndex) other).caCerts.equals(caCerts);
    }

    @Override
    public int hashCode() {
        return caCerts.hashCode();
    }
}
