package com.zalmevik.hotel.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Keeps the menu and screen rotation, in degrees as text, in Settings.System, where the firmware
 * reads them to turn its menus and the picture.
 */
public class ScreenRotate {
    private static final String MENU_ROTATE = "hotel_menu_rotate";
    private static final String SCREEN_ROTATE = "hotel_screen_rotate";
    private static volatile ScreenRotate instance;
    private final Context mContext;

    private ScreenRotate(Context context) {
        mContext = context;
    }

    /** Only the first caller's Context is kept. */
    public static ScreenRotate getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenRotate.class) {
                if (instance == null) {
                    instance = new ScreenRotate(context);
                }
            }
        }
        return instance;
    }

    public void setMenuRotate(String degree) {
        Settings.System.putString(mContext.getContentResolver(), MENU_ROTATE, degree);
    }

    /** null when never set. */
    public String getMenuRotate() {
        return Settings.System.getString(mContext.getContentResolver(), MENU_ROTATE);
    }

    public void setScreenRotate(String degree) {
        Settings.System.putString(mContext.getContentResolver(), SCREEN_ROTATE, degree);
    }

    public String getScreenRotate() {
        return Settings.System.getString(mContext.getContentResolver(), SCREEN_ROTATE);
    }
}
