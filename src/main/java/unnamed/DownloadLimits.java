package unnamed;

/** The stop flag of one staging's downloads: true once the cache's staging token has moved on. */
public final class DownloadLimits implements Function0 {
    public final MediaCache cache;
    public final long token;
    public final int kind;

    public DownloadLimits(MediaCache cache, long token, int kind) {
        this.cache = cache;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return cache.stagingToken.get() != token;
    }
}
