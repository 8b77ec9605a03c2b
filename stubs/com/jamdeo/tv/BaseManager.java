// Stand-in for the TV vendor SDK (com.jamdeo.tv): the connection every manager keeps to the TV service.
package com.jamdeo.tv;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseManager {
    private final List<IManagerStateListener> mStateListeners = new CopyOnWriteArrayList<>();
    private volatile boolean mConnected;

    /**
     * Registering binds the manager to its service. As on the TV, the answer comes later on the
     * main thread, never inside this call.
     */
    public void addManagerStateListener(IManagerStateListener listener) {
        mConnected = true;
        mStateListeners.add(listener);
        post(() -> {
            if (mConnected && mStateListeners.contains(listener)) {
                listener.onManagerConnected();
            }
        });
    }

    public void disconnect() {
        mConnected = false;
        for (IManagerStateListener listener : mStateListeners) {
            post(listener::onManagerDisconnected);
        }
        mStateListeners.clear();
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
