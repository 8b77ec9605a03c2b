/*
 * Checks HotelSourceManager and HotelSystemManager against the TV's managers: picture settings are
 * stored and read back, input switching decides whether a startup channel can be kept, and signal
 * status reported by the TV's SourceManager reaches registered IInputSourceStatusListener objects.
 * Source switches and signal reports are delivered as main-looper tasks, so each test calls idle
 * before checking their effect.
 */
package com.zalmevik.hotel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jamdeo.tv.TvManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelSourceManagerTest extends TvTestBase {

    @Test
    public void pictureValuesAreKept() {
        HotelSourceManager source = HotelSourceManager.getInstance(context);
        HotelSystemManager system = HotelSystemManager.getInstance(context);
        // Each value sits inside the ranges PictureManager accepts (0 to 100, gamma 0 to 2, color
        // temperature 0 to 4), so every setter is expected to return true.
        assertTrue(source.setBackLightValue(70));
        assertTrue(source.setBrightness(40));
        assertTrue(source.setContrast(60));
        assertTrue(source.setSaturation(55));
        assertTrue(source.setGammaMode(2));
        assertTrue(source.setDynamicContrast(true));
        assertTrue(system.setUserColorTempMode(3));
        assertTrue(system.setWhiteBalanceGain(new int[] {120, 128, 136}));
        assertTrue(system.setWhiteBalanceOffset(new int[] {-2, 0, 2}));

        assertEquals(70, source.getBackLightValue());
        assertEquals(40, source.getBrightness());
        assertEquals(60, source.getContrast());
        assertEquals(55, source.getSaturation());
        assertEquals(2, source.getGammaMode());
        assertTrue(source.getDynamicContrast());
        // The mode set through HotelSystemManager's user color temperature is read back by
        // HotelSourceManager too, so both managers see one shared setting.
        assertEquals(3, source.getColorTemperature());
        assertEquals(3, system.getUserColorTempMode());
        // Arrays are compared element by element; offsets may be negative while gains stay
        // positive.
        assertArrayEquals(new int[] {120, 128, 136}, system.getWhiteBalanceGain());
        assertArrayEquals(new int[] {-2, 0, 2}, system.getWhiteBalanceOffset());
    }

    @Test
    public void inputStartupSourceAndStartupChannel() {
        HotelSourceManager source = HotelSourceManager.getInstance(context);
        assertTrue(source.setCurrentInputSource(514));
        // Runs the onSourceChanged callbacks that SourceManager posts to the main looper before
        // the source is read back.
        idle();
        assertEquals(514, source.getCurrentInputSource());
        // On input 514 a startup channel is accepted and kept.
        assertTrue(source.setStartupChannel(3));
        assertEquals(3, source.getStartupChannel());

        assertTrue(source.setCurrentInputSource(1281));
        idle();
        assertEquals(1281, source.getCurrentInputSource());
        // After switching to 1281 the startup channel reads -1 and a new one is refused, while the
        // startup input below is stored apart from the current input.
        assertEquals(-1, source.getStartupChannel());
        assertFalse(source.setStartupChannel(3));

        assertTrue(source.setStartupInputSource(1281));
        assertEquals(1281, source.getStartupInputSource());
    }

    @Test
    public void signalStatusReachesTheStatusListeners() {
        HotelSourceManager source = HotelSourceManager.getInstance(context);
        List<String> calls = new ArrayList<>();
        assertTrue(source.addStatusChangedListener(new IInputSourceStatusListener() {
            @Override
            public void statusChange(int input, int status) {
                calls.add(input + ":" + status);
            }

            @Override
            public void StatusChangeForShowImage(int show) {
                calls.add("show " + show);
            }
        }));
        // The reports go straight to the TV's SourceManager as the device would send them; they
        // are posted, so nothing reaches the listener until idle.
        TvManager.getInstance().getSourceManager(context).reportSignalStatus(257, 4);
        TvManager.getInstance().getSourceManager(context).reportSignalStatus(257, 7);
        idle();
        // Each status call is followed by a show-image call: status 4 gives show 0 and status 7
        // gives show 1, in report order.
        assertEquals(Arrays.asList("257:4", "show 0", "257:7", "show 1"), calls);
    }
}
