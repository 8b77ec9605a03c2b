/*
 * Reads the TV's hotel-mode settings from system properties and keeps them in a lazily created
 * singleton reached through getInstance. Tuner support, HDMI port offsets and feature switches are
 * read once, in the private constructor, and never change afterwards. Boot animation and boot
 * video status are read fresh on each call. The other getters return fixed file names, folders and
 * paths for logos, boot media, channel data and USB mount points.
 */
package com.zalmevik.hotel.data;

import android.os.SystemProperties;
import android.util.Log;

import com.jamdeo.tv.SystemManager;

public class HotelConfiguration {
    private String TAG = "HotelConfiguration";

    private String mHotelLogoPath = "/logofs/cust_hotel.jpg";
    private String mHotelLogoName = "cust_hotel.jpg";
    private String mHotelLogoFolder = "startup_logo";
    private String mBootLogoConfigPath = "/logofs/logo";
    private String mBootLogoPath = "/logofs/cust_user.jpg";
    private int mMediaLockSource = 0xa03; // 2563
    private String mStorageFileFolder = "hotel_data";
    private String mStorageConfigFile = "hotel_config";
    private String mUsbPath1 = "/mnt/usb";
    private String mUsbPath2 = "/mnt/usbdisk";
    private String mUsbPath3 = "/mnt/media_rw";
    private String mUsbPath4 = "/storage";
    private String mUsbStatusMounted = "mounted";

    private String mHomePng = "home.png";
    private String mHomeMp3 = "home.mp3";

    private String mBootAnimFolder = "third_party_bootanimation";
    private String mBootAnimZip = "hotelanimation.zip";

    private String mBootVideoFile = "hotelvideo.mp4";
    private String mLogoBlackFile = "/logofs/hotel_black.jpg";

    private String mChannelFileName = "channels.xml";
    private String mAtvDbName = "atv_channel.db";
    private String mDtvDbName = "nvm_sqlite.db";

    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object, not one still being built.
     */
    private static volatile HotelConfiguration instance;
    private boolean mIsDtmbSupported;
    private boolean mIsDvbcSupported;
    private boolean mIsAtvSupported;
    private int mMhlSourceOffset;
    private int mArcSourceOffset;

    private boolean mIsTimingOnOffSupport = false;
    private boolean mIsPRD_4_12_Support = false;
    private boolean mIsOnlyShowThirdAppInstall4_12 = false;
    private boolean mIsOnlyShowFakeStandbyInstall4_12 = false;

    private boolean mIsStandyAwakeSupport = false;
    private boolean mIsMessageSendSupport = false;
    private boolean mIsThirdAppSupport = false;

    private String mAdPath;
    /**
     * Every property read here happens once per process, so a property changed later is not seen
     * until the process restarts.
     */
    private HotelConfiguration() {

        mAdPath= SystemProperties.get("ro.his.ad.adpath");
        // An unset property comes back as an empty string, so the length test is what applies the
        // fallback folder; the null test covers a null return as well.
        if ((mAdPath == null) || mAdPath.length() <= 0) {
            mAdPath = "/data/local/misc/";
        }
        String dtvType = SystemManager.getSystemProperty("ro.tv.dtv_support_type", "");
        Log.d(TAG, "dtv_support_type" + dtvType);
        // Each recognised value sets both digital flags explicitly. Any other value, including the
        // empty default, turns off both DVB-C and DTMB.
        switch(dtvType){
            case "dtmb":
                mIsDvbcSupported = false;
                mIsDtmbSupported = true;
                break;
            case "dvbc":
                mIsDvbcSupported = true;
                mIsDtmbSupported = false;
                break;
            case "dvbc_dtmb":
                mIsDvbcSupported = true;
                mIsDtmbSupported = true;
                break;
            default:
                mIsDvbcSupported = false;
                mIsDtmbSupported = false;
                break;
        }
        // The default is "1", so analog TV counts as supported unless the property is set to some
        // other value.
        mIsAtvSupported = ("1".equals(SystemManager.getSystemProperty(
                "ro.tv.atv_support", "1")));

        // The -1 default makes an absent property read as unsupported; any positive integer
        // enables the feature.
        mIsTimingOnOffSupport = (SystemProperties.getInt("ro.his.tv.timing_onoff", -1) > 0);

        // Both port properties must hold integers, or parseInt throws out of the constructor and
        // getInstance fails. When absent, each offset defaults to 100.
        mMhlSourceOffset = Integer.parseInt(SystemManager.getSystemProperty(
                "ro.tv.mhl.hdmi.port", "100"));
        mArcSourceOffset = Integer.parseInt(SystemManager.getSystemProperty(
            "ro.tv.arc.hdmi.port", "100"));
        mIsThirdAppSupport = (SystemProperties.getInt("ro.tv.third_app_support", -1) > 0);
        mIsMessageSendSupport = (SystemProperties.getInt("ro.tv.message_send_support", -1) > 0);
        // The version is compared as a decimal number. "4.12" passes, and "4.2" passes too because
        // 4.2 >= 4.12; the default "0" fails.
        mIsPRD_4_12_Support =
            (Float.parseFloat(SystemProperties.get("ro.tv.hotelmenu.prd.version", "0")) >= 4.12F)
                ? true
                : false;
        mIsOnlyShowThirdAppInstall4_12 =
            SystemProperties.getBoolean("ro.tv.hotel.app_install_only", false);
        mIsOnlyShowFakeStandbyInstall4_12 =
            SystemProperties.getBoolean("ro.tv.hotel.fakeStandby_only", false);

        // Unlike the other integer switches, this one defaults to 1, so the feature is on unless
        // the property is set to 0 or below.
        mIsStandyAwakeSupport = (SystemProperties.getInt("ro.tv.hotel.up_awake_support", 1) > 0);
    }

