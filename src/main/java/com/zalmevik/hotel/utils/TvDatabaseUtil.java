/*
 * Copies a list of ChannelData into the TV's channel table through the ContentResolver: all
 * existing rows are deleted first, then each channel is inserted with its values converted to the
 * table's columns. The delete is not undone when an insert fails, so a false result can leave the
 * table partly filled.
 */
package com.zalmevik.hotel.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

import com.zalmevik.hotel.data.ChannelData;
import com.zalmevik.hotel.data.EpgDataConstants;

import java.util.ArrayList;

/**
 * Writes channels back to the TV's channel table, mapping the fields the way
 * ChannelManager.getAllChannels reads them.
 */
public class TvDatabaseUtil {
    private static final String TAG = "hotelsdk_TvDatabaseUtil";

    /**
     * Replaces the whole table with the given channels. True when every channel was inserted.
     */
    public static boolean rewriteAllChannes(Context context, ArrayList<ChannelData> channels) {
        ContentResolver resolver = context.getContentResolver();
        try {
            // A null selection deletes every row, so an empty list leaves the table empty and
            // still returns true.
            resolver.delete(EpgDataConstants.Channels.CONTENT_URI, null, null);
            for (ChannelData channel : channels) {
                ContentValues values = new ContentValues();
                values.put("_id", channel.getChannelId());
                values.put("cloud_id", channel.getCloudId());
                values.put("name", channel.getName());
                values.put("local_name", channel.getLocalName());
                values.put("number", channel.getNumber());
                values.put("channel_index", channel.getIndex());
                values.put("logo_url", channel.getLogoUrl());
                values.put("is_favorite", channel.getIsFavorite());
                // Source and tuner mode collapse to 0/1 flags: source 257 gives analog 1 and 513
                // gives 0; tuner mode 400 gives 1 and 600 gives 0.
                values.put("analog", channel.getSource() == 257 ? 1 : 0);
                values.put("tuner_mode", channel.getTunerMode() == 400 ? 1 : 0);
                values.put("lcn", channel.getLcn());
                values.put("is_hidden", channel.isHidden() ? 1 : 0);
                // A null Uri means the provider rejected the row; the loop stops there and later
                // channels are not written.
                if (resolver.insert(EpgDataConstants.Channels.CONTENT_URI, values) == null) {
                    Log.e(TAG, "can not insert channel " + channel.getNumber());
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "rewrite channels failed", e);
            return false;
        }
    }
}
