/*
 * One class serves several callback interfaces; the kind chosen at construction selects the branch
 * in apply and createExtractors, while accept and evaluate ignore it.
 */
package unnamed;

public final class SwitchableHandler implements Consumer, Function, FramePredicate, ExtractorsFactory {
    public final int kind;

    public SwitchableHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Only the field is touched; a null value there makes getClass throw NullPointerException.
        final b70 glideEvent = (b70) o;
        glideEvent.b.getClass();
    }

    @Override
    public Object apply(Object obj) {
        // Only kinds 0 and 2 have their own branch. Any other kind casts to TrackGroup, so an argument of
        // the wrong type throws ClassCastException.
        switch (kind) {
            case 0:{
                final MediaPeriod item = (MediaPeriod) obj;
                // Each track group is mapped by a kind-12 handler, which falls to the default
                // branch, so the result is a list of the groups' types.
                return ImmutableList.copyOf(Lists.transform(item.getTrackGroups().trackGroups, new SwitchableHandler(12)));
            }
            case 2:{
                return (ad0) obj;
            }
            default:{
                return ((TrackGroup) obj).type;
            }
        }
    }

    // Accepts COMM and MLLT frame ids; for major version 2 the last id character is not checked.
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // For example ids 67, 79, 77, 0 pass with major version 2 but fail with version 3 or 4.
        return (id0 == 67
                && id1 == 79
                && id2 == 77
                && (id3 == 77 || majorVersion == 2)) || (id0 == 77
                && id1 == 76
                && id2 == 76
                && (id3 == 84 || majorVersion == 2));
    }

    @Override
    public Extractor[] createExtractors() {
        // Every branch returns a new one-element array; kinds other than 3, 4, 5 and 13 share the
        // default extractor.
        switch (kind) {
            case 3:
                return new Extractor[]{ new sx(16, qb.f) };
            case 4: {
                return new Extractor[]{ new wz() };
            }
            case 5: {
                return new Extractor[]{ new w30() };
            }
            case 13: {
                // The TS extractor gets a timestamp adjuster built with 0 and a payload reader
                // factory built with an empty list.
                return new Extractor[]{ new TsExtractor(1, qb.f, new TimestampAdjuster(0L), new DefaultTsPayloadReaderFactory(RegularImmutableList.EMPTY)) };
            }
            default: {
                return new Extractor[]{ new fh0() };
            }
        }
    }

    /**
     * These helpers always throw; the message concatenates the arguments, e.g. throwIndexed("index
     * ", 3) gives "index 3".
     */
    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void throwNetworkInterceptorError(Object o, Object o1) {
        throw new IllegalStateException(("network interceptor " + o + o1).toString());
    }

    public static void throwWithCause(Object o, Object o1, Object o2, Throwable cause) {
        throw new IllegalStateException((String.valueOf(o) + o1 + o2), cause);
    }

    public static void throwIndexed(String s, int i) {
        throw new IllegalStateException(new StringBuilder(s).append(i).toString());
    }

    public static void throwIllegalArgument(String s, Object o, Object o1) {
        throw new IllegalArgumentException(new StringBuilder(s).append(o).append(o1).toString());
    }
}