    public static HotelConfiguration getInstance() {
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (HotelConfiguration.class) {
                if (instance == null) {
                    instance = new HotelConfiguration();
                }
            }
        }
        return instance;
    }

    public boolean isDtmbSupported() {
        return mIsDtmbSupported;
    }

    public String getHotelLogoName() {
        return mHotelLogoName;
    }

    public String getHotelLogoPath() {
        return mHotelLogoPath;
    }

    public String getHotelLogoFolder() {
        return mHotelLogoFolder;
    }

    public String getBootLogoPath() {
        return mBootLogoPath;
    }

    public String getBootLogoConfigPath() {
        return mBootLogoConfigPath;
    }

    public int getMediaLockSource() {
        return mMediaLockSource;
    }

    public String getStorageFileFolder() {
        return mStorageFileFolder;
    }

    public String getStorageConfigFile() {
        return mStorageConfigFile;
    }

    public String[] getUsbPaths() {
        // A new array is built on each call, so a caller that changes its entries leaves the
        // fields untouched.
        String[] usbPaths = {
                mUsbPath1, mUsbPath2, mUsbPath3, mUsbPath4
        };
        return usbPaths;
    }

    public String getUsbStatusMounted() {
        return mUsbStatusMounted;
    }

    public String getHomePng() {
        return mHomePng;
    }

    public String getHomeMp3() {
        return mHomeMp3;
    }

    public String getBootAnimFolder() {
        return mBootAnimFolder;
    }

    public String getBootAnimZip() {
        return mBootAnimZip;
    }

    public String getChannelFileName() {
        return mChannelFileName;
    }

    public String getAtvDbName() {
        return mAtvDbName;
    }

    public String getDtvDbName() {
        return mDtvDbName;
    }

    public String getBootVideoFile() {
        return mBootVideoFile;
    }

    public String getLogoBlackFile() {
        return mLogoBlackFile;
    }

    public boolean isAtvSupported() {
        return mIsAtvSupported;
    }

    // Port offsets are added to the base source id 1280.
    public int getMhlSource() {
        Log.i(TAG, "mhl offset " + mMhlSourceOffset);
        // With the default offset of 100, this returns 1380; the ARC source below works the same
        // way.
        return mMhlSourceOffset + 1280;
    }
    public int getArcSource() {
        Log.i(TAG, "arc offset " + mArcSourceOffset);
        return mArcSourceOffset + 1280;
    }

    public boolean isDvbcSupported() {
        return mIsDvbcSupported;
    }

    public boolean isBootAnimationRunning() {
        String bootanimState = SystemProperties.get("init.svc.bootanim", "");
        // An absent exit flag defaults to "1", which counts as exited.
        String bootanimExitState = SystemProperties.get("sys.bootanimation.exit", "1");
        Log.i(TAG, "BootAnimation status " + bootanimState + " " + bootanimExitState);
        // Either condition alone means not running. For example, state "running" with exit flag
        // "0" returns true, while state "STOPPED" returns false whatever the flag says, because
        // the state test ignores case.
        if ("stopped".equalsIgnoreCase(bootanimState) || "1".equals(bootanimExitState)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isBootVideoPlaying() {
        String bootvideoState = SystemProperties.get("sys.bootvideo.playing", "0");
        Log.i(TAG, "isBootVideoPlaying status " + bootvideoState);
        // Only the exact value "1" counts as playing. The absent-property default "0" and any
        // other value return false.
        if ("1".equals(bootvideoState)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isTimingOnOffSupport() {
        return mIsTimingOnOffSupport;
    }

    public boolean isPRD_4_12_Support() {
        return mIsPRD_4_12_Support;
    }

    public boolean isOnlyShowThirdAppSupport() {
        return mIsOnlyShowThirdAppInstall4_12;
    }

    public boolean isOnlyShowFakeStandbySupport() {
        return mIsOnlyShowFakeStandbyInstall4_12;
    }

    public boolean isStandyAwakeSupport() {
        return mIsStandyAwakeSupport;
    }

    public boolean isMessageSendSupport() {
        return mIsMessageSendSupport;
    }

    public boolean isThirdAppSupport() {
        return mIsThirdAppSupport;
    }

    public String getAdPath() {
        return mAdPath;
    }
}
