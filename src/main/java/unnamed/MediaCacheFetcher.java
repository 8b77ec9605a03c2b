/*
 * Downloads one asset per fetch call into a given file, under a stop flag and a deadline on the
 * elapsed-realtime clock, while other threads may abort it through cancelActive or close. Each
 * pass of fetch's loop screens the URL, resolves its host on the single-thread executor, and
 * rejects the host unless all its addresses are public. It then sends one GET through a newly
 * built OkHttp client that is given a Dns made from those addresses and follows no redirects
 * itself. A redirect sends the loop round again with the new URL; a 200 response streams through
 * writeBody into the file. The three atomic references hold whatever is in flight, so cancelActive
 * can reach it.
 */
package unnamed;

import android.os.SystemClock;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads media assets into a file, resolving DNS up front so that only public
 * addresses are contacted and following redirects manually.
 */
public final class MediaCacheFetcher implements Closeable {
    /**
     * Only these codes count as redirects in resolveRedirect; any other code but 200, such as 304,
     * becomes a MEDIA_CACHE_HTTP_ error in fetch.
     */
    public static final Set REDIRECT_STATUS_CODES = Keys.setOf(new Integer[]{301, 302, 303, 307, 308});
    /**
     * With one thread, DNS lookups submitted by fetch run one after another; close interrupts that
     * thread through shutdownNow.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactoryByKind(0));
    /**
     * These hold the HTTP call, response stream and DNS future currently in flight, or null, so
     * cancelActive on another thread can abort whichever stage is running.
     */
    public final AtomicReference activeCall = new AtomicReference();
    public final AtomicReference activeStream = new AtomicReference();
    public final AtomicReference activeDnsLookup = new AtomicReference();

    /**
     * Stop is tested before the deadline, so when both apply the stage reports
     * MEDIA_CACHE_STAGE_CANCELLED; the deadline is compared with SystemClock.elapsedRealtime and
     * must be given on that clock.
     */
    public static void checkNotStopped(long deadlineElapsedMs, Function0 isStopped) throws FetchException {
        if (((Boolean) isStopped.invoke()).booleanValue()) {
            throw new FetchException("MEDIA_CACHE_STAGE_CANCELLED");
        }
        if (SystemClock.elapsedRealtime() >= deadlineElapsedMs) {
            throw new FetchException("MEDIA_CACHE_STAGE_TIMEOUT");
        }
    }

    /** Returns the validated redirect target, or null when the response is not a redirect. */
    public static String resolveRedirect(Response response, String url, int redirectCount) throws FetchException {
        int code = response.code();
        if (!REDIRECT_STATUS_CODES.contains(Integer.valueOf(code))) {
            return null;
        }
        // The count is checked before the Location header, so with five redirects already followed
        // a sixth redirect response fails even if it has no Location.
        if (redirectCount >= 5) {
            throw new FetchException("MEDIA_CACHE_REDIRECT_LIMIT");
        }
        String location = response.header("Location");
        if (location == null) {
            throw new FetchException("MEDIA_CACHE_REDIRECT_INVALID");
        }
        Object resolved;
        try {
            // Relative locations are resolved against the current URL, so "../b" from a URL whose
            // path is /x/a gives path /b; a malformed URL or Location lands in FailureResult and
            // becomes null.
            resolved = new URI(url).resolve(location).toString();
        } catch (Throwable e) {
            resolved = new FailureResult(e);
        }
        if (resolved instanceof FailureResult) {
            resolved = null;
        }
        String resolvedUrl = (String) resolved;
        // The target must pass the same UrlUtils.checkAllowed call as the starting URL in fetch; a
        // null from it, or from a failed parse, rejects the redirect.
        String allowedUrl = resolvedUrl != null ? UrlUtils.checkAllowed(resolvedUrl, "https://cms.example", false) : null;
        if (allowedUrl == null) {
            throw new FetchException("MEDIA_CACHE_REDIRECT_REJECTED");
        }
        return allowedUrl;
    }

    @Override
    public final void close() {
        // Cancelling first aborts the running stage; shutdownNow then interrupts the lookup thread
        // and stops the executor, so later fetch calls fail when they submit a lookup.
        cancelActive();
        this.executor.shutdownNow();
    }

