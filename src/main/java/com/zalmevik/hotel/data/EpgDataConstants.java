package com.zalmevik.hotel.data;

import android.net.Uri;

/**
 * Contract of the TV's EPG provider, which holds the channel table.
 */
public final class EpgDataConstants {
    private EpgDataConstants() {}

    public static final class Channels {
        public static final Uri CONTENT_URI = Uri.parse("content://com.jamdeo.tv.epg/channels");

        private Channels() {}
    }
}
