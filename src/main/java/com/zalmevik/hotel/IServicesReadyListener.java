package com.zalmevik.hotel;

/**
 * Told by HotelSystemManager each time all seven TV managers report they are connected.
 */
public interface IServicesReadyListener {
    void allServicesReady();
}
