package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the notification intent built in Game.onCreate. onReceive is empty, so a broadcast to
 * it does nothing.
 */
public class generosity_pocket extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
