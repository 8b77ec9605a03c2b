package com.zalmevik.hotel;

/**
 * Signal status of an input source; show is 1 when the source has a picture to show, else 0.
 */
public interface IInputSourceStatusListener {
    void statusChange(int source, int status);

    void StatusChangeForShowImage(int show);
}
