/*
 * Stand-in for the game library (the game's native code, which the engine loads): each of Game's
 * native methods logs what it got through android.util.Log, tag "game".
 */
#include <jni.h>
#include <stdio.h>

static void logLine(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

static void logInt(JNIEnv *env, const char *name, jint value)
{
	char text[80];
	snprintf(text, sizeof text, "%s %d", name, (int) value);
	logLine(env, text);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoWatched(JNIEnv *env, jclass game, jstring s)
{
	char text[200];
	const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(text, sizeof text, "sendVideoWatched %s", chars);
	(*env)->ReleaseStringUTFChars(env, s, chars);
	logLine(env, text);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyItemBought(JNIEnv *env, jclass game, jint id)
{
	logInt(env, "notifyItemBought", id);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoStatus(JNIEnv *env, jclass game, jint status)
{
	logInt(env, "sendVideoStatus", status);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyOfferwallCoinsGot(JNIEnv *env, jclass game, jint coins)
{
	logInt(env, "notifyOfferwallCoinsGot", coins);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendOfferwallStatus(JNIEnv *env, jclass game, jint status)
{
	logInt(env, "sendOfferwallStatus", status);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyShowOurBigAd(JNIEnv *env, jclass game, jint type)
{
	logInt(env, "notifyShowOurBigAd", type);
}
