/*
 * Loads and shows Audience Network ads for three interstitial placements and three rewarded-video
 * placements, whose ids are read from static fields of FoxSimulator. onCreate initializes the SDK
 * and then starts one load per placement. Each load passes a listener that is kept in a field, so
 * reloads from callbacks and from the tryShow methods reuse the same listener. Callers use the
 * public tryShow and isReady methods to display an ad or check readiness, and each rewarded
 * completion calls videoAdComplete. onDestroy destroys all six ad objects.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * Each placement follows the same pattern: an ad object and a listener field, an init method that
 * builds both and starts a load, a tryShow method, and for rewarded videos an isReady method.
 */
public class FacebookAdActivity extends TTAdActivity {
    /**
     * Only the rewarded-video logs use this tag; the interstitial logs use the literal "fff", and
     * videoAdComplete logs with an empty tag.
     */
    private final String TAG = FacebookAdActivity.class.getSimpleName();
    /**
     * These references stay null until the matching init method runs in onCreate, which is why
     * every tryShow method checks for null before using them.
     */
    private InterstitialAd interstitialAd = null;
    private InterstitialAd interstitialAdMid = null;
    private InterstitialAd interstitialAdLow = null;

    private RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAd rewardedVideoAdMid;
    private RewardedVideoAd rewardedVideoAdLow;
    /**
     * The listeners are kept as fields so that the callbacks and the tryShow methods pass the same
     * listener instance to each new loadAd call.
     */
    InterstitialAdListener interstitialListener;
    InterstitialAdListener interstitialListenerMid;
    InterstitialAdListener interstitialListenerLow;
    RewardedVideoAdListener rewardedVideoListener;
    RewardedVideoAdListener rewardedVideoListenerMid;
    RewardedVideoAdListener rewardedVideoListenerLow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialized before any ad object is created; the init calls below rely on
        // that order.
        AudienceNetworkAds.initialize(this);
        initInterstitialAd();
        initInterstitialAdMid();
        initInterstitialAdLow();
        initRewardedVideoAd();
        initRewardedVideoAdMid();
        initRewardedVideoAdLow();
    }

    /**
     * Creates the main rewarded ad and its listener, then starts the first load. The listener must
     * be assigned before the loadAd at the end, because the config is built from the field.
     */
    void initRewardedVideoAd(){
        rewardedVideoAd = new RewardedVideoAd(this, FoxSimulator.rewardedVideoPlacementId);
        rewardedVideoListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // A failed load is only logged and is not retried here, so isAdLoaded stays false
                // and tryShowRewardedVideo returns false until some later load succeeds.
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");
                // The reward is reported before the reload, so the game is notified even if the
                // reload call fails.
                videoAdComplete();
                // The callback runs after the field has been set, so rewardedVideoListener here
                // refers to this same listener object.
                rewardedVideoAd.loadAd( rewardedVideoAd.buildLoadAdConfig() .withAdListener(rewardedVideoListener) .build());
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed!");
                // Completion and close both start a reload of the same ad object with the same
                // listener.
                rewardedVideoAd.loadAd( rewardedVideoAd.buildLoadAdConfig() .withAdListener(rewardedVideoListener) .build());
            }
        };
        rewardedVideoAd.loadAd( rewardedVideoAd.buildLoadAdConfig() .withAdListener(rewardedVideoListener) .build());

    }
    /**
     * Same structure as initRewardedVideoAd, but for the mid placement, with its own ad object and
     * listener fields.
     */
    void initRewardedVideoAdMid(){
        rewardedVideoAdMid = new RewardedVideoAd(this, FoxSimulator.rewardedVideoPlacementIdMid);
        rewardedVideoListenerMid = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");
                videoAdComplete();
                rewardedVideoAdMid.loadAd( rewardedVideoAdMid.buildLoadAdConfig() .withAdListener(rewardedVideoListenerMid) .build());
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed!");
                rewardedVideoAdMid.loadAd( rewardedVideoAdMid.buildLoadAdConfig() .withAdListener(rewardedVideoListenerMid) .build());
            }
        };
        rewardedVideoAdMid.loadAd( rewardedVideoAdMid.buildLoadAdConfig() .withAdListener(rewardedVideoListenerMid) .build());

    }
    /**
     * Same structure again, for the low placement.
     */
    void initRewardedVideoAdLow(){
        rewardedVideoAdLow = new RewardedVideoAd(this, FoxSimulator.rewardedVideoPlacementIdLow);
        rewardedVideoListenerLow = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e(TAG, "Rewarded video ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d(TAG, "Rewarded video completed!");
                videoAdComplete();
                rewardedVideoAdLow.loadAd( rewardedVideoAdLow.buildLoadAdConfig() .withAdListener(rewardedVideoListenerLow) .build());
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d(TAG, "Rewarded video ad closed!");
                rewardedVideoAdLow.loadAd( rewardedVideoAdLow.buildLoadAdConfig() .withAdListener(rewardedVideoListenerLow) .build());
            }
        };
        rewardedVideoAdLow.loadAd( rewardedVideoAdLow.buildLoadAdConfig() .withAdListener(rewardedVideoListenerLow) .build());

    }

    /**
     * Builds the main interstitial and its listener, then starts the first load. Only a dismissal
     * triggers a reload from inside the listener.
     */
    void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this,  FoxSimulator.interstitialPlacementId);
        interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Preload the next interstitial once the current one is closed
                interstitialAd.loadAd( interstitialAd.buildLoadAdConfig() .withAdListener(interstitialListener) .build());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Logged with the literal tag "fff", not TAG.
                Log.d("fff", "Interstitial ad impression logged!");
            }
        };
        interstitialAd.loadAd( interstitialAd.buildLoadAdConfig() .withAdListener(interstitialListener) .build());

    }
    /**
     * Mirrors initInterstitialAd for the mid placement, and its dismissal callback reloads
     * interstitialAdMid.
     */
    void initInterstitialAdMid() {
        interstitialAdMid = new InterstitialAd(this,  FoxSimulator.interstitialPlacementIdMid);
        interstitialListenerMid = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAdMid.loadAd( interstitialAdMid.buildLoadAdConfig() .withAdListener(interstitialListenerMid) .build());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("fff", "Interstitial ad impression logged!");
            }
        };
        interstitialAdMid.loadAd( interstitialAdMid.buildLoadAdConfig() .withAdListener(interstitialListenerMid) .build());

    }
    /**
     * Mirrors initInterstitialAd for the low placement.
     */
    void initInterstitialAdLow() {
        interstitialAdLow = new InterstitialAd(this,  FoxSimulator.interstitialPlacementIdLow);
        interstitialListenerLow = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                interstitialAdLow.loadAd( interstitialAdLow.buildLoadAdConfig() .withAdListener(interstitialListenerLow) .build());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("fff", "Interstitial ad impression logged!");
            }
        };
        interstitialAdLow.loadAd( interstitialAdLow.buildLoadAdConfig() .withAdListener(interstitialListenerLow) .build());

    }

    /**
     * Returns true only when show() was called. For example, a loaded but invalidated ad gives
     * false and a reload, and an ad that is not loaded gives false with no reload.
     */
    public boolean tryShowInterstitialAd(){
        if(interstitialAd != null && interstitialAd.isAdLoaded()){
            if (interstitialAd.isAdInvalidated()) {
                // An invalidated interstitial is not shown; a reload with the listener is started
                // and false is returned, so the caller learns that nothing was displayed.
                interstitialAd.loadAd( interstitialAd.buildLoadAdConfig() .withAdListener(interstitialListener) .build());
                return false;
            }
            // After show, the listener's onInterstitialDismissed starts loading the next ad for
            // this placement.
            interstitialAd.show();
            Log.e("fff", "show facebook ad");
            return true;
        }
        return false;
    }
    /**
     * Same three-way result as tryShowInterstitialAd, but for interstitialAdMid.
     */
    public  boolean tryShowInterstitialAdMid(){
        if(interstitialAdMid != null && interstitialAdMid.isAdLoaded()){
            if (interstitialAdMid.isAdInvalidated()) {
                interstitialAdMid.loadAd( interstitialAdMid.buildLoadAdConfig() .withAdListener(interstitialListenerMid) .build());
                return false;
            }
            interstitialAdMid.show();
            Log.e("fff", "show facebook ad mid");
            return true;
        }
        return false;
    }
    /**
     * Same three-way result as tryShowInterstitialAd, but for interstitialAdLow.
     */
    public  boolean tryShowInterstitialAdLow(){
        if(interstitialAdLow != null && interstitialAdLow.isAdLoaded()){
            if (interstitialAdLow.isAdInvalidated()) {
                interstitialAdLow.loadAd( interstitialAdLow.buildLoadAdConfig() .withAdListener(interstitialListenerLow) .build());
                return false;
            }
            interstitialAdLow.show();
            Log.e("fff", "show facebook ad low");
            return true;
        }
        return false;
    }
    /**
     * Returns true only when show() was called. The reward arrives later, through
     * onRewardedVideoCompleted and videoAdComplete, not through this return value.
     */
    public  boolean tryShowRewardedVideo(){
        if(rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()){
            // An invalidated rewarded video is not shown; a reload with the listener is started and
            // false is returned.
            if (rewardedVideoAd.isAdInvalidated()) {
                rewardedVideoAd.loadAd( rewardedVideoAd.buildLoadAdConfig() .withAdListener(rewardedVideoListener) .build());
                return false;
            }
            // Once shown, the ad becomes loadable again only through the listener's reload on
            // completion or close.
            rewardedVideoAd.show();
            return true;
        }
        return false;
    }
    /**
     * Same checks and reload as tryShowRewardedVideo, but for the mid placement.
     */
    public boolean tryShowRewardedVideoMid(){
        if(rewardedVideoAdMid != null && rewardedVideoAdMid.isAdLoaded()){
            if (rewardedVideoAdMid.isAdInvalidated()) {
                rewardedVideoAdMid.loadAd( rewardedVideoAdMid.buildLoadAdConfig() .withAdListener(rewardedVideoListenerMid) .build());
                return false;
            }
            rewardedVideoAdMid.show();
            return true;
        }
        return false;
    }
    /**
     * Same checks and reload as tryShowRewardedVideo, but for the low placement.
     */
    public boolean tryShowRewardedVideoLow(){
        if(rewardedVideoAdLow != null && rewardedVideoAdLow.isAdLoaded()){
            if (rewardedVideoAdLow.isAdInvalidated()) {
                rewardedVideoAdLow.loadAd( rewardedVideoAdLow.buildLoadAdConfig() .withAdListener(rewardedVideoListenerLow) .build());
                return false;
            }
            rewardedVideoAdLow.show();
            return true;
        }
        return false;
    }

    /**
     * Same checks as tryShowRewardedVideo without showing, so a caller can test readiness
     * first: null, not loaded or invalidated all give false.
     */
    public  boolean isRewardedVideoReady(){
        // Unlike tryShowRewardedVideo, an invalidated ad here starts no reload; it only yields
        // false.
        if(rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()){
            if (rewardedVideoAd.isAdInvalidated()) {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return false;
        }
    }
    /**
     * Readiness check for the mid placement. Like isRewardedVideoReady, it starts no reload.
     */
    public  boolean isRewardedVideoMidReady(){
        if(rewardedVideoAdMid != null && rewardedVideoAdMid.isAdLoaded()){
            if (rewardedVideoAdMid.isAdInvalidated()) {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return false;
        }
    }
    /**
     * Readiness check for the low placement, with the same rules.
     */
    public  boolean isRewardedVideoLowReady(){
        if(rewardedVideoAdLow != null && rewardedVideoAdLow.isAdLoaded()){
            if (rewardedVideoAdLow.isAdInvalidated()) {
                return false;
            }
            else {
                return true;
            }
        }
        else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // All six ad objects are destroyed before super.onDestroy, so the SDK releases them while
        // the activity still exists.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (interstitialAdMid != null) {
            interstitialAdMid.destroy();
        }
        if (interstitialAdLow != null) {
            interstitialAdLow.destroy();
        }
        // The rewarded references are set to null after destroy, so any later tryShow or isReady
        // call takes the null branch and returns false. The interstitial references above are
        // destroyed but keep their values.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        if (rewardedVideoAdMid != null) {
            rewardedVideoAdMid.destroy();
            rewardedVideoAdMid = null;
        }
        if (rewardedVideoAdLow != null) {
            rewardedVideoAdLow.destroy();
            rewardedVideoAdLow = null;
        }
        super.onDestroy();
    }
    /**
     * Called from the rewarded onRewardedVideoCompleted callbacks; here it only writes a log line
     * with an empty tag, and Game overrides it to tell the game library.
     */
    public  void videoAdComplete(){
        // This base version only logs, so the reward has no effect in the game unless a subclass
        // overrides this method.
        Log.e("", "videoAdComplete");
    }


}
