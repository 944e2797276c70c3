/*
 * Drives the game activity through Run: starts it under Robolectric, moves the main looper on in
 * app time, sends codes through cppMsgSendToJava, and checks the results in log tags, started
 * intents and ad readiness. The log tags checked are game, AudienceNetwork, AdMob and Billing.
 * Some tests change static fields such as FoxSimulator.mu_MouseAssemblyAds and
 * CJni.pr_ObjectEncourageShowed, and these outlive a test, so those tests set them again or reset
 * them.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import lll.free.mahjong.connect.mahj.R;

/**
 * Game's ticks and the codes that the game sends through cppMsgSendToJava; the game library's log
 * (tag "game") shows what reached the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Test
	public void ticksHideTheSplashAndReportAdStatusEveryThreeTicksFromTickFive() {
		Game game = Run.game().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		// The test expects the splash as the second child of the content view, above the view at
		// index 0.
		View splash = content.getChildAt(1);
		assertTrue(splash instanceof ImageView);

		// At one tick a second, three ticks leave the splash visible and the fourth hides it, all
		// before the game is told anything.
		Run.millis(3000);
		assertEquals(View.VISIBLE, splash.getVisibility());
		Run.millis(1000);
		assertEquals(View.GONE, splash.getVisibility());
		assertEquals(0, Run.log("game").size());

		// Tick five sends the first pair of status lines. Ticks six and seven add none, so the
		// count stays at 2, and tick eight adds the next pair, giving 4.
		Run.millis(1000);
		assertEquals(Arrays.asList("sendVideoStatus 1", "sendOfferwallStatus 1"), Run.log("game"));
		Run.millis(2000);
		assertEquals(2, Run.log("game").size());
		Run.millis(1000);
		assertEquals(4, Run.log("game").size());
	}

	@Test
	public void videoRequestShowsOnTheNextTickAndItsCompletionReachesTheGame() {
		Game game = Run.game().get();
		// Code 8 only asks for the video; nothing reaches the game until the next tick runs.
		Run.send(game, 8);
		assertEquals(0, Run.count("game", "sendVideoWatched"));

		// Within that one tick the rewarded video is shown and its completion is passed on as
		// sendVideoWatched.
		Run.millis(1000);
		assertEquals(1, Run.count("AudienceNetwork", "show RewardedVideoAd"));
		assertEquals(1, Run.count("game", "sendVideoWatched"));
	}

	@Test
	public void interstitialShowsAtMostOnceInTwentyTicks() {
		Game game = Run.game().get();
		// One tick runs first, and the first interstitial request after it is shown.
		Run.millis(1000);
		Run.send(game, 3);
		assertEquals(1, Run.count("AudienceNetwork", "show InterstitialAd"));

		// The first interstitial was shown around tick 1. Twenty more ticks, reaching tick 21, are
		// not enough for code 9 to show another; one more tick, reaching tick 22, is.
		Run.millis(20000);
		Run.send(game, 9);
		assertEquals(1, Run.count("AudienceNetwork", "show InterstitialAd"));

		Run.millis(1000);
		Run.send(game, 9);
		assertEquals(2, Run.count("AudienceNetwork", "show InterstitialAd"));
	}

	@Test
	public void noInterstitialOnceNoAdsWasBought() {
		// The flag is set before the activity is built so that start-up already sees it. The
		// finally block clears it because the static would otherwise carry into later tests.
		FoxSimulator.mu_MouseAssemblyAds = true;
		try {
			Game game = Run.game().get();
			game.cppMsgSendToJava(201);
			Run.millis(1000);
			Run.send(game, 3);
			// Counting every message that starts with "show" checks that no AudienceNetwork ad of
			// any kind appeared.
			assertEquals(0, Run.count("AudienceNetwork", "show"));
			assertTrue(IronSource.isInterstitialReady());
		} finally {
			FoxSimulator.mu_MouseAssemblyAds = false;
		}
	}

	@Test
	public void storeShareAndQuit() {
		Game game = Run.game().get();
		ShadowActivity shadow = shadowOf(game);
		String store = "market://details?id=lll.free.mahjong.connect.mahj";
		// Codes 0 and 30 both open the store page with ACTION_VIEW.
		for (int code : new int[] {0, 30}) {
			Run.send(game, code);
			Intent market = shadow.getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, market.getAction());
			assertEquals(store, market.getDataString());
		}

		Run.send(game, 1);
		Intent chooser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent travels inside the chooser as EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(game.getString(R.string.subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text begins with the content string, a space and the app name, and ends with the
		// store id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(game.getString(R.string.content) + " " + game.getString(R.string.app_name)));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=lll.free.mahjong.connect.mahj"));

		assertFalse(game.isFinishing());
		// Code 2 finishes the activity.
		Run.send(game, 2);
		assertTrue(game.isFinishing());
	}

	@Test
	public void purchasesReachTheGameOnlyWhenPaid() {
		Game game = Run.game().get();
		// Code 51 maps to item1 and code 95 to item45, a difference of 50 in both cases. The
		// unpaid item1 purchase never reaches the game.
		Run.send(game, 51);
		assertEquals(1, Run.count("Billing", "purchase item1"));
		assertEquals(0, Run.count("game", "notifyItemBought"));

		// Only a purchase marked paid through payNextPurchaseOf ends in notifyItemBought with the
		// item number.
		BillingClient.payNextPurchaseOf("item45");
		Run.send(game, 95);
		assertEquals(Arrays.asList("notifyItemBought 45"), Run.log("game"));
	}

	@Test
	public void showMoreAsksTheGameForItsOwnPromotion() {
		Game game = Run.game().get();
		// Code 7 is answered with no Java-side ad; the game itself gets notifyShowOurBigAd 0.
		Run.send(game, 7);
		assertEquals(Arrays.asList("notifyShowOurBigAd 0"), Run.log("game"));
	}

	@Test
	public void appOpenAdShowsAtAQuickStartOrLaterOnRequestOverTheGame() throws InterruptedException {
		// A new process: no app-open ad shown yet (static fields outlive a test here).
		CJni.pr_ObjectEncourageShowed = 0;
		Game game = Run.game().get();
		// A fresh start shows one app-open ad at once. A later code 35 adds nothing while that ad
		// counts as shown.
		assertEquals(1, Run.count("AdMob", "show"));
		Run.send(game, 35);
		assertEquals(1, Run.count("AdMob", "show"));

		// A load that lands 2.1 s or more after the start waits for the game's request.
		CJni.pr_ObjectEncourageShowed = 0;
		long loads = Run.count("AdMob", "load");
		// Building a manager starts exactly one AdMob load. The load count is taken first so that
		// only this load is measured.
		new AppOpenManager((MyApplication) game.getApplication());
		assertEquals(loads + 1, Run.count("AdMob", "load"));
		// Thread.sleep passes real time, not looper time.
		Thread.sleep(2200);
		ActivityController<TakeControl> splash = Robolectric.buildActivity(TakeControl.class).setup();
		// Setting up the splash activity is expected to leave CJni.pr_StartMirrorPseudo at 1.
		assertEquals(1, CJni.pr_StartMirrorPseudo);
		game = Run.game().get();
		splash.pause().stop().destroy();

		// Any ready IronSource interstitial is used up first. After that, readiness after code 201
		// comes from that code alone, and no extra AdMob load may follow.
		if (IronSource.isInterstitialReady()) {
			IronSource.showInterstitial();
		}
		Run.send(game, 201);
		assertTrue(IronSource.isInterstitialReady());
		assertEquals(loads + 1, Run.count("AdMob", "load"));

		// Two requests produce exactly one more show, two in all, and that show is logged as over
		// Game.
		Run.send(game, 35);
		Run.send(game, 35);
		List<String> shown = Run.log("AdMob").stream().filter(message -> message.startsWith("show")).collect(Collectors.toList());
		assertEquals(2, shown.size());
		assertTrue(shown.get(1).endsWith(" over Game"));
	}

	@Test
	public void invalidatedAdsAreLoadedAgainWithTheirListenersAndNoVideoIsReadyAfterDestroy() {
		ActivityController<Game> controller = Run.game();
		Game game = controller.get();
		// Destroying the activity turns the video's readiness from true to false.
		assertTrue(game.isVideoAdReady());
		controller.destroy();
		assertFalse(game.isVideoAdReady());

		Game next = Run.game().get();
		List<BooleanSupplier> shows = Arrays.asList(next::tryShowInterstitialAd, next::tryShowInterstitialAdMid, next::tryShowInterstitialAdLow,
				next::tryShowRewardedVideo, next::tryShowRewardedVideoMid, next::tryShowRewardedVideoLow);
		// Moving the clock on 61 minutes makes all six tryShow calls return false. The next idle
		// lets the reloaded ads arrive.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
		for (BooleanSupplier show : shows) {
			assertFalse(show.getAsBoolean());
		}
		// Each shown ad is dismissed or closed, and its listener loads the next one.
		for (int round = 0; round < 2; round++) {
			Run.idle();
			for (BooleanSupplier show : shows) {
				assertTrue(show.getAsBoolean());
			}
		}
	}
}
