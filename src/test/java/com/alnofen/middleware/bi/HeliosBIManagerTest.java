/*
 * Robolectric tests of HeliosBIManager's binding lifecycle. Setup routes the manager's bind intent
 * to BIService's binder, calls init with a callback that appends to mCalls, and idles the main
 * looper so the connection is delivered. It then requires exactly one true before any test runs,
 * and each test acts on that shared connection and checks mCalls and the logs BIService recorded.
 */
package com.alnofen.middleware.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;

import com.alnofen.middleware.iservice.BIService;
import com.alnofen.middleware.iservice.BIService.Received;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HeliosBIManagerTest {
    private static final ComponentName COMPONENT =
            new ComponentName("com.alnofen.middleware.iservice", BIService.class.getName());

    /**
     * Every connection state the callback reports, in order, so list equality checks both how many
     * reports came and their sequence.
     */
    private final List<Boolean> mCalls = new ArrayList<>();
    private Application mApp;
    private BIService mService;

    // Binding the service app is the system's part: the intent HeliosBIManager sends gets the
    // stand-in's binder, and the manager connects through it.
    @Before
    public void connect() {
        mApp = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.alnofen.middleware.bi").setPackage(COMPONENT.getPackageName());
        mService = Robolectric.setupService(BIService.class);
        shadowOf(mApp).setComponentNameAndServiceForBindServiceForIntent(intent, COMPONENT,
                mService.onBind(intent));
        HeliosBIManager.getInstance().init(mApp, mCalls::add);
        // Robolectric posts onServiceConnected to the main looper, so without idling here mCalls
        // would still be empty at the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(true), mCalls);
    }

    private ServiceConnection bound() {
        // The manager binds once, so the first recorded connection is the one it holds.
        return shadowOf(mApp).getBoundServiceConnections().get(0);
    }

    @Test
    public void disconnectTellsFalseAndDropsUploads() {
        bound().onServiceDisconnected(COMPONENT);
        assertEquals(Arrays.asList(true, false), mCalls);
        HeliosBIManager.getInstance().uploadLog(LogUrl.APP_APPLOG, Strategy.DEFAULT, "lost");
        // An upload after a disconnect reaches nothing, so BIService's list stays empty.
        assertTrue(mService.getReceived().isEmpty());
    }

    @Test
    public void uploadsReachServiceWithTheirIds() {
        HeliosBIManager.getInstance().uploadLog(LogUrl.TV_ERRORLOG, Strategy.NO_CACHE, "a");
        HeliosBIManager.getInstance().uploadLog(LogUrl.APPSTORE_APPSTORELOG, Strategy.UPLOAD_NOW, "b");
        // Received is a record, so equality compares url, strategy and log; this shows each enum
        // travels as an id and BIService resolves it back to the same constant.
        assertEquals(Arrays.asList(new Received(LogUrl.TV_ERRORLOG, Strategy.NO_CACHE, "a"),
                new Received(LogUrl.APPSTORE_APPSTORELOG, Strategy.UPLOAD_NOW, "b")), mService.getReceived());
    }

    @Test
    public void destoryUnbindsWithoutFalse() {
        ServiceConnection connection = bound();
        HeliosBIManager.getInstance().destory();
        // The second call must be harmless: the unbound list checked below holds the connection
        // only once.
        HeliosBIManager.getInstance().destory();
        // Before the looper runs: Robolectric, unlike Android, disconnects on unbind.
        HeliosBIManager.getInstance().uploadLog(LogUrl.APP_APPLOG, Strategy.DEFAULT, "lost");
        assertTrue(mService.getReceived().isEmpty());
        // Lets the queued unbind work finish before the unbound connections are read.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(connection), shadowOf(mApp).getUnboundServiceConnections());
        // A disconnect arriving after destory must not reach the cleared callback.
        connection.onServiceDisconnected(COMPONENT);
        assertEquals(Arrays.asList(true), mCalls);
    }
}
