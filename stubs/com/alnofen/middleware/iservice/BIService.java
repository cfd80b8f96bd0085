/*
 * Tests bind to onBind's binder and read getReceived from the same instance; a log whose ids
 * resolve to null is dropped and never recorded.
 */
package com.alnofen.middleware.iservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.alnofen.middleware.bi.IHeliosBIService;
import com.alnofen.middleware.bi.LogUrl;
import com.alnofen.middleware.bi.Strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BI service app, which is not part of this project. It does the service's side
 * of the binder: resolves the ids and keeps each log instead of sending it over the network.
 */
public class BIService extends Service {
    private static final String TAG = "BIService";

    /** One log as the service received it. */
    public record Received(LogUrl logUrl, Strategy strategy, String log) {
    }

    private final List<Received> mReceived = new ArrayList<>();

    private final IHeliosBIService.Stub mBinder = new IHeliosBIService.Stub() {
        @Override
        public void uploadLog(int urlId, int strategyId, String log) {
            LogUrl logUrl = LogUrl.idToLogUrl(urlId);
            Strategy strategy = Strategy.idToStrategy(strategyId);
            if (logUrl == null || strategy == null) {
                Log.w(TAG, "uploadLog - unknown urlId " + urlId + " or strategyId " + strategyId + ", dropped");
                return;
            }
            Log.d(TAG, "uploadLog " + logUrl + " " + strategy + " : " + log);
            mReceived.add(new Received(logUrl, strategy, log));
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public List<Received> getReceived() {
        return mReceived;
    }
}
