/*
 * The game's main activity: it shows a splash, starts a one-second tick on a main-thread Handler
 * and schedules a daily reminder alarm. Native code drives it through cppMsgSendToJava with an
 * integer code, which the Handler turns into a share, rating, quit, ad or purchase action; results
 * go back through the native methods. The tick counter count is the shared clock: it decides when
 * the splash hides, when SDKs start and ads first load, how often ad readiness is reported and how
 * far apart interstitials are. Message 8 only sets showVideo, which the next tick consumes.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.Calendar;

import lll.free.mahjong.connect.mahj.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Game extends AdsAndBillingActivity
{
	private ImageView splashView = null;
	/**
	 * Created in onCreate; cppMsgSendToJava posts to it, so it must run after onCreate has set
	 * this.
	 */
	CheckJniHandler messageHandler;
	/**
	 * Counts ticks from launch, roughly seconds; starts at 0 and reaches 1 on the first tick.
	 */
	int count = 0;//消息循环计数
	/**
	 * Tick at which the last interstitial or message-9 ad was shown; 0 stands for none yet.
	 */
	int lastShowAd = 0;
	/**
	 * Set by message 8 and cleared by the next tick, which shows the video, so the show waits up
	 * to one tick.
	 */
	boolean showVideo = false;

	public static void sendStatistics(String tag)
	{
		Log.e("fff", "sendStatistics" + tag);
	}

    public void onCreate(final Bundle savedInstanceState)
	{
		showSplash();//  显示启动图
		super.onCreate(savedInstanceState);//call to the mother class of Cocos2dxActivity
		messageHandler = new CheckJniHandler();
		Message msg = new Message();
		msg.what = 20000;
		messageHandler.sendMessageDelayed(msg, 1000);//消息，在主线程中处理;1秒循环消息，处理 隐藏启动图，加载游戏资源，通过jni  向游戏通信   平台相关的方法调回cpp
		// Kept so tick 3 can pass this activity to Cocos2dxHelper.init.
		CJni.pr_Smart = this;
		init();
		createNotificationChannel();

		//本地推送
		//获取系统时间
		Calendar curCal = Calendar.getInstance();
		long curTimeMillis = curCal.getTimeInMillis();

		// The launch time goes into the private "config" preferences under "start_time"; commit
		// writes it before returning.
		SharedPreferences sharedpreferences = getSharedPreferences("config", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sharedpreferences.edit();
		edit.putLong("start_time", curTimeMillis);
		edit.commit();

		//推送时间  早上10:00,  晚上20:00
		int curHour = curCal.get(Calendar.HOUR_OF_DAY);   //获取当前时间小时
		// Picks today's reminder time. Example: 07:30 gives 10:00 today, 09:00 and 21:00 both give
		// 20:00 today; at 21:00 that time is past, and AlarmManager fires a past trigger at once.
		if (curHour < 8) {
			curCal.set(Calendar.HOUR_OF_DAY, 10);
			curCal.set(Calendar.MINUTE, 0);
			curCal.set(Calendar.SECOND, 0);
		} else {
			curCal.set(Calendar.HOUR_OF_DAY, 20);
			curCal.set(Calendar.MINUTE, 0);
			curCal.set(Calendar.SECOND, 0);
		}

		Intent notificationIntent = new Intent(getApplicationContext(), FoxFamily.class);
		notificationIntent.setAction(FoxSimulator.notificationActionPrefix+"_NOTIFICATION_MESSAGE");
		// Request code 0 and FLAG_UPDATE_CURRENT yield the same PendingIntent on every launch, so
		// setRepeating replaces the earlier alarm instead of adding one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP wakes the device at the chosen wall-clock time, then repeats every
		// INTERVAL_DAY.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, curCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
	}

	private void showSplash()//  显示启动图
	{
		splashView = new ImageView(this);
		splashView.setImageResource(R.drawable.bg);
		splashView.setScaleType(ImageView.ScaleType.FIT_XY);
		addContentView(splashView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Sets the view to GONE but leaves it in the layout; the null check covers a call before
	 * showSplash.
	 */
	public void hideSplash()//  删除启动图
	{
		if (splashView != null)
		{
			splashView.setVisibility(View.GONE);
		}
	}

	private void createNotificationChannel() {
		// Channels exist only from API 26; on older versions nothing is created. Name, description
		// and channel id all come from the same app_name string.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = getString(com.bytedance.R.string.app_name);
			String description = getString(com.bytedance.R.string.app_name);
			String channelId = getString(com.bytedance.R.string.app_name);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(channelId, name, importance);
			channel.setDescription(description);
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}

	@Override
	public void videoAdComplete() {
		super.videoAdComplete();
		Log.e("videoAdComplete", "videoAdComplete");
		sendVideoWatched("");
	}

	public void DumplingPlayApp(String appId)
	{
		Uri uri = Uri.parse("market://details?id=" + appId);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(goToMarket);
	}


	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The config chooser below asks for 5, 6 and 5 colour bits, no alpha, a 16-bit depth
		// buffer and an 8-bit stencil buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Game should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Whatever thread calls this, the message is handled on the looper of the thread that built
	 * messageHandler in onCreate.
	 */
	public void cppMsgSendToJava(int msg) {
		Message message = new Message();
		message.what = msg;
		messageHandler.sendMessage(message);
	}

	class CheckJniHandler extends Handler
	{
		public CheckJniHandler()
		{
			super();
		}

		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			// An exception is logged and ends only this message. A 20000 tick posts the next one
			// first, so the loop goes on.
			try
			{
				if (msg.what == 20000)
				{
					// The next tick is posted before any work, so a throw later in this branch
					// cannot stop the loop.
					count ++;
					Message message1 = new Message();
					message1.what = 20000;
					messageHandler.sendMessageDelayed(message1, 1000);//1秒循环,处理 隐藏启动图，加载游戏资源

					// 进入游戏自动显示1-3次后，然后隐藏.
					if(count>3 && count <=5)
					{
						// Runs at ticks 4 and 5; the second call only sets GONE again.
						hideSplash();
					}

					if(count == 3)
					{
						try{
							// Failures here are swallowed so the tick goes on to later steps.
							Cocos2dxHelper.init(CJni.pr_Smart);
							TalkingDataSDK.getOAID(Game.this);
						}catch (Exception localExcept){}
					}

					// First ad load. Message 201 can call loadTTAds again later.
					if(count == 5)
					{
						loadTTAds();
					}

					// True at ticks 5, 8, 11 and so on, so readiness reaches native code every
					// third second from tick 5, as 1 or 0.
					if(count%3 ==2 && count>=5){
						if(isVideoAdReady()) {
							sendVideoStatus(1);
						}else {
							sendVideoStatus(0);
						}

						if(isOfferwallReady()) {
							sendOfferwallStatus(1);
						}else {
							sendOfferwallStatus(0);
						}
					}

					// Checked every tick, after the readiness report.
					if(showVideo){
						showVideo = false;
						showVideoAd();
					}
				}
				else
				{
					switch (msg.what)
					{
						case 1:// 分享
						{
							Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("text/plain");
							emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));  
							String emailBody = getResources().getString(R.string.content) + " "+ getResources().getString(com.bytedance.R.string.app_name) + " \n https://play.google.com/store/apps/details?id=" + getPackageName();  
							emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);  
							startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.title)));

							break;
						}
						case 0:// 给个好评
						{
							Log.e( "fff", "##### show good" );
							String appPackageName2 = getPackageName();
							Intent intentg2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName2));
							startActivity(intentg2);

							break;
						}
						case 2:// 退出游戏
						{
							//关闭窗口
							finish();
							break;
						}
						case 3:{// 显示广告
							Log.e( "fff", "##### show ad" );
							// At most one show per 21 ticks, shared with message 9. Example: shown
							// at tick 10, a request at tick 30 is dropped and one at tick 31
							// shows.
							if(count-lastShowAd>20 || lastShowAd==0)
							{
								showInterstitialAd();
								lastShowAd=count;
							}

							break;
						}
						case 30:// 打开应用市场页
						{
							String appPackageName = getPackageName();
							Intent intentMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
							startActivity(intentMarket);

							break;
						}
						case 35:{
							Log.e( "fff", "##### ANDROID_MSG_SHOW_START_AD" );
							// Null until AppOpenManager.onStart has run at least once.
							if(CJni.pr_LowMelbourne != null)
								CJni.pr_LowMelbourne.showAdIfAvailable();
							break;
						}
						case 6:{
							Log.e( "fff", "##### show rate" );
							break;
						}
						case 7:{
							Log.e( "fff", "##### show more" );
							showMore();
							break;
						}
						case 8:{
							Log.e( "fff", "##### show video ad" );
							// Only flags the request; the show happens on the next tick.
							showVideo = true;
							break;
						}
						case 9:{
					        if(count-lastShowAd>20 || lastShowAd==0)
					        {
								showUnaryAd();
					        	lastShowAd=count;
					        }
							break;
						}
						case 10:{
							Log.e( "fff", "#####  ANDROID_MSG_SHOW_OFFWALL" );
							break;
						}
						case 201:{
							loadTTAds();
							Log.e( "fff", "#####  ANDROID_MSG_LOAD_ADS?????????????" );

							// Starts an IronSource interstitial load only when none is ready.
							if(!IronSource.isInterstitialReady()){
								IronSource.loadInterstitial();
							}

							loadAdmobAds();

							break;
						}
						case 51: {
							// Codes 51 to 89 buy item code minus 50, so 51 buys 1 and 89 buys 39.
							buyItem(1);
						}
							break;
						case 52: {
							buyItem(2);
						}
							break;
						case 53: {
							buyItem(3);
						}
							break;
						case 54: {
							buyItem(4);
						}
							break;
						case 55: {
							buyItem(5);
						}
							break;
						case 56: {
							buyItem(6);
						}
							break;
						case 57: {
							buyItem(7);
						}
							break;
						case 58: {
							buyItem(8);
						}
							break;
						case 59: {
							buyItem(9);
						}
							break;
						case 60: {
							buyItem(10);
						}
							break;
						case 61: {
							buyItem(11);
						}
							break;
						case 62: {
							buyItem(12);
						}
							break;
						case 63: {
							buyItem(13);
						}
							break;
						case 64: {
							buyItem(14);
						}
							break;

						case 65: {
							buyItem(15);
						}
							break;
						case 66: {
							buyItem(16);
						}
							break;
						case 67: {
							buyItem(17);
						}
							break;
						case 68: {
							buyItem(18);
						}
							break;
						case 69: {
							buyItem(19);
						}
							break;
						case 70: {
							buyItem(20);
						}
							break;
						case 71: {
							buyItem(21);
						}
							break;
						case 72: {
							buyItem(22);
						}
							break;
						case 73: {
							buyItem(23);
						}
							break;
						case 74: {
							buyItem(24);
						}
							break;

						case 75: {
							buyItem(25);
						}
							break;
						case 76: {
							buyItem(26);
						}
							break;
						case 77: {
							buyItem(27);
						}
							break;
						case 78: {
							buyItem(28);
						}
							break;
						case 79: {
							buyItem(29);
						}
							break;
						case 80: {
							buyItem(30);
						}
							break;
						case 81: {
							buyItem(31);
						}
							break;
						case 82: {
							buyItem(32);
						}
							break;
						case 83: {
							buyItem(33);
						}
							break;
						case 84: {
							buyItem(34);
						}
							break;

						case 85: {
							buyItem(35);
						}
							break;
						case 86: {
							buyItem(36);
						}
							break;
						case 87: {
							buyItem(37);
						}
							break;
						case 88: {
							buyItem(38);
						}
							break;
						case 89: {
							buyItem(39);
						}
							break;
						case 90:
						case 91:
						case 92:
						case 93:
						case 94:
						case 95:
						case 96:
						case 97:
						case 98:
						case 99:
						case 100:
						case 101:
						case 102:
						case 103:
						case 104:
						case 105:
						case 106:
						case 107:
						case 108:
						case 109: {
							// Codes 90 to 109 map onto items 40 to 59: 90 gives 40, 109 gives 40 +
							// 19 = 59.
							buyItem(40 + msg.what - 90);
						}
							break;

					}
				}
				
			}
			catch (Exception localExcept)
			{
				Log.e("fff", "message " + msg.what + " failed", localExcept);
			}
		}
	}

	public static int Zero(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Divides by the display density and rounds half up for non-negative input. Example: 50 at
		// density 3.0 gives 16.67 + 0.5 = 17.17, cast to 17.
		return (int) (pxValue / scale + 0.5f);
	}

	public void TagNativeMid(){
		Log.e("fff", "############# hideNative " );
	}

	public static void onItemBought(int item){
		Log.e("fff", "#####onItemBought = " + item );
		// Forwards the bought item id to native code unchanged.
		notifyItemBought(item);
	}

	public static void ThankGameOfferwallRollerskating(int coins){
		Log.e("fff", "#####ThankGameOfferwallRollerskating = " + coins );
		notifyOfferwallCoinsGot(coins);
	}

	/**
	 * Implemented in the native game library; each passes its value on to the C++ side.
	 */
	public static native void sendVideoWatched(String s);
	public static native void notifyItemBought(int id);
	public static native void sendVideoStatus(int status);
	public static native void notifyOfferwallCoinsGot(int coins);
	public static native void sendOfferwallStatus(int status);
	public static native void notifyShowOurBigAd(int type);

	public  void loadTTAds(){

		Log.e("fff", "#############################loadTTAds#######################" );

		// Run at tick 5 and again for each message 201, in this order.
		loadFullScreenVideoAd();
		loadTTRewardAd();
		loadTTExpressAd();

	}

	public void PropertyKd_treesAdMid(){

	}

	public void winLevel(int level
	) {
	}

	public void showIntegrityMid() {
	}
}
