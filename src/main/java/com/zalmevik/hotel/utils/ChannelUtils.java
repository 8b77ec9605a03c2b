/*
 * Static helpers for channel maintenance: starting an automatic scan activity, exporting and
 * importing the channel list through a directory as a JSON file alongside ATV and DTV database
 * copies, and broadcasting a DTV standard switch. Export writes the JSON itself and starts the
 * database copy services through ctl.start after setting sys.usb.path. Import starts those
 * services when the database files are present, then rewrites the channel database from the parsed
 * list.
 */
package com.zalmevik.hotel.utils;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.zalmevik.hotel.data.ChannelData;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.OutlineSupport;

public class ChannelUtils {
    private final static String TAG = "ChannelUtils";
    /**
     * All three names are joined directly under the caller's path with "/".
     */
    private static final String mDtvDbName = "nvm_sqlite.db";
    private static final String mAtvDbName = "atv_channel.db";
    private static final String mChannelFileName = "channels.xml";

    public static boolean TvAutoScan(Context context, int extra) {
        String action = "com.zalmevik.tv.channel.SCAN";
        boolean targetsource = false;
        OutlineSupport.logValue(extra, "scanExtra", TAG);
        // Only extras 6, 8 and 11 start the activity, all with the same action and target source
        // extra; any other value is logged and returns false.
        if (extra == 6) {
            targetsource = false;
            action = "com.zalmevik.tv.channel.SCAN";
        } else if (extra == 8) {
            targetsource = false;
            action = "com.zalmevik.tv.channel.SCAN";
        } else if (extra == 11) {
            targetsource = false;
            action = "com.zalmevik.tv.channel.SCAN";
        } else {
            OutlineSupport.logValue(extra, "scanExtra:", TAG);
            return targetsource;
        }
        Intent mIntent = new Intent(action);
        mIntent.putExtra("com.jamdeo.tv.TARGET_SOURCE_TO_SCAN", extra);
        mIntent.putExtra("com.jamdeo.tv.TARGET_SOURCE_TO_SCAN.AUTO", true);
        context.startActivity(mIntent);
        // True means only that startActivity was called without throwing.
        return true;
    }

    public static boolean exportChannelListToUsb(String path,
            LinkedList<ChannelData> channelList) {
        Log.i(TAG, "start export channellistpath is: " + path);
        if (TextUtils.isEmpty(path)) {
            Log.e(TAG, "no availble usb");
            return false;
        }
        String allchanelListPath = path + "/" + mChannelFileName;

        boolean result = false;
        // A null or empty list returns false before any file is deleted or any property is set.
        if (channelList != null && channelList.size() > 0) {
            // Old JSON and database copies are removed first, so files from an earlier export are
            // not left beside the new one.
            FileUtils.deleteFile(allchanelListPath);
            FileUtils.deleteFile(path + "/" + mAtvDbName);
            FileUtils.deleteFile(path + "/" + mDtvDbName);

            // Copied into an ArrayList so Gson serializes it as that concrete class.
            ArrayList<ChannelData> dlist = new ArrayList<ChannelData>(channelList);
            SystemProperties.set("sys.usb.path", path);
            File exportchannelFile = FileUtils.createNewFileIfNotExist(allchanelListPath);

            Gson gson = new Gson();
            StringWriter writer = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(writer);
            // Fields that are null are left out of the JSON rather than written as null.
            jsonWriter.setSerializeNulls(false);
            gson.toJson(dlist, dlist.getClass(), jsonWriter);

            result = FileUtils.writeToFile(exportchannelFile, writer.toString());

            // The copy services start only after the JSON write succeeds; the returned result
            // reflects only that write.
            if (result) {
                SystemProperties.set("ctl.start", "atv_to_usbdisk");
                SystemProperties.set("ctl.start", "dtv_to_usbdisk");
            }
        } else {
            Log.i(TAG, "no channel data");
            return false;
        }
        Log.i(TAG, "exportChannelListToUsb result " + result);
        return result;
    }

    /**
     * Returns false on an empty path, a missing or empty file, or a list that parses as null or
     * empty; otherwise returns the result of rewriteAllChannes.
     */
    public static boolean importChannelListfromUsb(String path, Context context) {
        Log.i(TAG, "start import channellist path is: " + path);
        if (TextUtils.isEmpty(path)) {
            Log.e(TAG, "no availble path");
            return false;
        }
        String allchanelListPath = path + "/" + mChannelFileName;
        File importchannelFile = new File(allchanelListPath);
        String jsonstring = FileUtils.readFromFile(importchannelFile);
        ArrayList<ChannelData> channelList = null;
        if (jsonstring != null && jsonstring.length() > 0) {
            // A default Gson, with no type adapters or instance creators of its own.
            Gson gson = new Gson();
            try {
                // A parse failure is printed and leaves channelList null, yet the database copy
                // steps below still run.
                channelList = gson.fromJson(jsonstring, new TypeToken<ArrayList<ChannelData>>() {}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike export, the path is stored here with a trailing slash.
            SystemProperties.set("sys.usb.path", path + "/");
            String dtvdbpath = path + "/" + mDtvDbName;
            String atvdbpath = path + "/" + mAtvDbName;
            boolean atvexist = FileUtils.checkFileExists(atvdbpath);

            boolean dtvexist = FileUtils.checkFileExists(dtvdbpath);
            if (atvexist) {
                Log.i(TAG, "atv db exist");
                SystemProperties.set("ctl.start", "atv_from_usbdisk");
            }
            if (dtvexist) {
                Log.i(TAG, "dtv db exist");
                SystemProperties.set("ctl.start", "dtv_from_usbdisk");
            }

            if (channelList != null && channelList.size() > 0) {
                return TvDatabaseUtil.rewriteAllChannes(context, channelList);
            } else {
                return false;
            }
        } else {
            Log.i(TAG, "no channel data");
            return false;
        }
    }

    public static int setDtvStandardType(int type,Context context) {
        String dtvStandard;
        // Type 1 gives "DTMB" and every other value gives "DVBC"; the method always returns 1,
        // whatever the broadcast leads to.
        dtvStandard = "D" + (type == 1 ? "TMB" : "VBC");
        Log.d(TAG,"setDtvStandardType:"+dtvStandard);
        Intent intent = new Intent("com.jamdeo.tv.policy.SILO_SWITCH_EVENT");
        intent.putExtra("silo_name", dtvStandard);
        context.sendBroadcast(intent);
        return 1;
    }
}
