/*
 * Reorders and trims a server's certificate chain into a path from the leaf to a trust anchor
 * known to the TrustRootIndex. clean starts from the first certificate and asks the index for a
 * trusted issuer of the newest link. If there is none, it searches the remaining certificates for
 * one that verifySignedBy accepts and appends it. The walk succeeds at a self-signed trusted
 * certificate, or at a dead end once some trusted certificate was reached, and throws otherwise.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class CertificateChainCleaner extends okhttp3.internal.tls.CertificateChainCleaner {

   public final TrustRootIndex trustRootIndex;
   
   public CertificateChainCleaner(TrustRootIndex trustRootIndex) {
	   this.trustRootIndex = trustRootIndex;
   }
   
   /**
    * Accepts signingCert only if its subject matches toVerify's issuer, its basic-constraints path
    * length is at least minIntermediates, and the signature verifies with its public key; a
    * signature error yields false instead of an exception.
    */
   public static boolean verifySignedBy(X509Certificate toVerify, X509Certificate signingCert, int minIntermediates) {
	   if (!Intrinsics.areEqual(toVerify.getIssuerDN(), signingCert.getSubjectDN())) {
		   return false;
	   } else if (signingCert.getBasicConstraints() < minIntermediates) {
		   return false;
	   } else {
		   try {
			   toVerify.verify(signingCert.getPublicKey());
		   } catch (GeneralSecurityException e) {
			   return false;
		   }

		   return true;
	   }
   }
   
   @Override
   public boolean equals(Object other) {
      return other == this || other instanceof CertificateChainCleaner && Intrinsics.areEqual(((CertificateChainCleaner)other).trustRootIndex, this.trustRootIndex);
   }

   @Override
   public int hashCode() {
      return this.trustRootIndex.hashCode();
   }

   @Override
   public List clean(List chain, String hostname) throws SSLPeerUnverifiedException {
      ArrayDeque deque = new ArrayDeque(chain);
      ArrayList result = new ArrayList();
      Object first = deque.removeFirst();
      result.add(first);
      boolean foundTrustedCertificate = false;
      int iteration = 0;

      // Walk up the chain, at most 9 certificates deep.
      while(iteration < 9) {
         X509Certificate toVerify = (X509Certificate)result.get(result.size() - 1);
         X509Certificate trustedCert = this.trustRootIndex.findTrustedIssuer(toVerify);
         if (trustedCert == null) {
            Iterator iterator = deque.iterator();
            boolean foundSigner = false;

            while(iterator.hasNext()) {
               X509Certificate signingCert = (X509Certificate)iterator.next();
               // result.size() - 1 counts the certificates already above the leaf, so with only
               // the leaf present the signer needs a path length of at least 0, which a non-CA
               // certificate (reported as -1) never has.
               if (verifySignedBy(toVerify, signingCert, result.size() - 1)) {
                  iterator.remove();
                  result.add(signingCert);
                  foundSigner = true;
                  break;
               }
            }

            if (!foundSigner) {
               if (foundTrustedCertificate) {
                  return result;
               }

               throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
            }
         } else {
            // Skips appending when the leaf alone is itself the trusted certificate, so it is not
            // listed twice.
            if (result.size() > 1 || !toVerify.equals(trustedCert)) {
               result.add(trustedCert);
            }

            // After appending, size - 2 is the number of certificates between leaf and anchor;
            // leaf plus root gives 0.
            if (verifySignedBy(trustedCert, trustedCert, result.size() - 2)) {
               return result;
            }

            // A trusted certificate that is not self-signed is kept and the walk goes on for its
            // issuer; a later dead end then returns the chain instead of throwing.
            foundTrustedCertificate = true;
         }

         ++iteration;
      }

      throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
   }
}
