// Stand-in for the TV vendor SDK (com.jamdeo.tv): what the analog and digital tuners share. Their
// channels are the rows of the TV's channel table that the tuner's selection picks out; a saved list
// is those rows as a JSON array.
package com.jamdeo.tv;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jamdeo.tv.epg.ChannelProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

abstract class TunerManager extends BaseManager {
    protected final Context mContext;
    private final String mDefaultFile;
    private int mCurrentChannel = -1;

    TunerManager(Context context, String defaultFile) {
        mContext = context;
        mDefaultFile = defaultFile;
    }

    /** Selection of this tuner's rows in the channel table. */
    protected abstract String rows();

    protected int count(String selection, String... args) {
        try (Cursor cursor = mContext.getContentResolver().query(ChannelProvider.CONTENT_URI,
                new String[] {"_id"}, selection, args, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    /** Tunes to the channel with that channel_index among the given rows; 0 on success, -1 if none. */
    protected synchronized int select(String selection, int index) {
        if (count("(" + selection + ") AND channel_index = ?", String.valueOf(index)) == 0) {
            return -1;
        }
        mCurrentChannel = index;
        return 0;
    }

    /** channel_index of the channel last tuned to, -1 before the first. */
    public synchronized int getCurrentChannel() {
        return mCurrentChannel;
    }

    protected File defaultFile() {
        return new File(mContext.getFilesDir(), mDefaultFile);
    }

    protected boolean saveTo(File file) {
        JSONArray list = new JSONArray();
        try (Cursor cursor = mContext.getContentResolver().query(ChannelProvider.CONTENT_URI, null,
                rows(), null, "channel_index")) {
            while (cursor != null && cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.put(row);
            }
            Files.write(file.toPath(), list.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    /** Replaces this tuner's channels with the saved ones. */
    protected boolean loadFrom(File file) {
        try {
            JSONArray list = new JSONArray(new String(Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8));
            ContentResolver resolver = mContext.getContentResolver();
            resolver.delete(ChannelProvider.CONTENT_URI, rows(), null);
            for (int i = 0; i < list.length(); i++) {
                JSONObject row = list.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (java.util.Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, row.isNull(key) ? null : row.getString(key));
                }
                resolver.insert(ChannelProvider.CONTENT_URI, values);
            }
            return true;
        } catch (IOException | JSONException e) {
            return false;
        }
    }

    public boolean saveChannelListToFile() {
        return saveTo(defaultFile());
    }

    public boolean loadChannelListFromFile() {
        return loadFrom(defaultFile());
    }

    public boolean saveCustomChannelsInfoToFile(String path) {
        return saveTo(new File(path));
    }

    public boolean loadCustomChannelsInfoFromFile(String path) {
        return loadFrom(new File(path));
    }
}
