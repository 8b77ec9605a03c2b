package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/** The HTTP client's resolver for one hop: only host, and only to the addresses already vetted. */
public final class PinnedDns implements Dns {
    public final String host;
    public final InetAddress[] addresses;

    public PinnedDns(String host, InetAddress[] addresses) {
        this.host = host;
        this.addresses = addresses;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (!host.equalsIgnoreCase(hostname)) {
            throw new UnknownHostException(hostname);
        }
        return Arrays.asList(addresses);
    }
}
