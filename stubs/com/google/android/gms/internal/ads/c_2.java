/*
 * Stand-in for the ad SDK's start-up manager (ads are not rebuilt here): start-up marks it
 * initialised and calls the queued callbacks.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import config.ConfigCallback;
import config.ConfigEvent;

public class c_2 {
    /** Whether the stand-in SDK fills ad requests; tests turn it off to drive the fall-through. */
    public static boolean fills = true;
    private static c_2 instance;

    public final List<ConfigCallback> a = new ArrayList<>();
    public final Object b = new Object();
    public Settings c;
    public boolean d;
    public boolean e;
    public Object g;

    public static synchronized c_2 a() {
        if (instance == null) instance = new c_2();
        return instance;
    }

    public String b() {
        return "1";
    }

    public ConfigEvent c() {
        return new ConfigEvent();
    }

    public void d(Context context) {
        if (c == null) c = new Settings();
    }

    /** The SDK's settings service. */
    public class Settings {
        public void B1(Object initListener) throws RemoteException {
        }

        public void x(Object config) throws RemoteException {
        }

        public void a0(String appId, Object wrapper) throws RemoteException {
        }

        public void a() throws RemoteException {
            e = true;
            d = false;
            for (ConfigCallback callback : a) callback.onComplete(c());
            a.clear();
        }
    }
}
