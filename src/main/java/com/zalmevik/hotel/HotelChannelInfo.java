package com.zalmevik.hotel;

/**
 * A channel as the hotel SDK reports it: its number and name.
 */
public class HotelChannelInfo {
    private int mChannelNumber;
    private String mChannelName;

    public int getChannelNumber() {
        return mChannelNumber;
    }

    public void setChannelNumber(int channelNumber) {
        mChannelNumber = channelNumber;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String channelName) {
        mChannelName = channelName;
    }
}
