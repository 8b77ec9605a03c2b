/*
 * Robolectric base for the hotel tests: before each test it clears by reflection the static fields
 * that hold the listed singletons, so each getInstance builds a new object, and idle drains the
 * main looper where the TV's posted callbacks and broadcasts run.
 */
package com.zalmevik.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jamdeo.tv.TvManager;
import com.jamdeo.tv.internal.FactoryManager;
import com.zalmevik.hotel.data.HotelConfiguration;
import com.zalmevik.hotel.manager.ChannelManager;
import com.zalmevik.hotel.utils.ScreenRotate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Each test gets a fresh stand-in TV and fresh hotel singletons. */
@RunWith(RobolectricTestRunner.class)
public abstract class TvTestBase {
    /**
     * The runner's application, which the singletons are built from.
     */
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshTv() throws Exception {
        Class<?>[] singletons = {HotelSystemManager.class, HotelSourceManager.class,
                HotelNetworkManager.class, ChannelManager.class, HotelConfiguration.class,
                ScreenRotate.class, TvManager.class, FactoryManager.class};
        for (Class<?> type : singletons) {
            for (Field field : type.getDeclaredFields()) {
                // Only static fields typed as the class itself are cleared; other static fields
                // keep their values between tests.
                if (field.getType() == type && Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    // A null receiver is how a static field is set through reflection.
                    field.set(null, null);
                }
            }
        }
    }

    /** Lets the TV's callbacks and broadcasts run, as the main thread would. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
