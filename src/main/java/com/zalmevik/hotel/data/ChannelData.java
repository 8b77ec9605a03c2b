/*
 * Plain holder for one channel row, filled through its setters and read back by TvDatabaseUtil,
 * which writes each field to its table column, and by ChannelHandler, which tunes using source and
 * index. Its only logic is the hidden flag's int-to-boolean test.
 */
package com.zalmevik.hotel.data;

/**
 * One row of the TV's channel table. source is 257 for analog and 513 for digital channels,
 * tunerMode 400 (DVB-C) or 600 (DTMB). The field names are the keys of an exported channels.xml.
 */
public class ChannelData {
    /** Columns read from the channel table, in this order. */
    public static String[] projection = {
            "_id", "cloud_id", "name", "local_name", "number", "channel_index", "logo_url",
            "is_favorite", "analog", "tuner_mode", "lcn", "is_hidden"
    };

    /**
     * Written to the "_id" column when the table is rewritten, so a rewrite keeps each row's id as
     * given here.
     */
    private int channelId;
    private int cloudId;
    private String name;
    private String localName;
    private int number;
    /**
     * Stored as "channel_index"; together with source it is what ChannelHandler passes to
     * switchChannel to tune.
     */
    private int index;
    private String logoUrl;
    private int isFavorite;
    private int isHidden;
    private int lcn;
    /**
     * On rewrite only 257 turns into analog 1; any other value, 513 included, is stored as 0.
     */
    private int source;
    /**
     * On rewrite 400 becomes tuner_mode 1 and every other value 0.
     */
    private int tunerMode;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getCloudId() {
        return cloudId;
    }

    public void setCloudId(int cloudId) {
        this.cloudId = cloudId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * Any nonzero stored value counts as hidden, e.g. 2 reads as true.
     */
    public boolean isHidden() {
        return isHidden != 0;
    }

    public void setIsHidden(int isHidden) {
        this.isHidden = isHidden;
    }

    public int getLcn() {
        return lcn;
    }

    public void setLcn(int lcn) {
        this.lcn = lcn;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getTunerMode() {
        return tunerMode;
    }

    public void setTunerMode(int tunerMode) {
        this.tunerMode = tunerMode;
    }
}
