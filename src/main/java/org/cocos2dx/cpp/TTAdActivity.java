package org.cocos2dx.cpp;

import android.os.Bundle;

/**
 * Every loader here is empty. loadTTRewardAd only forwards to the private loader, so this class
 * loads nothing.
 */
public class TTAdActivity extends BaseActivity  {

    public String TAG = "fff";

    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    void LoadTTInAd(){

    }

    public void showTTRewardInteroperability(){
    }

    public void loadFullScreenVideoAd(){
    }

    private void loadRewardVideoAd() {
    }

    public void showPractiseAd(){
    }

    public void loadTTExpressAd() {
    }
    public void loadTTRewardAd() {
        loadRewardVideoAd();
    }
    public void showFullScreenVideoAd() {
    }
}
