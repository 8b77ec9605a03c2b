package unnamed;

import com.jamdeo.tv.dtv.IDtvListener;

/**
 * Digital tuner listener HotelChannelManager holds; it handles no events.
 */
public final class DefaultDtvListener implements IDtvListener {
}
