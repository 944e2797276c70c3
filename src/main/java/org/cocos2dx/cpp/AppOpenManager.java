/*
 * Loads and shows one app-open ad each time the app process comes to the foreground. The
 * constructor subscribes to activity callbacks, which keep currentActivity pointing at the screen
 * to show on, and to the process lifecycle, whose ON_START runs onStart. onStart tries to show a
 * held ad; on refusal showAdIfAvailable starts a load, and the load callback shows the ad itself
 * if it lands within 2.1 seconds of that start. Show state is shared with native code through CJni
 * flags, and dismissing an ad drops it and fetches the next.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "fff";

    private static final String AD_UNIT_ID = FoxSimulator.appOpenAdUnitId;

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    private final MyApplication application;

    private Activity currentActivity;

    /**
     * Static, so one flag covers every instance; set only when the SDK reports the ad on screen
     * and cleared on dismissal.
     */
    private static boolean isShowing = false;

    /**
     * Zero until the first load, which keeps wasLoadedWithinHours false; a held ad counts as
     * expired 4 hours after this time.
     */
    private long lastLoadTime = 0L;

    /**
     * Set just after the show attempt in onStart, so a load started by that attempt is measured
     * against this start.
     */
    private long lastStartTime = 0L;

    /** Constructor. */
    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner sends ON_START when the process's first activity starts, so
        // onStart runs once per return to the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Published so Game's message 35 can ask for a show later.
        CJni.pr_LowMelbourne = this;
        showAdIfAvailable();
        lastStartTime = new Date().getTime();
        Log.e(LOG_TAG, "onStart");
    }

    private boolean wasStartWithinSeconds(float seconds) {
        long dateDifference = new Date().getTime() - this.lastStartTime;
        Log.e(LOG_TAG, "#############dateDifference = "+dateDifference);
        // Example: seconds 2.1 gives a 2100 ms window; a load finishing 1500 ms after the start
        // passes, one at 2500 ms does not.
        return dateDifference < (seconds * 1000);
    }

    public void fetchAd() {
        // A fresh held ad turns this into a no-op, which lets showAdIfAvailable call it on every
        // refusal.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        lastLoadTime = (new Date()).getTime();
                        Log.e(LOG_TAG, "#############fetchAd ad loaded");

                        // Only a load that lands soon after the last foreground start shows at
                        // once; later loads are kept. The flag set inside is then 1 whether or not
                        // the show went through, and showAdIfAvailable refuses while it is
                        // nonzero.
                        if(wasStartWithinSeconds(2.1f))
                        {
                            showAdIfAvailable();
                            CJni.pr_ObjectEncourageShowed = 1;
                            Log.e(LOG_TAG, "#####1 pr_ObjectEncourageShowed ="+CJni.pr_ObjectEncourageShowed);
                        }

                        // Set on every successful load; showAdIfAvailable puts it back to 0 when
                        // it shows.
                        CJni.pr_StartMirrorPseudo = 1;

                        Log.e(LOG_TAG, "#####1 pr_StartMirrorPseudo ="+CJni.pr_StartMirrorPseudo);
                    }
                };
        AdRequest request = buildAdRequest();
        // Asynchronous, using the application context; only onAdLoaded is handled, so a failed
        // load leaves appOpenAd as it was.
        AppOpenAd.load(
                this.application, AD_UNIT_ID, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    private AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean wasLoadedWithinHours(long numHours) {
        long dateDifference = (new Date()).getTime() - this.lastLoadTime;
        long numMilliSecondsPerHour = 3600000;
        // Example: numHours 4 gives 14,400,000 ms; an ad loaded 3 hours ago (10,800,000 ms) still
        // counts.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    public boolean isAdAvailable() {
        Log.e(LOG_TAG, "isAdAvailable appOpenAd = " + appOpenAd);
        Log.e(LOG_TAG, "isAdAvailable wasLoadedWithinHours(4) = " + wasLoadedWithinHours(4));

        // An expired ad stays in the field but is reported as absent, so fetchAd replaces it.
        return appOpenAd != null && wasLoadedWithinHours(4);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

   @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity is destroyed.
        if (activity == this.currentActivity) {
            this.currentActivity = null;
        }
    }

    public void showAdIfAvailable() {
        Log.e(LOG_TAG, "showAdIfAvailable");
        Log.e(LOG_TAG, "isShowing = " + isShowing);

        // Whatever blocks the show, a load is requested. fetchAd returns at once if a fresh ad is
        // already held.
        if (isShowing || !isAdAvailable() || CJni.pr_ObjectEncourageShowed != 0) {
            Log.e(LOG_TAG, "Can not show ad.");
            fetchAd();
            return;
        }

        Log.e(LOG_TAG, "#####Will show ad.");

        // Both flags change before show(), so once this runs every later call takes the refusal
        // path until the native flag is 0 again.
        CJni.pr_StartMirrorPseudo = 0;
        CJni.pr_ObjectEncourageShowed = 1;
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        appOpenAd = null;
                        isShowing = false;

                        fetchAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowing = true;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // Shows on the last started or resumed activity; this is null if that activity was
        // destroyed and none has started since.
        appOpenAd.show(currentActivity);
        Log.e(LOG_TAG, "##################currentActivity "+currentActivity);
    }
}
