// Stand-in for the TV vendor SDK (com.jamdeo.tv): the TV's input sources (257 analog, 513 digital,
// 1280 and up HDMI and the like). A switch, and a change of an input's signal status that the
// device reports, are announced to the source listeners on the main thread.
package com.jamdeo.tv;

import android.graphics.Rect;

import com.jamdeo.tv.common.VideoInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SourceManager extends BaseManager {
    private final List<ISourceListener> mListeners = new CopyOnWriteArrayList<>();
    private int mCurrentSource = 257;
    private int mStartupSource = 257;
    private Rect mOutputRect;

    SourceManager() {}

    public void addListener(ISourceListener listener) {
        mListeners.add(listener);
    }

    public synchronized int getCurrentInputSource() {
        return mCurrentSource;
    }

    public synchronized boolean setCurrentInputSource(int source) {
        if (source <= 0) {
            return false;
        }
        mCurrentSource = source;
        for (ISourceListener listener : mListeners) {
            post(() -> listener.onSourceChanged(source));
        }
        return true;
    }

    /** The device's report that the signal on an input changed, e.g. a cable pulled. */
    public void reportSignalStatus(int source, int status) {
        for (ISourceListener listener : mListeners) {
            post(() -> listener.onSignalStatusChanged(source, status));
        }
    }

    public synchronized int getStartupInputSource() {
        return mStartupSource;
    }

    public synchronized boolean setStartupInputSource(int source) {
        if (source <= 0) {
            return false;
        }
        mStartupSource = source;
        return true;
    }

    /** Nothing is connected to the stand-in's inputs, so there is never a picture to measure. */
    public VideoInfo getCurrentVideoInfo() {
        return new VideoInfo(0, 0);
    }

    public synchronized boolean setScreenOutputRect(Rect rect) {
        if (rect == null || rect.isEmpty()) {
            return false;
        }
        mOutputRect = new Rect(rect);
        return true;
    }
}
