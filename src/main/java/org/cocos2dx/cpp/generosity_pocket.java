package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An empty receiver: a broadcast to it does nothing. The reminder that Game.onCreate schedules
 * goes to FoxFamily.
 */
public class generosity_pocket extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
