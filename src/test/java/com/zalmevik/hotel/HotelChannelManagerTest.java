/*
 * Tests HotelChannelManager against a ChannelProvider installed in Robolectric, with channels
 * inserted as rows through the content resolver. The source set through HotelSourceManager picks
 * which rows form the list: under source 513 the two rows with analog 0 are listed and the analog
 * row is left out. Channels are selected, saved to a temporary folder, deleted and loaded back;
 * the start-up channel is set and read; and stopping ChannelManager leaves no observer on the
 * channels URI.
 */
package com.zalmevik.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.SystemProperties;

import com.jamdeo.tv.TvManager;
import com.jamdeo.tv.epg.ChannelProvider;
import com.zalmevik.hotel.data.EpgDataConstants;
import com.zalmevik.hotel.manager.ChannelManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelChannelManagerTest extends TvTestBase {
    @Rule
    public final TemporaryFolder usb = new TemporaryFolder();

    private void addChannel(int index, int number, String name, int analog) {
        // The analog row reuses channel_index 0 next to a digital row with index 0, so the index
        // alone does not tell rows apart.
        ContentValues values = new ContentValues();
        values.put("channel_index", index);
        values.put("number", number);
        values.put("name", name);
        values.put("analog", analog);
        values.put("tuner_mode", 1);
        context.getContentResolver().insert(EpgDataConstants.Channels.CONTENT_URI, values);
    }

    private static List<String> names(List<HotelChannelInfo> channels) {
        List<String> names = new ArrayList<>();
        for (HotelChannelInfo channel : channels) {
            names.add(channel.getChannelName());
        }
        return names;
    }

    @Test
    public void selectsExportsAndImportsChannels() throws Exception {
        Robolectric.setupContentProvider(ChannelProvider.class, ChannelProvider.AUTHORITY);
        SystemProperties.set("ro.tv.hotelmenu.prd.version", "4.12");
        addChannel(0, 1, "News", 0);
        addChannel(1, 2, "Sport", 0);
        addChannel(0, 5, "Analog", 1);
        HotelSourceManager.getInstance(context).setSourceWithoutSilo(513);

        HotelChannelManager channels = new HotelChannelManager(context);
        assertEquals(Arrays.asList("News", "Sport"), names(channels.getDtvChannelList()));
        // DtvselectChannel takes the channel index; idle drains the main looper before the current
        // channel is read.
        channels.DtvselectChannel(1);
        idle();
        assertEquals(1, TvManager.getInstance().getDtvManager(context).getCurrentChannel());

        String path = usb.getRoot().getPath();
        // The list is saved to the folder, every channel row is deleted, and loading restores
        // them, so a new manager lists the same names in the same order.
        assertTrue(channels.saveDtvChannelListFromPath(path));
        context.getContentResolver().delete(EpgDataConstants.Channels.CONTENT_URI, null, null);
        assertTrue(channels.loadDtvChannelListFromPath(path));
        assertEquals(Arrays.asList("News", "Sport"),
                names(new HotelChannelManager(context).getDtvChannelList()));
    }

    @Test
    public void startUpChannelIsOneOfTheListAndStopEndsTheWatch() {
        Robolectric.setupContentProvider(ChannelProvider.class, ChannelProvider.AUTHORITY);
        addChannel(0, 1, "News", 0);
        addChannel(1, 2, "Sport", 0);
        HotelSourceManager.getInstance(context).setSourceWithoutSilo(513);
        HotelChannelManager channels = new HotelChannelManager(context);
        // A channel's number here is its index in the TV's table.
        assertTrue(channels.setStartUpChannel(1));
        // Reading back returns the index 1 that was set.
        assertEquals(1, channels.getStartUpChannel());
        // No analog channel: the TV's start-up index points past the empty list.
        HotelSourceManager.getInstance(context).setSourceWithoutSilo(257);
        // With the list empty the start-up channel reads as 0.
        assertEquals(0, channels.getStartUpChannel());

        // Stopping the shared ChannelManager instance must unregister its observer on the channels
        // URI, leaving none.
        ChannelManager.getInstance(context).stop();
        assertTrue(shadowOf(context.getContentResolver())
                .getContentObservers(EpgDataConstants.Channels.CONTENT_URI).isEmpty());
    }
}
