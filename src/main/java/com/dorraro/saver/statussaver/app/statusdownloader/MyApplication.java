/*
 * Runs a one-time setup block under a lock when the process starts, then builds an AppOpenManager
 * for app-open ads. The manager registers itself for activity lifecycle callbacks in its
 * constructor, so the local reference here is enough for it to load and show ads as activities
 * start.
 */
package com.dorraro.saver.statussaver.app.statusdownloader;

import android.app.Application;
import android.os.RemoteException;

import app.ads.open.delay.AdDelay;
import app.chandan.aoa.AppOpenManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.dynamic.ObjectWrapper;

import d.d.b.a.o0.c_2;
import d.d.b.b.e.a.bm2;
import d.d.b.b.e.a.en2;
import d.d.b.b.e.a.gn2;
import d.d.b.b.e.a.hn2;
import d.d.b.b.e.a.l0;
import d.d.b.b.e.a.qk2;
import d.d.b.b.e.a.ra;
import d.d.b.b.e.a.y;
import d.d.b.b.e.a.ya;

public class MyApplication  extends Application {


    @Override
    public void onCreate() {
        super.onCreate();

        // Mobile ads SDK initialization
        en2 settingManager = en2.c();
        synchronized (settingManager.b) {
            // The block runs only while both flags are clear, and it sets the first one before
            // doing any work, so a later call skips it even if the try failed with a
            // RemoteException.
            if (!settingManager.d_4 && !settingManager.e) {
                settingManager.d_4 = true;
                try {
                    if (ra.b == null) {
                        ra.b = new ra();
                    }
                    ra.b.a(this, null);
                    settingManager.b(this);
                    settingManager.c.S4(new ya());
                    settingManager.c.N();
                    bm2 manager = settingManager.c;
                    gn2 listener = new gn2(settingManager, this);
                    manager.E6(null, new ObjectWrapper<>(listener));
                    l0.a(this);
                    y<Boolean> flag = l0.R2;
                    if (!qk2.j.f.a(flag).booleanValue() && !settingManager.a().endsWith("0")) {
                        c_2.B2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new hn2(settingManager);
                    }
                } catch (RemoteException e) {
                    c_2.q2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }


        // DEFAULT has count 0 and type NONE, so isDelayElapsed works out a delay of 0 ms and only
        // the loaded-ad check in showAdIfAvailable decides when an ad shows.
        AdDelay adDelay = AdDelay.DEFAULT;

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        AppOpenManager appOpenManager = new AppOpenManager(this, adDelay,
                "ca-app-pub-0000000000000000/0000000000",
                 adRequest, 1);


    }
}
