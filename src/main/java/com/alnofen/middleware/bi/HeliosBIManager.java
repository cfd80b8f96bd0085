/*
 * Process-wide singleton that binds to a logging service in another package and forwards log
 * records to it as a numeric URL id, a numeric strategy id and the log text. init stores the
 * context and callback and starts an asynchronous bind. The connection object then sets or clears
 * the service proxy and reports each connect or disconnect to the callback. uploadLog works only
 * while the proxy is set, and destory unbinds and clears the shared state, so init must run again
 * before further uploads.
 */
package com.alnofen.middleware.bi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public class HeliosBIManager { 
    private static final String TAG = "HeliosBIManager";
    private static final String ACTION_SERVICE_BI   = "com.alnofen.middleware.bi";
    private static final String SERVICE_PACKAGE_NAME = "com.alnofen.middleware.iservice";
    /**
     * Created lazily in getInstance under the class lock, so concurrent first calls share one
     * instance.
     */
    private static HeliosBIManager mInstance = null;
    
    private Context mContext;
    /**
     * Null until onServiceConnected runs and again after a disconnect or destory; uploadLog reads
     * it to decide whether to send.
     */
    private IHeliosBIService mHeliosBIService = null;
    private HeliosBIServiceCallback mCallback;
    
    private HeliosBIManager() {
    }

    public static synchronized HeliosBIManager getInstance() {
        if (mInstance == null) {
            mInstance = new HeliosBIManager();
        }
        return mInstance;
    }

    public void init(Context context, HeliosBIServiceCallback callback) {
        mContext = context;
        mCallback = callback;
        bindServer();
    }

    /**
     * logUrl and strategy must be non-null because their ids are read directly; while unbound, the
     * log is dropped with a warning rather than queued.
     */
    public void uploadLog(LogUrl logUrl, Strategy strategy, String log) {
        if (mHeliosBIService != null) {
            try {
                int urlId = logUrl.getId();
                int strategyId = strategy.getStrategyId();
                Log.d(TAG, "urlId : " + urlId + " strategyId : " + strategyId);
                // Only ids cross the binder, for example TV_ERRORLOG with UPLOAD_NOW sends 21 and
                // 3; a RemoteException is printed and swallowed.
                mHeliosBIService.uploadLog(urlId, strategyId, log);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(TAG, "uploadLog - mHeliosBIService is null !");
        }
    }

    private void bindServer() {
        if (mContext != null) {
            Intent intent = new Intent();
            intent.setAction(ACTION_SERVICE_BI);
            intent.setPackage(SERVICE_PACKAGE_NAME);
            // BIND_AUTO_CREATE starts the service if needed, and the proxy arrives later through
            // mServiceConnection, not on return from this call.
            mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }
    
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected");
            mHeliosBIService = null;
            if (mCallback != null) {
                mCallback.onCallback(false);
            }
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "onServiceConnected");
            mHeliosBIService = IHeliosBIService.Stub.asInterface(service);
            if (mCallback != null) {
                mCallback.onCallback(true);
            }
        }
    };
    
    public void destory() {
        if (mContext != null) {
            // mContext is cleared right after unbinding, so a repeated destory call skips the
            // unbind.
            mContext.unbindService(mServiceConnection);
            mContext = null;
        }
        mHeliosBIService = null;
        mCallback = null;
    }
}
