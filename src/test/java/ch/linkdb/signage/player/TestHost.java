package ch.linkdb.signage.player;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Random;
import java.util.UUID;

/**
 * The download test host that .ci/test-host.sh runs in a network namespace: a file put in its
 * directory is served over HTTPS at its address, and its certificate is trusted through its trust
 * store. Address, directory and trust store come from the pom (test.host.*).
 */
final class TestHost {
    private TestHost() {}

    /** Serves bytes under a new name with the given extension and returns its URL. */
    static String serve(byte[] bytes, String extension) throws IOException {
        System.setProperty("javax.net.ssl.trustStore", System.getProperty("test.host.truststore", "/tmp/signage-test-host/truststore"));
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        String name = UUID.randomUUID() + extension;
        Files.write(new File(System.getProperty("test.host.dir", "/tmp/signage-test-host"), "www/" + name).toPath(), bytes);
        return "https://" + System.getProperty("test.host.address", "198.20.0.2") + "/" + name;
    }

    static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        return bytes;
    }
}
