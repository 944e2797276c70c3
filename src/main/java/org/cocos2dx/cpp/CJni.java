package org.cocos2dx.cpp;

/**
 * State shared between the activities, the app-open ad and the game's JNI calls.
 */
public class CJni {
	/** The game activity, set in Game.onCreate. */
	public static Game pr_Smart;
	/** The app-open ad, published when the app comes to the foreground. */
	public static AppOpenManager pr_LowMelbourne;
	/** 1 once an app-open ad has been shown (or counted as shown). */
	public static int pr_ObjectEncourageShowed = 0;
	/** 1 while a loaded app-open ad waits to be shown. */
	public static int pr_StartMirrorPseudo = 0;
}
