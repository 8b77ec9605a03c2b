/*
 * Static helpers for a hotel TV device that read and write system properties, system and global
 * settings and native config options. They also copy files onto fixed system paths and start
 * installs, uninstalls, key injection and reboot. Several setters and getters share one property
 * or setting, such as persist.sys.key_locked, the standby properties and the adb port, so the
 * getter reads back what its setter wrote. Version text is built in layers: getSoftwareVersion
 * joins getBuildVersion with two build dates, and getDateStr turns each date into a letter-and-day
 * code. Boot logo, boot animation and OTA staging all copy through copyFile, and package installs
 * run createSession, copyInstallFile and execInstallCommand in that order on one session id.
 */
package com.zalmevik.hotel.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.SystemProperties;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.zalmevik.hotel.data.HotelConfiguration;
import com.jamdeo.tv.SystemManager;
import com.jamdeo.tv.common.ConfigOptionManager;
import com.jamdeo.tv.common.ConfigValue;
import com.jamdeo.tv.common.SystemPropertiesProxy;
import com.jamdeo.tv.service.handlers.TvNative;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import libcore.io.IoUtils;

import unnamed.OutlineSupport;
import unnamed.PackageDeleteObserver;
import unnamed.InstallSessionCallback;
import unnamed.KeyInjectRunnable;
import unnamed.RebootRunnable;

public class SystemUtils {
    public static final String TAG = "hotelsdk_SystemUtils";
    /**
     * Gates the verbose Log.d and Log.i calls; the static block sets it to true and no other code
     * in the class assigns it.
     */
    private static boolean DEBUG;

    /**
     * Length of a MAC written as six two-digit hex groups joined by five colons, 6 × 2 + 5 = 17;
     * getMACAddress rejects any other length.
     */
    private static final int MAC_LENGTH = 17;

    private static final String HOTEL_START_LOGO_MODE = "hotel_startup_logo_mode";
    private static final String RO_PROPERTY_BUILD_DATE = "ro.build.date.utc" ;
    private static final String PROPERTY_NAME_MULTI_BOARD = "ro.his.launcher_on_main_board";
    private static final String MUTIL_SCREEN_STATUS_TAG = "MultiScreen_Switch";
    private static final String BACKPANEL_STATUS = "com.jamdeo.setting.TV_BACKPANEL_STATUS";
    private static final String OTA_UPGRADE_ENABLE = "ota_upgrade_enable";


    static {
        DEBUG = true;

    }


    /**
     * Returns true only when the file exists, ext is non-empty and the text after the last dot
     * equals ext ignoring case; "/mnt/usb/intro.MP4" with ext "mp4" yields "MP4" and matches.
     */
    private static boolean ScanSuffix(String fileName, String ext) {
        File mFile = new File(fileName);

        if (!mFile.exists()) {
            return false;
        }

        if (ext.isEmpty()) {
            return false;
        }
        // Without a dot, lastIndexOf gives -1, so the substring starts at 0 and the whole path is
        // compared with ext.
        String s = fileName.substring(fileName.lastIndexOf(".") + 1,
                fileName.length());
        if (DEBUG) {
            Log.d(TAG, "ScanSuffix ext:" + s);

        }
        if (s.equalsIgnoreCase(ext)) {
            if (DEBUG) {
                Log.d(TAG, "ScanSuffix found fileName:" + fileName);

            }
            return true;
        }
        return false;
    }

    /**
     * Runs the chmod binary with mode and path as separate arguments, so no shell parses them, and
     * blocks until the process exits.
     */
    public static boolean chmodFile(String FilePath, String mode) {

        try {
            // The exit code is only logged: a non-zero status still leads to true, and false comes
            // only from an exception while starting or waiting for the process.
            int  ret = Runtime.getRuntime().exec(new String[] {"chmod", mode, FilePath}).waitFor();
            if (ret == 0) {
                Log.d(TAG, "jpgPath change success");
            }
            else {
                Log.d(TAG, "jpgPath change failed");

            }
        } catch (FileNotFoundException e) {
            Log.e(TAG, "file not found", e);
            return false;
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
            return false;
        }
        return true;

    }

    /**
     * Copies src over dst through file channels, then runs sync so the data is flushed before
     * callers such as the boot logo or OTA paths rely on it. Returns false if opening,
     * transferring or closing fails; once the copy succeeded the result is true even when sync
     * throws.
     */
    public static boolean copyFile(File dst, File src) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        boolean copied = false;

