/*
 * Splash activity that also acts as the launch target of FoxFamily's notification. On each new
 * launch it loads settings from the "config" preferences into FoxSimulator, opens Game after 200
 * ms with a fade, and closes itself after 3.5 s. It also records start_time, which FoxFamily uses
 * to hold back notifications for an hour, and adds one to start_times. A launch that only brings
 * an existing task to the front closes at once, so the splash does not run again.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Calendar;

import lll.free.mahjong.connect.mahj.R;

public class TakeControl extends Activity {
    StartGameHandler mHandler;
	FinishHandler finishHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BROUGHT_TO_FRONT is set when the app's task already exists, for example when it is
		// resumed from the launcher, so this instance finishes without doing any setup.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {  
	        finish();
	        return;  
	    }
		setContentView(R.layout.splash);
        // When this is false, only the dialog is shown, and pressing OK closes the activity
        // without starting Game.
        if (!isGooglePlayServicesAvailable(this)) {    
        	new AlertDialog.Builder(this)
				.setTitle("Alert")
				.setMessage("You need to install Google Play service")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
        }else{	
			SharedPreferences prefs = getSharedPreferences("config",0); 
			int noAds = prefs.getInt("no_ads", 0);
			if(noAds==10000)
				FoxSimulator.mu_MouseAssemblyAds = true;	
			
			// Holds the count before this launch. Example: a stored value of 3 sets startTimes to
			// 3, and the value stored for next time becomes 4.
			FoxSimulator.startTimes = prefs.getInt("start_times", 0);						
			Log.e("fff", "startTimes = " + FoxSimulator.startTimes);
			//测试条件
			if(FoxSimulator.splashTest){
				FoxSimulator.mu_BoorbellData = true;	
				FoxSimulator.appOpenAdUnitId = "12345";
			}
			Message msgFirst = new Message();		
			msgFirst.what = 0;
			// The no-argument Handler binds to the main looper of this thread, so Game is started
			// on the UI thread after 200 ms.
			mHandler = new StartGameHandler();    		       	
			mHandler.sendMessageDelayed(msgFirst, 200); 
			
			// close the splash screen after 3.5 s
			Message msgFinish = new Message();		
			msgFinish.what = 0;
			finishHandler = new FinishHandler(); 
			finishHandler.sendMessageDelayed(msgFinish, 3500);
			
			long curTime = Calendar.getInstance().getTimeInMillis();
			SharedPreferences prefs01 = getSharedPreferences("config",0); 
			SharedPreferences.Editor editor = prefs01.edit();
			// Writing the launch time here means FoxFamily skips notifications for the next hour.
			editor.putLong("start_time", curTime);
			editor.commit();
			
			// The editor keeps the pending edit, so the second commit writes start_times.
			editor.putInt("start_times", FoxSimulator.startTimes+1);
			editor.commit();
        }                
	}
	
	@Override  
    public void onBackPressed() {  //禁止返回 
		
	}  	
	
	/**
	 * Handles its one message by opening Game with a fade transition; the message contents are not
	 * used.
	 */
	class StartGameHandler extends Handler{
	    @Override  
	    public void handleMessage(Message msg) {   
	        // process incoming messages here  
	        super.handleMessage(msg);  
			Intent intent = new Intent(TakeControl.this, Game.class);   	           
	        startActivity(intent); 
			overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);		
	    }  
	}; 	
	
	/**
	 * Closes the splash once Game has been started in front of it.
	 */
	class FinishHandler extends Handler{
	    @Override  
	    public void handleMessage(Message msg) {   
	        // process incoming messages here  
	        super.handleMessage(msg);  
			TakeControl.this.finish(); 	
	    }  
	};
		
	// Queries Google Play services, but always reports them as available
    public static boolean isGooglePlayServicesAvailable(Context ctx) { 
        final int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(ctx);
        switch (result) {
            case ConnectionResult.SUCCESS:
            return true;
            default:
            return true;
        }
    }
	
}
