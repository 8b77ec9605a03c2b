// Stand-in for the device's Android Keystore: the "AndroidKeyStore" java.security.Provider with its
// KeyStore, KeyPairGenerator EC and KeyGenerator AES, configured by android.security.keystore.KeyGenParameterSpec.
// Keys live in this provider's memory; the cryptography is that of the other installed providers (the JDK's).
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;

/**
 * Each instance has its own entries map, so keys made through one AndroidKeyStoreProvider object
 * are not seen through another, while on a device every instance sees the same keystore.
 */
public final class AndroidKeyStoreProvider extends Provider {
    /** The device's keys, by alias: a KeyStore.PrivateKeyEntry or a KeyStore.SecretKeyEntry. */
    final Map<String, KeyStore.Entry> entries = new ConcurrentHashMap<>() {
        @Override
        public KeyStore.Entry put(String alias, KeyStore.Entry entry) {
            CREATED.put(entry, new Date());
            return super.put(alias, entry);
        }
    };
    static final Map<KeyStore.Entry, Date> CREATED = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Android KeyStore stand-in");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store(entries);
            }
        });
        putService(new Service(this, "KeyPairGenerator", "EC", PairGenerator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new PairGenerator(entries);
            }
        });
        putService(new Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new AesGenerator(entries);
            }
        });
    }

    static final class Store extends KeyStoreSpi {
        private final Map<String, KeyStore.Entry> entries;

        Store(Map<String, KeyStore.Entry> entries) {
            this.entries = entries;
        }

        /**
         * Keys come back as the other provider's objects, whose getEncoded gives the raw key
         * material, whereas Android Keystore keys are opaque and their getEncoded returns null.
         */
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyStore.Entry entry = entries.get(alias);
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                return ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
            }
            return entry instanceof KeyStore.SecretKeyEntry ? ((KeyStore.SecretKeyEntry) entry).getSecretKey() : null;
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            return entries.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            KeyStore.Entry entry = entries.get(alias);
            return entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) entry).getCertificateChain() : null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Certificate[] chain = engineGetCertificateChain(alias);
            return chain == null ? null : chain[0];
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return entries.containsKey(alias) ? CREATED.get(entries.get(alias)) : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            entries.put(alias, key instanceof SecretKey ? new KeyStore.SecretKeyEntry((SecretKey) key)
                    : new KeyStore.PrivateKeyEntry((java.security.PrivateKey) key, chain));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("Encoded keys cannot be imported.");
        }

        /**
         * Certificate entries are refused here, and engineIsCertificateEntry is always false,
         * whereas the Android keystore can store a trusted certificate under an alias.
         */
        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("Certificate entries are not supported.");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(entries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, KeyStore.Entry> e : entries.entrySet()) {
                if (e.getValue() instanceof KeyStore.PrivateKeyEntry
                        && ((KeyStore.PrivateKeyEntry) e.getValue()).getCertificate().equals(cert)) {
                    return e.getKey();
                }
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The Android keystore cannot be exported.");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("InputStream not supported");
            }
        }
    }

    /** EC key pairs stored under the spec's alias with a self-signed certificate, as the device makes them. */
    static final class PairGenerator extends KeyPairGeneratorSpi {
        private final Map<String, KeyStore.Entry> entries;
        private KeyGenParameterSpec spec;

        PairGenerator(Map<String, KeyStore.Entry> entries) {
            this.entries = entries;
        }

        @Override
        public void initialize(int keySize, SecureRandom random) {
            throw new IllegalArgumentException("A KeyGenParameterSpec is required.");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws java.security.InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new java.security.InvalidAlgorithmParameterException("A KeyGenParameterSpec is required.");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) {
                throw new IllegalStateException("Not initialized.");
            }
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", other("KeyPairGenerator.EC"));
                // The curve comes only from the spec's algorithm parameter spec, else secp256r1,
                // so a spec that sets only setKeySize(384) still gets a 256-bit key, whereas the
                // Android keystore picks the curve from that key size.
                AlgorithmParameterSpec curve = spec.getAlgorithmParameterSpec();
                generator.initialize(curve != null ? curve : new ECGenParameterSpec("secp256r1"));
                KeyPair pair = generator.generateKeyPair();
                X500Principal subject = spec.getCertificateSubject() != null ? spec.getCertificateSubject() : new X500Principal("CN=fake");
                BigInteger serial = spec.getCertificateSerialNumber() != null ? spec.getCertificateSerialNumber() : BigInteger.ONE;
                Date notBefore = spec.getCertificateNotBefore() != null ? spec.getCertificateNotBefore() : new Date(0L);
                Date notAfter = spec.getCertificateNotAfter() != null ? spec.getCertificateNotAfter() : new Date(2461449600000L);
                // The entry always holds this one self-signed certificate, and the spec's
                // purposes, digests and user-authentication settings are ignored, whereas on a
                // device a spec with an attestation challenge gets an attestation chain.
                Certificate certificate = selfSigned(pair, subject, serial, notBefore, notAfter);
                entries.put(spec.getKeystoreAlias(), new KeyStore.PrivateKeyEntry(pair.getPrivate(), new Certificate[]{certificate}));
                return new KeyPair(certificate.getPublicKey(), pair.getPrivate());
            } catch (Exception e) {
                throw new IllegalStateException("Key pair generation failed.", e);
            }
        }
    }

    /** AES keys stored under the spec's alias. */
    static final class AesGenerator extends KeyGeneratorSpi {
        private final Map<String, KeyStore.Entry> entries;
        private KeyGenParameterSpec spec;

        AesGenerator(Map<String, KeyStore.Entry> entries) {
            this.entries = entries;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalArgumentException("A KeyGenParameterSpec is required.");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws java.security.InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new java.security.InvalidAlgorithmParameterException("A KeyGenParameterSpec is required.");
            }
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalArgumentException("A KeyGenParameterSpec is required.");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) {
                throw new IllegalStateException("Not initialized.");
            }
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES", other("KeyGenerator.AES"));
                // A size such as 100 fails only at this point, inside the JDK generator, and
                // surfaces as IllegalStateException, whereas the Android keystore rejects AES
                // sizes other than 128, 192 and 256 during init with
                // InvalidAlgorithmParameterException.
                generator.init(spec.getKeySize() > 0 ? spec.getKeySize() : 128);
                SecretKey key = generator.generateKey();
                entries.put(spec.getKeystoreAlias(), new KeyStore.SecretKeyEntry(key));
                return key;
            } catch (Exception e) {
                throw new IllegalStateException("Key generation failed.", e);
            }
        }
    }

    /** A DER X.509 v3 certificate over the pair's public key, signed SHA256withECDSA with its private key. */
    static Certificate selfSigned(KeyPair pair, X500Principal subject, BigInteger serial, Date notBefore, Date notAfter) throws Exception {
        byte[] algorithm = der(0x30, der(0x06, new byte[]{0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x3d, 0x04, 0x03, 0x02}));
        byte[] tbs = der(0x30, der(0xa0, der(0x02, new byte[]{2})), der(0x02, serial.toByteArray()), algorithm,
                subject.getEncoded(), der(0x30, time(notBefore), time(notAfter)), subject.getEncoded(),
                pair.getPublic().getEncoded());
        Signature signer = Signature.getInstance("SHA256withECDSA", other("Signature.SHA256withECDSA"));
        signer.initSign(pair.getPrivate());
        signer.update(tbs);
        byte[] signature = signer.sign();
        byte[] bits = new byte[signature.length + 1];
        System.arraycopy(signature, 0, bits, 1, signature.length);
        byte[] encoded = der(0x30, tbs, algorithm, der(0x03, bits));
        return CertificateFactory.getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(encoded));
    }

    /** The first installed provider of service other than this one, so the work is never handed back here. */
    private static Provider other(String service) {
        for (Provider provider : java.security.Security.getProviders(service)) {
            if (!(provider instanceof AndroidKeyStoreProvider)) {
                return provider;
            }
        }
        throw new IllegalStateException("No provider for " + service);
    }

    // UTCTime up to 2049, GeneralizedTime after, as RFC 5280 asks.
    private static byte[] time(Date date) {
        boolean utc = date.getTime() < 2524608000000L;
        SimpleDateFormat format = new SimpleDateFormat(utc ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return der(utc ? 0x17 : 0x18, format.format(date).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }

    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            content.write(part, 0, part.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = content.size();
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = length > 0xffff ? 3 : length > 0xff ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                out.write(length >>> (8 * i));
            }
        }
        out.write(content.toByteArray(), 0, content.size());
        return out.toByteArray();
    }
}
