package unnamed;

import com.jamdeo.tv.atv.IAtvListener;

/**
 * Analog tuner listener HotelChannelManager holds; it handles no events.
 */
public final class DefaultAtvListener implements IAtvListener {
}
