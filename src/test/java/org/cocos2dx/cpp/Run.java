package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * What the tests share: starting the game activity, running the main looper, reading the log.
 */
final class Run {
	static ActivityController<Game> game() {
		return Robolectric.buildActivity(Game.class).setup();
	}

	/** Runs the main looper for that much app time; Game ticks once a second. */
	static void millis(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The game sends a code through cppMsgSendToJava; the main looper carries it out. */
	static void send(Game game, int code) {
		game.cppMsgSendToJava(code);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	static long count(String tag, String start) {
		return log(tag).stream().filter(message -> message.startsWith(start)).count();
	}
}
