/*
 * A single-method interface, so a lambda or method reference can serve as this listener.
 */
package com.alnofen.middleware.bi;

/**
 * Told true when the BI service connects and false when it disconnects.
 */
public interface HeliosBIServiceCallback {
    void onCallback(boolean connected);
}
