/*
 * Holds app-wide settings as mutable static fields: ad unit ids, placement ids, keys, and flags
 * and counters that other classes read and overwrite at run time. TakeControl fills startTimes and
 * may change several of these fields on launch, and FoxFamily builds its accepted action from
 * notificationActionPrefix.
 */
package org.cocos2dx.cpp;

public class FoxSimulator {

	public static String id = "YOUR_AD_UNIT_ID_1";
	/**
	 * Copies the value id has when the class loads, so a later change to id does not reach this
	 * field; TakeControl overwrites it when splashTest is set.
	 */
	public static String appOpenAdUnitId = id;
	public static String mu_BitwiseVery = "YOUR_AD_UNIT_ID_2";
	public static String mu_ByPrize = "YOUR_AD_UNIT_ID_3";
	public static String mu_MissingAccess = "YOUR_AD_UNIT_ID_4";
	public static String mu_Northern = "YOUR_AD_UNIT_ID_5";
	public static String mu_PolicemanRecord = "YOUR_AD_UNIT_ID_6";
	public static boolean splashTest = false;
	public static boolean mu_BoorbellData = true;
	/**
	 * Number of launches before the current one, loaded by TakeControl from the start_times
	 * preference.
	 */
	public static int startTimes = 0;
	public static int mu_Every = 2;
	public static int mu_Road = 1;
	/**
	 * TakeControl sets this to true when the stored no_ads value is exactly 10000.
	 */
	public static boolean mu_MouseAssemblyAds = false;
	/**
	 * Changing this changes which broadcast action FoxFamily turns into a notification.
	 */
	public static String notificationActionPrefix = "48";
	public static String interstitialPlacementIdMid ="YOUR_PLACEMENT_ID_1";
	public static String interstitialPlacementId = "YOUR_PLACEMENT_ID_2";
	public static String rewardedVideoPlacementIdMid ="YOUR_PLACEMENT_ID_3";
	public static String rewardedVideoPlacementId = "YOUR_PLACEMENT_ID_4";
	public static String rewardedVideoPlacementIdLow = "YOUR_PLACEMENT_ID_5";
	public static String interstitialPlacementIdLow = "YOUR_PLACEMENT_ID_6";
	
	public static boolean mu_OldDtd = false;
	public static int mu_Crow = 0;
	public static int mu_Son = 0;
	public static int mu_Unlucky = 0;
	public static boolean doBigTest = false;
	
	
	public static String mu_Scared = "YOUR_LICENSE_PUBLIC_KEY";
    public static String mu_Routine = "YOUR_ROUTINE_KEY";
    public static String ironSourceAppKey = "YOUR_APP_KEY";
    
}
