package unnamed;

import java.net.InetAddress;
import java.util.concurrent.Callable;

/** Resolves every address of host, run on the fetcher's DNS thread so it can time out. */
public final class DnsLookupTask implements Callable<InetAddress[]> {
    public final int kind;
    public final String host;

    public DnsLookupTask(int kind, String host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public InetAddress[] call() throws Exception {
        return InetAddress.getAllByName(host);
    }
}
