/*
 * Calls Game's Play Games entry points and reads the outcome from the static scores, unlocked and
 * events collections on Games, the sign-in client and the TanC log. answerSignIn stands in for the
 * account picker: it takes the next activity started for a result, checks that it is the sign-in
 * action and answers it. The @Before method signs out and empties all three collections, because
 * these statics outlive a test.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

import lll.free.mahjong.connect.mahj.R;

/**
 * Google Play Games through the game activity: sign-in, leaderboards, achievements and events.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
	/**
	 * This is the action that every sign-in request from the game must carry.
	 */
	private static final String SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

	@Before
	public void signedOut() {
		GoogleSignIn.getClient(null, null).signOut();
		Games.scores.clear();
		Games.unlocked.clear();
		Games.events.clear();
	}

	/** Answers the sign-in screen that the game asked for, as the account picker would. */
	private static void answerSignIn(Game game, Intent result) {
		ShadowActivity.IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(SIGN_IN, request.intent.getAction());
		// A null result is answered as RESULT_CANCELED with no data. Any other result is answered
		// as RESULT_OK carrying that intent.
		shadowOf(game).receiveResult(request.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
		// Idling runs the work that the result handler posts to the main looper.
		Run.idle();
	}

	private static void signIn(Game game) {
		// This starts the interactive sign-in, which answerSignIn then answers with an account
		// named Player.
		game.onSignVeeButtonSystem();
		answerSignIn(game, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, "Player"));
	}

	@Test
	public void signInWithAnAccountAndTheNextResumeSignsInSilently() {
		ActivityController<Game> controller = Run.game();
		signIn(controller.get());
		assertNotNull(GoogleSignIn.getLastSignedInAccount(controller.get()));
		// The pause and resume cycle triggers a silent sign-in, which the test expects to log
		// success exactly once.
		controller.pause().resume();
		Run.idle();
		assertEquals(1, Run.count("TanC", "trySilentSignIn(): success"));
	}

	@Test
	public void cancelledSignInShowsTheFailureAndSetsNoClient() {
		Game game = Run.game().get();
		game.onSignVeeButtonSystem();
		answerSignIn(game, null);
		// A cancelled sign-in shows an alert whose message starts with the failure text.
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.startsWith("Login to google play failed:"));
		// The client fields are read by reflection, and all three must stay null.
		assertNull(ReflectionHelpers.getField(game, "leaderboardsClient"));
		assertNull(ReflectionHelpers.getField(game, "achievementsClient"));
		assertNull(ReflectionHelpers.getField(game, "eventsClient"));
	}

	@Test
	public void leaderboardAsksForSignInWhenSignedOutAndOpensWhenSignedIn() {
		Game game = Run.game().get();
		// While signed out, the first leaderboard request starts sign-in instead. After the
		// sign-in is answered, a second request opens the board, whose "leaderboard" extra names
		// the leaderboard_leaderboard string.
		game.onArchitectureByteRequested();
		answerSignIn(game, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, "Player"));
		game.onArchitectureByteRequested();
		Run.idle();
		Intent board = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(game.getString(R.string.leaderboard_leaderboard), board.getStringExtra("leaderboard"));
	}

	@Test
	public void achievementsScreenAndLevelScoresOnlyWhenSignedIn() {
		Game game = Run.game().get();
		// A score sent while signed out is dropped. After sign-in the same score of 3 is posted
		// under leaderboard_leaderboard.
		game.submitScoreCheerSecond(3);
		assertTrue(Games.scores.isEmpty());

		signIn(game);
		game.onShowAchievementsRequested();
		Run.idle();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", shadowOf(game).getNextStartedActivityForResult().intent.getAction());
		game.submitScoreCheerSecond(3);
		assertEquals(Long.valueOf(3), Games.scores.get(game.getString(R.string.leaderboard_leaderboard)));
	}

	@Test
	public void startedAndFinishedGamesAreRecorded() {
		Game game = Run.game().get();
		signIn(game);
		// Starting a game with false adds exactly 1 to the event_start event.
		game.onStartGameRequested(false);
		assertEquals(Long.valueOf(1), Games.events.get(game.getString(R.string.event_start)));

		// A score of 120 unlocks exactly four achievements: prime, arrogant, humble and leet. It
		// also posts 120 to leaderboard_hard and adds 1 to event_number_chosen.
		game.onSuspendScore(120);
		assertEquals(new HashSet<>(Arrays.asList(game.getString(R.string.achievement_prime), game.getString(R.string.achievement_arrogant),
				game.getString(R.string.achievement_humble), game.getString(R.string.achievement_leet))), Games.unlocked);
		assertEquals(Long.valueOf(120), Games.scores.get(game.getString(R.string.leaderboard_hard)));
		assertEquals(Long.valueOf(1), Games.events.get(game.getString(R.string.event_number_chosen)));
	}

	@Test
	public void signOutDropsTheClientsAndSilentSignInFails() {
		ActivityController<Game> controller = Run.game();
		Game game = controller.get();
		signIn(game);
		game.onSignOutEnemyActive();
		Run.idle();
		assertNull(ReflectionHelpers.getField(game, "leaderboardsClient"));
		// The failure count is read before resuming, so only the silent attempt made by this
		// resume is counted.
		long failures = Run.count("TanC", "trySilentSignIn(): failure");
		controller.pause().resume();
		Run.idle();
		assertEquals(failures + 1, Run.count("TanC", "trySilentSignIn(): failure"));
	}
}