    public final void cancelActive() {
        // Each slot is emptied with getAndSet, so concurrent calls handle any one object once;
        // closing the stream unblocks a read in writeBody, and cancelling the call makes execute
        // or body reads fail with an IOException.
        Future future = (Future) this.activeDnsLookup.getAndSet(null);
        if (future != null) {
            future.cancel(true);
        }
        InputStream inputStream = (InputStream) this.activeStream.getAndSet(null);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Throwable ignored) {
            }
        }
        Call httpCall = (Call) this.activeCall.getAndSet(null);
        if (httpCall != null) {
            httpCall.cancel();
        }
    }

    public final long writeBody(InputStream inputStream, File file, long deadlineElapsedMs, long maxBytes, long expectedLength, Function0 isStopped) throws IOException, FetchException {
        AtomicReference activeStream = this.activeStream;
        // Publishing the stream lets cancelActive close it while read is blocked; if stop was
        // already requested the stream is closed at once and the first checkNotStopped in the loop
        // throws MEDIA_CACHE_STAGE_CANCELLED.
        activeStream.set(inputStream);
        if (((Boolean) isStopped.invoke()).booleanValue()) {
            try {
                inputStream.close();
            } catch (Throwable ignored) {
            }
        }
        long total;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                total = 0;
                byte[] buffer = new byte[65536];
                while (true) {
                    checkNotStopped(deadlineElapsedMs, isStopped);
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += (long) read;
                    // The running total is checked before the chunk is written, so the file never
                    // exceeds the smaller of maxBytes and 256 MiB; with maxBytes 100000, the
                    // second full 64 KiB read brings the total to 131072 and throws before that
                    // chunk is written.
                    if (total > maxBytes || total > 268435456L) {
                        throw new FetchException("MEDIA_CACHE_ASSET_TOO_LARGE");
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                // Forces the written bytes to storage before the stream is closed and the size
                // returned.
                fileOutputStream.getFD().sync();
            } catch (Throwable e) {
                StreamUtils.closeFinally(fileOutputStream, e);
                throw e;
            }
            fileOutputStream.close();
        } catch (Throwable e) {
            // Clears the slot only while it still holds this stream, leaving it alone if
            // cancelActive has emptied it or another owner replaced it, then closes the stream
            // before rethrowing.
            while (!activeStream.compareAndSet(inputStream, null) && activeStream.get() == inputStream) {
            }
            try {
                inputStream.close();
            } catch (Throwable ignored) {
            }
            throw e;
        }
        while (!activeStream.compareAndSet(inputStream, null) && activeStream.get() == inputStream) {
        }
        try {
            inputStream.close();
        } catch (Throwable ignored) {
        }
        // A negative expectedLength, as for a body of unknown length, skips this check; otherwise
        // a body that ends early, say 800 bytes of an announced 1000, is rejected.
        if (expectedLength >= 0 && total != expectedLength) {
            throw new FetchException("MEDIA_CACHE_RESPONSE_TRUNCATED");
        }
        return total;
    }

    public final DownloadedMediaAsset fetch(AssetEntry asset, File tempFile, long deadlineElapsedMs, long maxBytes, Function0 isStopped) {
        try {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            AtomicReference activeStream = this.activeStream;
            // The starting URL is screened here; on each redirect the loop below replaces url with
            // a target screened in resolveRedirect and resolves its host again.
            String url = UrlUtils.checkAllowed(asset.url, "https://cms.example", false);
            if (url == null) {
                throw new FetchException("MEDIA_CACHE_URL_REJECTED");
            }
            int redirectCount = 0;
            fetchLoop:
            while (true) {
                checkNotStopped(deadlineElapsedMs, isStopped);
                String host = new URI(url).getHost();
                if (host == null) {
                    throw new FetchException("MEDIA_CACHE_URL_REJECTED");
                }
                // The lookup runs on the executor so the wait can be bounded and cancelled; the
                // stop check after publishing the future catches a stop requested before
                // cancelActive could see it.
                Future future = this.executor.submit(new DnsLookupTask(0, host));
                AtomicReference activeDnsLookup = this.activeDnsLookup;
                activeDnsLookup.set(future);
                if (((Boolean) isStopped.invoke()).booleanValue()) {
                    future.cancel(true);
                }
                // Waits at most five seconds and never past the deadline, with a floor of 1 ms:
                // 3200 ms left gives 3200, while a deadline already passed gives 1 instead of zero
                // or a negative wait.
                long dnsTimeoutMs = Math.min(5000L, deadlineElapsedMs - SystemClock.elapsedRealtime());
                if (dnsTimeoutMs < 1) {
                    dnsTimeoutMs = 1;
                }
                InetAddress[] addresses;
                try {
                    addresses = (InetAddress[]) future.get(dnsTimeoutMs, timeUnit);
                } catch (CancellationException e) {
                    throw new FetchException("MEDIA_CACHE_STAGE_CANCELLED", e);
                } catch (TimeoutException e) {
                    future.cancel(true);
                    throw new FetchException("MEDIA_CACHE_DNS_TIMEOUT", e);
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    throw new FetchException("MEDIA_CACHE_DNS_FAILED", cause != null ? cause : e);
                } finally {
                    // Clears the slot only if it still holds this future, whether the lookup
                    // succeeded, failed or timed out.
                    while (!activeDnsLookup.compareAndSet(future, null) && activeDnsLookup.get() == future) {
                    }
                }
                checkNotStopped(deadlineElapsedMs, isStopped);
                // Every break out of this loop ends at the MEDIA_CACHE_DNS_REJECTED throw after
                // it; one non-public address rejects the whole host, not just that address.
                if (HostChecks.isLocalHost(host) || addresses.length == 0) {
                    break fetchLoop;
                }
                // Every resolved address must be publicly routable
                for (InetAddress address : addresses) {
                    // The JDK checks cover wildcard, loopback, link-local, site-local and
                    // multicast addresses; the byte tests below add ranges these do not.
                    if (address.isAnyLocalAddress() || address.isLoopbackAddress() || address.isLinkLocalAddress()
                            || address.isSiteLocalAddress() || address.isMulticastAddress()) {
                        break fetchLoop;
                    }
                    byte[] bytes = address.getAddress();
                    if (address instanceof Inet4Address) {
                        if (bytes.length != 4) {
                            break fetchLoop;
                        }
                        int first = bytes[0] & 255;
                        int second = bytes[1] & 255;
                        int third = bytes[2] & 255;
                        // Private, shared, loopback, link-local, documentation, benchmark, multicast and reserved ranges
                        if (first == 0 || first == 10 || first == 100 && 64 <= second && second < 128 || first == 127
                                || first == 169 && second == 254 || first == 172 && 16 <= second && second < 32
                                || first == 192 && second == 0 && third == 0 || first == 192 && second == 0 && third == 2
                                || first == 192 && second == 88 && third == 99 || first == 192 && second == 168
                                || first == 198 && 18 <= second && second < 20 || first == 198 && second == 51 && third == 100
                                || first == 203 && second == 0 && third == 113 || first >= 224) {
                            break fetchLoop;
                        }
                    } else {
                        if (!(address instanceof Inet6Address)) {
                            break fetchLoop;
                        }
                        if (bytes.length != 16) {
                            break fetchLoop;
                        }
                        // For 2001:db8::1 the first four bytes are 32, 1, 13, 184, which hits the
                        // documentation exclusion; a first byte from 32 to 63 otherwise passes.
                        int first = bytes[0] & 255;
                        int second = bytes[1] & 255;
                        int third = bytes[2] & 255;
                        int fourth = bytes[3] & 255;
                        // Only 2000::/3 is accepted, without the reserved 2001:db8 and 2001:0010-2001:002f prefixes
                        if (32 > first) {
                            break fetchLoop;
                        }
                        if (first >= 64 || first == 32 && second == 1
                                && (third == 13 && fourth == 184 || third == 0 && 16 <= fourth && fourth < 48)) {
                            break fetchLoop;
                        }
                    }
                }
                // The client is given a Dns built from the host and a copy of the checked address
                // array.
                PinnedDns resolvedHost = new PinnedDns(host, Arrays.copyOf(addresses, addresses.length));
                checkNotStopped(deadlineElapsedMs, isStopped);
                // One deadline bounds the exchange: callTimeout is the time left, and connect and
                // read are capped at 10 and 15 seconds; with 8000 ms left, both are 8000 ms.
                long remainingMs = deadlineElapsedMs - SystemClock.elapsedRealtime();
                if (remainingMs < 1) {
                    remainingMs = 1;
                }
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.dns(resolvedHost);
                // No proxy, no automatic redirects of either kind and no silent retries, so each
                // redirect comes back to this loop to be checked.
                clientBuilder.proxy(Proxy.NO_PROXY);
                clientBuilder.followRedirects(false);
                clientBuilder.followSslRedirects(false);
                clientBuilder.retryOnConnectionFailure(false);
                // A pool that keeps no idle connections, plus evictAll in the finally block, means
                // no connection is carried into the next pass or another fetch.
                clientBuilder.connectionPool(new ConnectionPool(0, 1L, TimeUnit.NANOSECONDS));
                clientBuilder.connectTimeout(Duration.ofMillis(Math.min(10000L, remainingMs)));
                clientBuilder.readTimeout(Duration.ofMillis(Math.min(15000L, remainingMs)));
                clientBuilder.callTimeout(Duration.ofMillis(remainingMs));
                OkHttpClient httpClient = clientBuilder.build();
                ConnectionPool connectionPool = httpClient.connectionPool();
                Request.Builder requestBuilder = new Request.Builder();
                String requestUrl;
                // WebSocket schemes are mapped by swapping the prefix: a url starting with "wss:"
                // keeps everything after those four characters behind "https:".
                if (StringUtils.startsWith(url, "ws:", true)) {
                    requestUrl = "http:".concat(url.substring(3));
                } else {
                    requestUrl = StringUtils.startsWith(url, "wss:", true) ? "https:".concat(url.substring(4)) : url;
                }
                requestBuilder.url(requestUrl);
                requestBuilder.get();
                requestBuilder.addHeader("Accept", "*/*");
                // Identity encoding keeps the body as sent, so the byte count in writeBody can be
                // compared with Content-Length.
                requestBuilder.addHeader("Accept-Encoding", "identity");
                requestBuilder.addHeader("User-Agent", "ExamplePlayerAndroidTV");
                Request httpRequest = requestBuilder.build();
                Call httpCall = httpClient.newCall(httpRequest);
                AtomicReference activeCall = this.activeCall;
                activeCall.set(httpCall);
                // Same late-stop check as for the DNS future: the call is cancelled before execute
                // if stop was requested before it was published.
                if (((Boolean) isStopped.invoke()).booleanValue()) {
                    httpCall.cancel();
                }
                try {
                    try {
                        checkNotStopped(deadlineElapsedMs, isStopped);
                        Response response = httpCall.execute();
                        DownloadedMediaAsset downloadedMediaAsset = null;
                        try {
                            // A non-null result replaces url and counts the redirect; the response
                            // is then closed and the loop starts over with a DNS lookup for the
                            // new host.
                            url = resolveRedirect(response, url, redirectCount);
                            if (url != null) {
                                redirectCount++;
                            } else {
                                if (response.code() != 200) {
                                    throw new FetchException("MEDIA_CACHE_HTTP_" + response.code());
                                }
                                ResponseBody body = response.body();
                                long contentLength = body.contentLength();
                                // An announced length over either cap fails before any byte is
                                // read; an unknown length comes back as -1 and is left to the
                                // streaming check in writeBody.
                                if (contentLength > maxBytes || contentLength > 268435456L) {
                                    throw new FetchException("MEDIA_CACHE_ASSET_TOO_LARGE");
                                }
                                long written = writeBody(body.source().inputStream(), tempFile, deadlineElapsedMs, maxBytes, contentLength, isStopped);
                                String contentType = response.header("Content-Type");
                                downloadedMediaAsset = new DownloadedMediaAsset(written, contentType == null ? "" : contentType);
                            }
                        } catch (Throwable e) {
                            StreamUtils.closeFinally(response, e);
                            throw e;
                        }
                        response.close();
                        // Only a final 200 leaves url null here; the return still runs the finally
                        // block below.
                        if (url == null) {
                            return downloadedMediaAsset;
                        }
                    } catch (IOException e) {
                        // IO failures, including those caused by cancelActive, are classified:
                        // stop wins, then a passed deadline, otherwise a generic download failure.
                        if (((Boolean) isStopped.invoke()).booleanValue()) {
                            throw new FetchException("MEDIA_CACHE_STAGE_CANCELLED", e);
                        }
                        if (SystemClock.elapsedRealtime() >= deadlineElapsedMs) {
                            throw new FetchException("MEDIA_CACHE_STAGE_TIMEOUT", e);
                        }
                        throw new FetchException("MEDIA_CACHE_DOWNLOAD_FAILED", e);
                    }
                } finally {
                    // Closes any stream still registered, such as one left by an error, then
                    // clears the call slot only if it still holds this call.
                    InputStream inputStream = (InputStream) activeStream.getAndSet(null);
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable ignored) {
                        }
                    }
                    while (!activeCall.compareAndSet(httpCall, null) && activeCall.get() == httpCall) {
                    }
                    // Drops this pass's connections so none stays open after a redirect, an error
                    // or a return.
                    connectionPool.evictAll();
                }
            }
            throw new FetchException("MEDIA_CACHE_DNS_REJECTED");
        } catch (Throwable e) {
            // Rethrows checked exceptions such as URISyntaxException unchanged, even though fetch
            // declares none.
            throw sneakyThrow(e);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
