// Stand-in for the TV vendor SDK (com.jamdeo.tv): size of the picture on the current input.
package com.jamdeo.tv.common;

public class VideoInfo {
    private final int mWidth;
    private final int mHeight;

    public VideoInfo(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getVideoWidth() {
        return mWidth;
    }

    public int getVideoHeight() {
        return mHeight;
    }
}
