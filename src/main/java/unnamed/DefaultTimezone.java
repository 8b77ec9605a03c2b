package unnamed;

import java.util.TimeZone;

/**
 * The display's timezone id as RequestParser compares it with a native timer schedule: the
 * default zone of this process, which is the TV's.
 */
public final class DefaultTimezone implements Function0 {
    @Override
    public final Object invoke() {
        return TimeZone.getDefault().getID();
    }
}