        try {
            inChannel = new FileInputStream(src).getChannel();
            // FileOutputStream truncates an existing dst, so an older, longer file leaves no
            // trailing bytes behind.
            outChannel = new FileOutputStream(dst).getChannel();
            // Requests inChannel.size() bytes, written from position 0 of the destination, in a
            // single call.
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            copied = true;
        } catch (Exception e) {
            Log.e(TAG, "Unable to copy to " + dst.getPath(), e);
        } finally {
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Error while closing file channels", e);
                return false;
            }
        }
        // Checked after the finally block so both channels are already closed before a failed copy
        // returns.
        if (!copied) {
            return false;
        }
        try {
            Runtime.getRuntime().exec("sync").waitFor();
            return true ;
        } catch (IOException e) {
            Log.d(TAG, "sync Fail:  IOException") ;
        } catch (InterruptedException e) {
            Log.d(TAG, "sync Fail: InterruptedException") ;
        }
        return true;
    }

    /**
     * Streams the file at packagePath into the install session as the entry "base.apk", sized up
     * front with file.length(). Returns true only when every read, every write and the fsync
     * succeed, and closes the output, the input and the session in every case.
     */
    private static boolean copyInstallFile(PackageInstaller packageInstaller, int sessionId, String packagePath) {
        InputStream in = null;
        OutputStream out = null;
        PackageInstaller.Session session = null;
        boolean success = false;
        try {
            final File file = new File(packagePath);

            session = packageInstaller.openSession(sessionId);
            out = session.openWrite("base.apk", 0, file.length());
            in = new FileInputStream(file);
            int total = 0;
            // Reads in 64 KiB chunks; c is the byte count of each read, and total only feeds the
            // log line.
            byte[] buffer = new byte[65536];
            int c;
            while ((c = in.read(buffer)) != -1) {
                total += c;
                out.write(buffer, 0, c);
            }
            // Forces the written bytes to disk before the session is closed and later committed by
            // execInstallCommand.
            session.fsync(out);
            Log.i(TAG, "streamed " + total + " bytes");
            success = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(session);
        }
        return success;
    }

    /**
     * Writes path as the whole content of /logofs/logo, replacing any earlier text. Failures are
     * only logged, so setBootLogo cannot tell whether this step worked.
     */
    private static void createCusLogo(Context context, String path) {
        //write to logofs/logo
        Log.i(TAG, "saveToLogoTxt" + " logoName = " + path);

        FileOutputStream mout = null;
        try {
            File file = new File("/logofs", "logo");
            if (!file.exists()) {
                // mkdir creates only one directory level, which is enough here because the parent
                // is /logofs itself.
                File fileParent = new File(file.getParent());
                fileParent.mkdir();
                file.createNewFile();
            }

            mout = new FileOutputStream(file);
            // getBytes encodes the path in the platform default charset.
            mout.write(path.getBytes());
            Log.d(TAG, "saveToLogoTxt" + " sucess " );

        } catch (Exception e) {
            Log.d(TAG, "saveToLogoTxt" + " Exception : " + e.toString());

        } finally {
            if (mout != null) {
                try {
                    mout.close();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
            try {
                // sync is started but not waited for, so the method can return before the flush
                // ends.
                Runtime.getRuntime().exec("sync");

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }

        }
    }

    /**
     * Returns the new session id, or -1 when createSession throws IOException; silenceInstall
     * treats -1 as failure.
     */
    private static int createSession(PackageInstaller packageInstaller, PackageInstaller.SessionParams params) {
        int sessionId = -1;

        try {
            sessionId = packageInstaller.createSession(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sessionId;
    }


    /**
     * Sets both the persistent and the live USB config to "adb" or "none", then reads back only
     * the persistent property. The result is true when that property now holds the requested
     * value.
     */
    public static boolean enableAdb(boolean enable) {
        boolean result = false;
        if (enable) {
            SystemProperties.set("persist.sys.usb.config", "adb");
            SystemProperties.set("sys.usb.config", "adb");

            if ("adb".equals(SystemProperties.get("persist.sys.usb.config"))) {
                result = true;
            } else {
                if (DEBUG) {
                    Log.d(TAG, "Get persist.sys.usb.config is not adb ");
                }
                result = false;
            }
        } else {
            SystemProperties.set("persist.sys.usb.config", "none");
            SystemProperties.set("sys.usb.config", "none");

            if ("none".equals(SystemProperties.get("persist.sys.usb.config"))) {
                result = true;
            } else {
                if (DEBUG) {
                    Log.d(TAG, "Get persist.sys.usb.config is not none ");
                }
                result = false;
            }
        }
        return result;
    }

    /**
     * Select signature, turn on and off the apk key
     *
     * @param enable (true or false)
     *
     */
    public static boolean enableApkKey(boolean enable) {
        // Stores "1" or "0" in persist.sys.apk_sign, the property isApkKeyEnabled reads, and
        // returns true without checking the write.
        SystemProperties.set("persist.sys.apk_sign", enable ? "1" : "0");
        return true;
    }


	/**
     * Enable Multi Screen function or not
     * @param enable value stored in the multi screen setting
     * @param context Context
     */
	public static boolean enableMultiScreen(int enable, Context context) {
		// Writes the given int unchanged into the system setting that isMultiScreenEnabled reads;
		// any value is stored, not only 0 or 1, and true is returned regardless.
		Settings.System.putInt(context.getContentResolver(),
				MUTIL_SCREEN_STATUS_TAG, enable);
		return true;
	}

    /**
     * Commits the session, which starts the install asynchronously. The outcome goes to the
     * InstallSessionCallback registered in silenceInstall, not to this method, and an IOException
     * from opening the session is only printed.
     */
    private static void execInstallCommand(Context context, PackageInstaller packageInstaller, int sessionId) {
        PackageInstaller.Session session = null;
        PendingIntent pendingIntent;
        Log.i(TAG, "InstallResultReceiver");
        try {
            session = packageInstaller.openSession(sessionId);
            // Create a PendingIntent and use it to generate the IntentSender
            Intent broadcastIntent = new Intent();
            // Request code 1 with FLAG_UPDATE_CURRENT means every install reuses the same
            // PendingIntent. It must be immutable (or mutable, which an empty intent may not be)
            // from targetSdk 31, so the installer adds no status to this broadcast, which nothing
            // receives; InstallSessionCallback reports the outcome.
            pendingIntent =
                    PendingIntent.getBroadcast(context,
                            1,
                            broadcastIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            IntentSender intentSender = pendingIntent.getIntentSender();

            // Commit hands the session to the installer, so closing the session object afterwards
            // in finally does not cancel the install.
            session.commit(intentSender);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(session);
        }
    }

    /**
     * Returns the port stored by setAdbPort, or -1 when the property is empty.
     */
    public static int getAdbPort(){

        int port = -1;
        String portStr=SystemProperties.get("persist.adb.tcp.port");
         if(!("".equals(portStr)))
         {
            // Integer.parseInt throws NumberFormatException if the property holds non-numeric
            // text, and nothing here catches it.
            port = Integer.parseInt(portStr);
         }

        return port;
    }


    /**
     * Formats the millisecond value from getBuildTimeValue as yyyy-MM-dd in the default time zone,
     * which is the layout getDateStr reads.
     */
    private static String getBuildDate(Context context) {
        long timestamp = getBuildTimeValue(context);
        Date date = new Date(timestamp);
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String dateType = formatter.format(date);

        return dateType;
    }

    /**
     * Uses the seconds value of ro.build.date.utc. When that property is empty it falls back to
     * getBuildDate, so a date string is still returned.
     */
    private static String getBuildDate_A(Context context) {

        long timestamp;
        String timestamp_unix = SystemProperties.get(RO_PROPERTY_BUILD_DATE);
        if (timestamp_unix == null || timestamp_unix.isEmpty()) {
            String dateType = getBuildDate(context);
            return dateType;

        }
        else {
            timestamp = Long.parseLong(timestamp_unix);

        }

        // The property counts seconds, so it is multiplied by 1000 to give the milliseconds Date
        // expects.
        Date date = new Date(timestamp * 1000);
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyy-MM-dd");
        String date_format = formatter.format(date);
        Log.d(TAG, "build date A is :" + formatter.toString());

        return date_format;
    }

    /**
     * Returns the later of Build.TIME, already in milliseconds, and ro.data.build.date.utc, stored
     * in seconds and scaled by 1000; a missing property reads as 0 and so never wins. With
     * Build.TIME at 5,000,000 and the property at 6,000, the scaled 6,000,000 is larger and is
     * returned.
     */
    public static long getBuildTimeValue(Context context) {
        long buildTime = Build.TIME;
        long buildTimeData = SystemPropertiesProxy.getLong(context, "ro.data.build.date.utc", 0);
        if (buildTime >= buildTimeData * 1000) {
            return buildTime;

        } else {
            return buildTimeData * 1000;

        }
    }

    /**
     * Builds the base version from the soft-version property by dropping its last character and
     * appending the build-hour letter from getHourInfo. An empty property yields the fixed
     * "V0000.00.01A".
     */
    public static String getBuildVersion(Context context) {
        String timeValue = "" + getBuildTimeValue(context);
        String strBuild = getHourInfo(timeValue);
        String mLocalizationVersion = SystemProperties.get("ro.build.hisense.softversion");
        if (mLocalizationVersion != null && !mLocalizationVersion.isEmpty()) {

            // Drops only the final character: a property of "V1.2.3K" built at hour 14 becomes
            // "V1.2.3" plus "O", giving "V1.2.3O".
            mLocalizationVersion = mLocalizationVersion.substring(0, mLocalizationVersion.length() - 1);
            StringBuilder mStringBuilder = new StringBuilder(mLocalizationVersion);
            mStringBuilder.append(strBuild);
            mLocalizationVersion = mStringBuilder.toString();

            Log.e(TAG, "getSoftwareVersion =" + mLocalizationVersion);

            return mLocalizationVersion;
        }

        return "V0000.00.01A";
    }

    /**
     * @param ota_bulid_data date formatted as yyyy-MM-dd
     * @return year letter followed by month and day (string)
     */
    public static String getDateStr(String ota_bulid_data){
        // Maps the two-digit year to a letter and appends the month and day digits. It reads fixed
        // positions 2–4, 5–7 and 8–10, so it expects the yyyy-MM-dd layout. Input with year digits
        // 23, month 05 and day 17 gives i = 13, letter N and the result "N0517".
        int i=0;
        String year= ota_bulid_data.substring(2,4);
        int version = Integer.parseInt(year);
        String mLocalizationVersion = "0";

        if (!(year.equals("10")) ) {
             // i counts years past 10 modulo 26, so the year-text test and the i test in each
             // branch below choose the same letter for years 11 to 35, and 36 wraps to A. Java's %
             // keeps the sign, so years below 10 give a negative i, match no branch and fall to
             // the final "A".
             i=(version -10)%26;
            if (i == 0) {
                mLocalizationVersion = "A";
            }
            else if (year.equals("11") || (i == 1)) {
                mLocalizationVersion = "B";
            }
            else if (year.equals("12") || (i == 2)) {
                mLocalizationVersion = "C";
            }
            else if (year.equals("13") || (i == 3)) {
                mLocalizationVersion = "D";
            }
            else if (year.equals("14") || (i == 4)) {
                mLocalizationVersion = "E";
            }
            else if (year.equals("15") || (i == 5)) {
                mLocalizationVersion = "F";
            }
            else if (year.equals("16") || (i == 6)) {
                mLocalizationVersion = "G";
            }
            else if (year.equals("17") || (i == 7)) {
                mLocalizationVersion = "H";
            }
            else if (year.equals("18") || (i == 8)) {
                mLocalizationVersion = "I";
            }
            else if (year.equals("19") || (i == 9)) {
                mLocalizationVersion = "J";
            }
            else if (year.equals("20") || (i == 10)) {
                mLocalizationVersion = "K";
            }
            else if (year.equals("21") || (i == 11)) {
                mLocalizationVersion = "L";
            }
            else if (year.equals("22") || (i == 12)) {
                mLocalizationVersion = "M";
            }
            else if (year.equals("23") || (i == 13)) {
                mLocalizationVersion = "N";
            }
            else if (year.equals("24") || (i == 14)) {
                mLocalizationVersion = "O";
            }
            else if (year.equals("25") || (i == 15)) {
                mLocalizationVersion = "P";
            }
            else if (year.equals("26") || (i == 16)) {
                mLocalizationVersion = "Q";
            }
            else if (year.equals("27") || (i == 17)) {
                mLocalizationVersion = "R";
            }
            else if (year.equals("28") || (i == 18)) {
                mLocalizationVersion = "S";
            }
            else if (year.equals("29") || (i == 19)) {
                mLocalizationVersion = "T";
            }
            else if (year.equals("30") || (i == 20)) {
                mLocalizationVersion = "U";
            }
            else if (year.equals("31") || (i == 21)) {
                mLocalizationVersion = "V";
            }
            else if (year.equals("32") || (i == 22)) {
                mLocalizationVersion = "W";

            }
            else if (year.equals("33") || (i == 23)) {
                mLocalizationVersion = "X";
            }
            else if (year.equals("34") || (i == 24)) {
                mLocalizationVersion = "Y";
            }
            else if (year.equals("35") || (i == 25)) {
                mLocalizationVersion = "Z";
            }
            else {
                mLocalizationVersion = "A";
            }
        }
        else {
            mLocalizationVersion = "A";
        }
        // Only the month and day digits are appended, so the dash separators are dropped.
        StringBuilder mStringBuilder = new StringBuilder(mLocalizationVersion);
        mStringBuilder.append(ota_bulid_data.substring(5,7));
        mStringBuilder.append(ota_bulid_data.substring(8,10));
        mLocalizationVersion = mStringBuilder.toString();

        return mLocalizationVersion;
    }

    /**
     * Joins the device prefix property with the last eight hex digits of the MAC and lowercases
     * the result. If either part is empty or null, a string of 24 zeros is returned instead.
     */
    public static String getDeviceID() {
        StringBuilder sb = new StringBuilder();
        String devicePrefix = SystemProperties.get("ro.product.hitdeviceprefix");
        String macAddress = SystemUtils.getMACAddress();

        if (TextUtils.isEmpty(devicePrefix) || TextUtils.isEmpty(macAddress)) {
            if (DEBUG) {
                Log.d(TAG, "getDeviceID:device prefix:" + devicePrefix + " MAC address:" + macAddress);
            }
            return "000000000000000000000000";
        }

        macAddress = macAddress.replace(":", "");
        // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF" and then "CCDDEEFF". getMACAddress has
        // already required 17 characters, so at least eight remain after the colons are removed.
        macAddress = macAddress.substring(macAddress.length() - 8);
        sb.append(devicePrefix);

        sb.append(macAddress);

        if (DEBUG) {
            Log.d(TAG, "getDeviceID:" + sb);
        }
        return sb.toString().toLowerCase();
    }

    /**
     * Appends "." and the code for date; on a multi-board device it also appends "_" and the code
     * for dateA. So "V1.2.3O" with codes N0517 and N0516 becomes "V1.2.3O.N0517_N0516".
     */
    public static String getHisenseVersion(String versionLocalization, String date, String dateA) {
        String dateStr = getDateStr(date);
        StringBuilder mStringBuilder = new StringBuilder(versionLocalization);

        if (isMultiBoard()) {
            String dateStrA = getDateStr(dateA);

            mStringBuilder.append(".");
            mStringBuilder.append(dateStr);
            mStringBuilder.append("_");
            mStringBuilder.append(dateStrA);
        } else {
            mStringBuilder.append(".");
            mStringBuilder.append(dateStr);
        }
        versionLocalization = mStringBuilder.toString();

        return versionLocalization;
    }

    /**
     * get HotelModeSwitchEnable
     *
     * @return option value, or the native error code
     */
    public static int getHotelModeSwitchEnable() {
        // The ConfigValue starts at -1. A return code of 0 means the native read filled it in; any
        // other code is returned in place of the value.
        ConfigValue confgValue = new ConfigValue(-1);
        int ret = -1;
        ret = TvNative.config_getOption_native(0, 16777310, confgValue);
        if (DEBUG) Log.d(TAG, "getHotelModeSwitchEnable ret:" + ret + ", value:" + confgValue.getIntValue());
        if (ret == 0) {
            return confgValue.getIntValue();
        } else {
            return ret;
        }
    }

    /**
     * Turns a millisecond timestamp string into the letter for its hour of day in the default time
     * zone, with hours 0 to 23 mapping to A to X.
     */
    private static String getHourInfo(String buildTime) {
        String[] mHour = {"A", "B", "C", "D", "E",
                "F", "G", "H", "I", "J",
                "K", "L", "M", "N", "O",
                "P", "Q", "R", "S", "T",
                "U", "V", "W", "X", "e"};

        String strHour = "0";
        long timestamp = Long.parseLong(buildTime);
        Date date = new Date(timestamp);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss ");
        String strDate = formatter.format(date);
        if (DEBUG) {
            Log.i(TAG, "getHourInfo data time is " + strDate);
        }

        // The pattern has two spaces after the date, so characters 12–14 are the HH digits; a
        // value with HH of 14 yields "14" and then the letter "O".
        strHour = strDate.substring(12, 14);
        if (DEBUG) {
            Log.i(TAG, "HourSringNumber = " + strHour);
        }
        int sHour = Integer.parseInt(strHour);
        // HH always lies between 0 and 23, so the index stays inside the 25-entry table.
        if (sHour <= 24) {
            strHour = mHour[sHour];
            if (DEBUG) {
                Log.e(TAG, "HourStingTitle = " + strHour);
            }
        } else {
            strHour = mHour[24];
        }
        return strHour;
    }

    /**
     * Reads the MAC from a config option and keeps it only when it is null or exactly 17
     * characters long; any other length is logged and replaced by null.
     */
    public static String getMACAddress() {
        String macAddress = ConfigOptionManager.getConfigurationStringValue(16777230);

        if (DEBUG) {
            Log.d(TAG, "got MAC address: " + macAddress);
        }

        if (macAddress != null && macAddress.length() != MAC_LENGTH) {
            Log.e(TAG, "getMACAddress: length error,MAC address = " + macAddress + " , len = " + macAddress.length());
            macAddress = null;
        }

        return macAddress;
    }

    public static String getNTPServer() {
        // Returns the address stored by setNTPServer, or "" when none is set.
        String ntpServer = SystemProperties.get("persist.sys.3rd.ntpserver", "");
        return ntpServer;

    }

    /**
     * Only a stored value of 1 counts as enabled. A missing setting makes getInt throw, which is
     * caught and gives false, as does any other value.
     */
    public static boolean getOTAUpgradeEnable(Context context) {
        int flag = 0;

        try {
            flag = Settings.Global.getInt(context.getContentResolver(), OTA_UPGRADE_ENABLE);
            if (DEBUG) {
                Log.d(TAG, "getOTAUpgradeEnable flag : " + flag);
            }
        } catch (Exception e) {
            Log.d(TAG, "getOTAUpgradeEnable flag fail !");
            return false;
        }

        if (flag == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Combines getBuildVersion with two build dates. getBuildDate comes from getBuildTimeValue and
     * getBuildDate_A from ro.build.date.utc; on a single-board device the second date is computed
     * but not added to the result.
     */
    public static String getSoftwareVersion(Context context) {
        String versionLocalization = SystemUtils.getBuildVersion(context);
        String buildDate = SystemUtils.getBuildDate(context);
        String buildDateA = SystemUtils.getBuildDate_A(context);


        versionLocalization = SystemUtils.getHisenseVersion(versionLocalization, buildDate, buildDateA);

        if (DEBUG) {
            Log.d(TAG, "got product name:" + versionLocalization);
        }
        return versionLocalization;

    }

    /**
     * Reads persist.sys.stb.mode, or persist.sys.hotel_fake_standby when HotelConfiguration's
     * isPRD_4_12_Support returns true. Returns 1 only for "1"; an empty value or any other text
     * gives 0.
     */
    public static int getStandbyModel() {

        int stb_mode_int = 0;
        String standbyModel = SystemProperties.get("persist.sys.stb.mode");

        if (HotelConfiguration.getInstance().isPRD_4_12_Support()){
            standbyModel = SystemProperties.get("persist.sys.hotel_fake_standby");

        }

        if (("1").equals(standbyModel)) {
            stb_mode_int = 1;
        } else {
            stb_mode_int = 0;

        }

        return stb_mode_int;
    }

    /**
     * Returns, with a trailing slash, the first mounted USB volume that has a UUID, whose path
     * starts with one of the configured mount points and that has more than 52,428,800 bytes free.
     * Returns null if no volume qualifies.
     */
    public static String getStoragePath(Context context) {
        StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        StorageVolume[] storageVolumes = mStorageManager.getVolumeList();
        if (null != storageVolumes && storageVolumes.length > 0) {

            String mountedPoints[] = HotelConfiguration.getInstance().getUsbPaths();
            for (StorageVolume volume : storageVolumes) {
                String path = volume.getPath();
                String state = volume.getState();
                String description = volume.getUserLabel();
                String uuid =  volume.getUuid();
                boolean emulated = volume.isEmulated();
                Log.i(TAG, "path: " + path + ", state: " + state + ", label: " + description +
                        ", uuid: " + uuid + ",isEmulated: " +emulated);

                // Volumes with an empty path or UUID, or whose state differs from the configured
                // mounted status, are skipped before any free-space check.
                if(!TextUtils.isEmpty(path) && !TextUtils.isEmpty(uuid) &&
                        HotelConfiguration.getInstance().getUsbStatusMounted().equals(state)) {
                    for (String mountedPoint : mountedPoints) {
                        if (path.startsWith(mountedPoint)) {
                            StatFs stat = new StatFs(path);
                            long blockSize = stat.getBlockSizeLong();
                            // Free space is available blocks times block size: 20,000 blocks of
                            // 4,096 bytes give 81,920,000 bytes, above the limit, so that path is
                            // returned.
                            long blocks = stat.getAvailableBlocksLong();
                            // require more than 50 MB of free space
                            if(blocks * blockSize > 52428800L) {
                                Log.i(TAG, "The usb path is " + path);
                                return path+"/";
                            }
                            Log.d(TAG,path+" no space left");
                        }
                    }
                }

            }
        }

        return null;
    }

    /**
     * Starts a new thread for each call and returns true at once, without waiting for or learning
     * the outcome of the injection.
     */
    public static boolean injectKey(int keyCode, Context context) {
        /*
         *just new a runnable and start
         */
        Thread keyInjectThread = new Thread(new KeyInjectRunnable(context, keyCode));
        keyInjectThread.start();
        return true;
    }

    /**
     * Install OTA package
     *
     * @param file OTA package file
     */
    public static int installOTAPackage(String file, Context context) {

        // Copies file to /data/update-ota.zip and returns 0. It returns 1 when the source is
        // missing, 2 when copyFile fails and -1 on any other exception.
        String des_name = "/data/update-ota.zip";
        File dst = new File(des_name);
        File src = new File(file);

        try {
            if (!src.exists()) {
                Log.e(TAG, file + " file is not exist");
                return 1;
            }

            // The target is created first; copyFile then opens it and truncates any older content.
            if (!dst.exists()) {
                dst.createNewFile();
                Log.e(TAG, "createNewFile" + des_name);

            }

            if (!copyFile(dst, src)) {
                Log.e(TAG, " copy file failed");
                return 2;
            }
            Log.d(TAG, " copy file " + file + " to /data/update-ota.zip");
        } catch (Exception e) {
            Log.e(TAG, "Exception when cp ota package", e);
            return -1;
        }

        Log.d(TAG, "silent and auto upgrade,installPackageForBCB");
        Log.d(TAG, "finish auto upgrade, please resart");
        return 0;
    }

    /**
     *
     * @return if adb enabled return true else false
     */
    public static boolean isAdbEnabled() {
        // Reads persist.sys.debuggable, or sys.usb.state when the support flag is set. Only the
        // exact texts "1" and "adb" count as enabled, so a combined state string does not match.
        String property = SystemProperties.get("persist.sys.debuggable");

        if (HotelConfiguration.getInstance().isPRD_4_12_Support()){
            property = SystemProperties.get("sys.usb.state");
        }

        if ("1".equals(property) || "adb".equals(property)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * check wether apk key is enabled
     *
     * @return true : enable false: disable
     */
    public static boolean isApkKeyEnabled() {
        // A missing property reads as 0, so the key counts as disabled until enableApkKey(true)
        // stores 1.
        return (SystemProperties.getInt("persist.sys.apk_sign", 0) == 1) ? true : false;
    }

    public static boolean isMultiBoard() {
        // An unset property reads as "0"; any other value marks a multi-board device, and the
        // version string then carries a second date code.
        String propertyMultiBoard = SystemProperties.get(PROPERTY_NAME_MULTI_BOARD, "0");
        if (propertyMultiBoard.equals("0")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @return value stored in the multi screen setting, 0 if it is missing
     */
    public static int isMultiScreenEnabled(Context context) {
        // A null context skips the lookup and returns 0, as does a missing setting.
        int enabled = 0;
        if (null != context) {
            try {
                enabled = Settings.System.getInt(context.getContentResolver(), MUTIL_SCREEN_STATUS_TAG);
            } catch (Settings.SettingNotFoundException e) {
                Log.i(TAG, "Could not find setting:", e);
                enabled = 0;
            }
        }
        return enabled ;
    }

    public static void rebootDevice(Context context) {
        // Hands the reboot to a new thread and returns immediately; nothing here reports whether
        // the reboot happened.
        Thread rebootDeviceThread = new Thread(new RebootRunnable(4, context));
        rebootDeviceThread.start();
    }

    /**
     * Set adb port
     */
    public static boolean setAdbPort(int mPort){

        // Accepts 0 to 65535 inclusive, the TCP port range, and stores the value as decimal text
        // for getAdbPort.
        if(0 <= mPort && mPort <= 65535)
        {
            String strAdbPort = String.valueOf(mPort);
            Log.d(TAG, "In setAdbPort the mPort is : " + strAdbPort);
            SystemProperties.set("persist.adb.tcp.port", strAdbPort);
            return true;

        } else {
            OutlineSupport.logValue(mPort, " In setAdbPort Illegal parameter: ", TAG);
            return false;
        }

    }

    /**
     * Set boot animation
     *
     * @param fileName
     */
    public static boolean setBootAnimation(String fileName) {


        String des_name;
        String source_name = fileName;
        File src = null;
        File dst = null;

        // A null or empty name restores the default: mode 1 goes into persist.vt.bootanim_default
        // and both custom boot files are deleted. Otherwise the file suffix chooses between video
        // and zip handling.
        if (null == fileName || "".equals(fileName)) {// set default

            SystemProperties.set("persist.vt.bootanim_default", "1");
            File destFile = new File("/bootad/local/misc/third_party_bootanimation.zip");

            if (destFile.exists()) {
                destFile.delete();
                Log.i(TAG, "delete file:/bootad/local/misc/third_party_bootanimation.zip");
            }

            destFile = new File("/bootad/local/misc/third_party_bootvideo.mp4");

            if (destFile.exists()) {
                destFile.delete();
                Log.i(TAG, "delete file:/bootad/local/misc/third_party_bootvideo.mp4");
            }
        }
        else
        {
            src = new File(source_name);
            Log.e(TAG, "source_name:" + source_name);
            if (!src.exists()) {
                Log.e(TAG, source_name + " file is not exist");

                return false;
            }

            // ScanSuffix also checks that the file exists and ignores case, so "intro.MP4" takes
            // this branch. An MP4 sets mode 3, codec detect 0 and an advert time of 15000, and
            // deletes any custom zip so only one custom boot file remains.
            if (ScanSuffix(fileName, "mp4")) {
                SystemProperties.set("persist.sys.ad.codec_detect", "0");

                SystemProperties.set("persist.sys.video_advert_time", "15000");
                SystemProperties.set("persist.vt.bootanim_default", "3");
                des_name = "/bootad/local/misc/third_party_bootvideo.mp4";
                dst = new File("/bootad/local/misc/third_party_bootanimation.zip");
                if (dst.exists()) {
                    dst.delete();
                    Log.i(TAG, "delete file:/bootad/local/misc/third_party_bootanimation.zip");
                }

            } else if (ScanSuffix(fileName, "zip")) {
                // A zip sets mode 1 and deletes any custom video. Any other suffix returns false
                // before a property is set or a file is copied.
                SystemProperties.set("persist.vt.bootanim_default", "1");
                des_name = "/bootad/local/misc/third_party_bootanimation.zip";
                dst = new File("/bootad/local/misc/third_party_bootvideo.mp4");
                if (dst.exists()) {
                    dst.delete();
                    Log.i(TAG, "delete file:/bootad/local/misc/third_party_bootvideo.mp4");
                }

            } else {
                return false;
            }


            // dst now points at the target chosen above instead of the file used for the deletion.
            dst = new File(des_name);

            try {


                if (!dst.exists()) {
                    dst.createNewFile();
                    Log.e(TAG, "createNewFile" + des_name);
                }
                if (!copyFile(dst, src)) {
                    Log.e(TAG, " copy file failed");
                    return false;

                }
                Log.i(TAG, " copy file " + source_name + " to " + des_name);


            } catch (Exception e) {
                Log.e(TAG, "Exception when cp animation file", e);
                return false;
            }

            // Mode 644 gives the owner read and write and everyone else read. The result is not
            // checked, so the method returns true once the copy has worked.
            chmodFile(des_name, "644");
        }
        return true;
    }

    /**
     * Set boot logo
     *
     * @param inFileName boot logo file
     * @return success or fail
     */
    public static boolean setBootLogo(Context context, SystemManager mManager, String inFileName) {

        //cp name to /logofs/cust_user.jpg
        Log.i(TAG, "setBootLogo" );

        // The custom image always lands in /logofs/cust_user.jpg, and its path is then written to
        // /logofs/logo. With a null or empty name, both files are deleted and true is returned.
        File destFile = new File("/logofs/cust_user.jpg");
        File srcFile = null;

        try {

            if (null == inFileName || "".equals(inFileName)) {// set default

                Log.i(TAG, "setBootLogo to default.");
                if (destFile.exists()) {
                    destFile.delete();
                    Log.i(TAG, "delete file:" + destFile);

                }
                destFile = new File("/logofs/logo");
                if (destFile.exists()) {
                    destFile.delete();
                    Log.i(TAG, "delete file:/logofs/logo");
                }
                return true;

            }

            srcFile = new File(inFileName);
            if (!srcFile.exists()) {
                Log.i(TAG, "setBootLogo:" + inFileName + " file is not exist");
                return false;

            }

            if (!destFile.exists()) {
                destFile.createNewFile();
                Log.i(TAG, "setBootLogo createNewFile/logofs/cust_user.jpg");

            }

            // copyFile overwrites the destination created just above; false here leaves the logo
            // file in place but skips the chmod and the logo pointer.
            if (!copyFile(destFile, srcFile)) {
                Log.e(TAG, "setBootLogo copy file failed");
                return false;

            }
            Log.d(TAG, " copy file " + inFileName + " to /logofs/cust_user.jpg");


        } catch (Exception e) {
            Log.e(TAG, "Exception when cp setBootLogo file", e);
            return false;
        }
        String name = "/logofs/cust_user.jpg";
        // Mode 777 grants read, write and execute to all users. Failures of chmod or createCusLogo
        // are only logged, so true follows any successful copy.
        chmodFile(name, "777");

        createCusLogo(context, name);
        Log.i(TAG, "setBootLogo finished." );

        return true;
    }

    /**
     * Set keyboard lock
     *
     * @param lockOrUnlock true: lock false: unlock
     * @param mContext
     */
    public static void setHotelKeyboardLock(boolean lockOrUnlock, Context mContext) {

        // Stores 1 for locked and 0 for unlocked in the system setting; the boolean returned by
        // putInt is discarded.
        Settings.System.putInt(mContext.getContentResolver(), BACKPANEL_STATUS, lockOrUnlock ? 1 : 0);
        Log.i(TAG, "setHotelKeyboardLock " + lockOrUnlock);

    }

    /**
     * Set key lock
     */
    public static boolean setKeyLock(int key, boolean isLock) {
        int value = 0;
        // Starts from the current mask, default 0, so the bits of other keys stay as they are.
        int propertyKeyValue = SystemProperties.getInt("persist.sys.key_locked", 0);

        Log.d(TAG, "setKeyLock " + key + " lock " + isLock + " persist.sys.key_locked " + propertyKeyValue);
        // each lockable key owns one bit of persist.sys.key_locked
        int keyLock = -1;
        switch (key) {
            case KeyEvent.KEYCODE_POWER:
                keyLock = 0x0001;
                break;

            case 4307:
                keyLock = 0x0100;
                break;

            case 4308:
                keyLock = 0x0200;
                break;

            case KeyEvent.KEYCODE_SETTINGS:
                keyLock = 0x0002;
                break;

            case KeyEvent.KEYCODE_F12:
                keyLock = 0x0004;
                break;

            case KeyEvent.KEYCODE_TV:
                keyLock = 0x0008;
                break;

            case KeyEvent.KEYCODE_F1:
                keyLock = 0x0010;
                break;
            case KeyEvent.KEYCODE_MUSIC:
                keyLock = 0x0020;
                break;

            case KeyEvent.KEYCODE_F2:
                keyLock = 0x0040;
                break;

            case KeyEvent.KEYCODE_F10:
                keyLock = 0x0080;
                break;
            case KeyEvent.KEYCODE_MENU:
                keyLock = 0x0400;
                break;

            case KeyEvent.KEYCODE_TV_INPUT:
                keyLock = 0x0800;
                break;
            default:
                OutlineSupport.logValue(key, "setKeyLock unsupport key:", TAG);
                return false;
        }

        OutlineSupport.logValue(keyLock, "setKeyLock  keyLock ", TAG);
        // Locking sets the key's bit and unlocking clears it. With mask 0x0005, unlocking F12
        // gives 0x0005 & ~0x0004 = 0x0001, and locking Settings on that gives 0x0003.
        if (isLock) {
            value = propertyKeyValue | keyLock;

        } else {
            value = propertyKeyValue & ~keyLock;
        }
        Log.d(TAG, "setKeyLock  persist.sys.key_locked " + value);
        // The mask is stored as decimal text, so 0x0003 is written as "3".
        SystemProperties.set("persist.sys.key_locked", Integer.toString(value));
        return true;
    }


    public static void setLongerAnimation(boolean value) {
        // true stores "30" and false stores "15" in persist.animation.sleeptime.
        String valueStr = "15";

        if (value) {
            valueStr = "30";
        } else {
            valueStr = "15";
        }
        SystemProperties.set("persist.animation.sleeptime", valueStr);

    }

    /**
     * Set third party ntp server as a persistent system property
     *
     * @param serverIpAddress ntp server address
     */
    public static void setNTPServer(String serverIpAddress) {
        // A null address leaves the stored server unchanged; an empty string is written and makes
        // getNTPServer return "".
        if (serverIpAddress != null) {
            SystemProperties.set("persist.sys.3rd.ntpserver", serverIpAddress);
        }
    }

    /**
     * Set ota upgrade enable/disable
     *
     * @param enable true:enable false:disable
     */
    public static boolean setOTAUpgradeEnable(boolean enable, Context context) {
        int flag = enable ? 1 : 0;

        if (DEBUG) {
            Log.d(TAG, "setOTAUpgradeEnable flag : " + flag);
        }

        // Returns the boolean from Settings.Global.putInt; getOTAUpgradeEnable reads the same key
        // back.
        return Settings.Global.putInt(context.getContentResolver(), OTA_UPGRADE_ENABLE, flag);
    }

    /**
     * @param model 1: fake standby 0 : not fake standby
     * @return
     */
    public static boolean setStandbyModel(int model) {

        // Writes the value to both standby properties, then checks whichever one getStandbyModel
        // reads, so the result matches what that getter will report. Any model other than 1 is
        // treated as 0.
        if (model == 1) {
            SystemProperties.set("persist.sys.stb.mode", "1");
            SystemProperties.set("persist.sys.hotel_fake_standby", "1");

                String standbyModel = SystemProperties.get("persist.sys.stb.mode");

            if (HotelConfiguration.getInstance().isPRD_4_12_Support()) {
                standbyModel = SystemProperties.get("persist.sys.hotel_fake_standby");

            }

            if (("1").equals(standbyModel)) {
                return true;
            } else {
                if (DEBUG) {
                    Log.d(TAG, "Get persist.sys.stb.mode is not 1 ");
                }
                return false;
            }
        } else {
            SystemProperties.set("persist.sys.stb.mode", "0");
            SystemProperties.set("persist.sys.hotel_fake_standby", "0");

                String standbyModel = SystemProperties.get("persist.sys.stb.mode");

            if (HotelConfiguration.getInstance().isPRD_4_12_Support()) {
                standbyModel = SystemProperties.get("persist.sys.hotel_fake_standby");

            }

            if (("0").equals(standbyModel)) {
                return true;
            } else {
                if (DEBUG) {
                    Log.d(TAG, "Get persist.sys.stb.mode is not 0 ");
                }
                return false;
            }
        }

    }

    /**
     * Set system time (hour,minute,second)
     *
     * @param hour   (0~23)
     * @param minute (0~59)
     * @param second (0~59)
     */
    public static boolean setSystemTime_Hour(int hour, int minute, int second, Context context) {

        // isAuto only feeds the debug log.
        int isAuto = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        if (DEBUG) {
            Log.d(TAG, "set hour time : " + hour + " + " + minute + " + " + second + " isAuto:" + isAuto);
        }

        // The Calendar starts at the current date and time, so only hour, minute and second
        // change; the date and the milliseconds of the current second are kept.
        Calendar mCalendar = Calendar.getInstance();

        // Values above 23, 59 or 59 return false without touching the clock.
        if (hour <= 23 && minute <= 59 && second <= 59) {
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            mCalendar.set(Calendar.MINUTE, minute);
            mCalendar.set(Calendar.SECOND, second);

            SystemClock.setCurrentTimeMillis(mCalendar.getTimeInMillis());
            if (DEBUG) {
                Log.d(TAG, "get time: " + mCalendar.getTime());
            }

            return true;
        } else {

            return false;
        }

    }

    /**
     * Set system time (year,month,day)
     *
     * @param year  (up to 2037)
     * @param month (1~12)
     * @param day   (1~31)
     */
    public static boolean setSystemTime_Year(int year, int month, int day, Context context) {

        // isAuto only feeds the debug log; the time of day is kept from the current Calendar
        // value.
        int isAuto = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        if (DEBUG) {
            Log.d(TAG, "set year time : " + year + " + " + month + " + " + day + " isAuto:" + isAuto);
        }

        Calendar mCalendar = Calendar.getInstance();

        // Years above 2037, months outside 1–12 and days above 31 are rejected before the
        // per-month checks.
        if (year > 2037 || month < 1 || month > 12 || day > 31) {

            return false;
        }

        if (month == 4 || month == 6 || month == 9 || month == 11) {

            if (day > 30) {
                return false;
            }
        }

        // Every year divisible by 4 counts as a leap year: day 29 of month 2 passes for year 2024
        // and fails for year 2023.
        int cnt = year % 4;

        if (cnt == 0 && month == 2 && day > 29) {
            return false;
        }

        if (cnt != 0 && month == 2 && day > 28) {
            return false;
        }

        mCalendar.set(Calendar.YEAR, year);
        // Calendar months start at 0, so month 1 becomes 0.
        mCalendar.set(Calendar.MONTH, month - 1);
        mCalendar.set(Calendar.DATE, day);

        SystemClock.setCurrentTimeMillis(mCalendar.getTimeInMillis());
        if (DEBUG) {
            Log.d(TAG, "get time: " + mCalendar.getTime());
        }

        return true;
    }

    /**
     * @param shotPath file path of the screen capture
     */
    public static void shotAPKScreen(String shotPath) {
        Log.d(TAG, "shotAPKScreen file : " + shotPath);
        try {
            // screencap -p writes a PNG to shotPath, and the method waits for it to exit. The exit
            // status is not read, and exceptions are only logged.
            Process process = Runtime.getRuntime().exec(new String[] {"screencap", "-p", shotPath});
            Log.d(TAG, "run shell command");
            process.waitFor();

        } catch (IOException e) {
            Log.d(TAG, "sync Fail:  IOException");
        } catch (InterruptedException e) {
            Log.d(TAG, "sync Fail: InterruptedException");
        }

        Log.d(TAG, "shotAPKScreen exit");
    }

    /**
     * Shut down system
     */
    public static boolean shutdownSystem(Context context) {
        Log.i(TAG, "sent power key");
        // Shutdown is asked for by injecting the power key on a background thread, so true only
        // means that thread was started.
        return injectKey(KeyEvent.KEYCODE_POWER, context);
    }

    public static boolean silenceInstall(Context context, String packagePath) {

        // Returns false when the file is missing, no session could be created, the copy failed or
        // an exception was thrown. Otherwise it returns true once the commit has been requested.
        final String des_name = packagePath;
        boolean isSuccess = true;
        File file = new File(des_name);
        if (null != des_name) {

            if (!file.exists()) {
                Log.d(TAG, des_name + " file is not exist");
                return false;
            }

        }

        //1. create packageInstaller Packageinstaller.Session
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        InstallSessionCallback installSessionCallback = new InstallSessionCallback();
        try {
            // The callback is registered before the session is created, so it can receive that
            // session's events, which are delivered on the main thread.
            packageInstaller.registerSessionCallback(installSessionCallback, new Handler(Looper.getMainLooper()));
            PackageInstaller.SessionParams params =
                    new PackageInstaller.SessionParams(
                            PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            // Declares the total size so the installer can check disk space before any bytes are
            // written.
            params.setSize(file.length());

            int sessionId = createSession(packageInstaller, params);
            if (-1 == sessionId) {
                return false;
            }
            // The commit happens only after every byte has been written and synced. A failed copy
            // abandons the session so it does not stay open.
            if (copyInstallFile(packageInstaller, sessionId, des_name)) {
                execInstallCommand(context, packageInstaller, sessionId);
            } else {
                packageInstaller.abandonSession(sessionId);
                return false;
            }
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        // true means the install was handed to the installer, not that it has finished.
        return isSuccess;
    }

    /**
     * Start system setting menu
     */
    public static void startSystemSettingMenu(Context context) {
        // Goes through injectKey, so it returns before the menu appears.
        injectKey(KeyEvent.KEYCODE_SETTINGS, context);
    }

    public static void uninstallSilent(Context context, String packageName) {
        Log.d(TAG, "uninstallSilent start packageName is: " + packageName);

        PackageDeleteObserver deleteObserver = new PackageDeleteObserver();
        try {

            int deleteFlags = 0;
            PackageManager pm = context.getPackageManager();
            deleteFlags |= PackageManager.DELETE_ALL_USERS;
            // DELETE_ALL_USERS removes the package for every user. Deletion runs asynchronously
            // and its result goes to the observer, so this method only logs exceptions raised
            // while starting it.
            pm.deletePackage(packageName, deleteObserver, deleteFlags);

            Log.d(TAG, "deletePackage invoke end");

        } catch (Exception e) {
            Log.e(TAG, "deletePackage fail : " + e);
        }
    }
}
