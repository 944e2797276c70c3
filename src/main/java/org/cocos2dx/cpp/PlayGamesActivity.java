/*
 * Connects the activity to Google Play Games and forwards game events to achievements,
 * leaderboards and event counters. onCreate builds the sign-in client, and every onResume tries a
 * silent sign-in. A success goes to onConnected, which builds the four games clients from the
 * account; a failure goes to onDisconnected, which clears three of them. Interactive sign-in goes
 * through startSignIn and returns through onActivityResult with RC_SIGN_IN. The public methods are
 * entry points from the game, and the clients they use are assigned only in onConnected, so those
 * calls depend on a completed sign-in.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.EventsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import lll.free.mahjong.connect.mahj.R;

public class PlayGamesActivity extends FacebookAdActivity {
    private static final String TAG = "TanC";
	/**
	 * Request code for screens whose result is not needed; onActivityResult handles only
	 * RC_SIGN_IN.
	 */
	private static final int RC_UNUSED = 5001;
    private static final int RC_SIGN_IN = 9001;
    /**
     * Built in onCreate; startSignIn and signOut use it without a null check, so they need
     * onCreate to have run.
     */
    private GoogleSignInClient signInClient = null;
    /**
     * Set to null until onConnected runs, and set back to null by onDisconnected.
     */
    private AchievementsClient achievementsClient = null;
    private LeaderboardsClient leaderboardsClient = null;
    /**
     * Assigned only in onConnected; startGame and onSuspendScore call it directly, so they need a
     * prior successful sign-in.
     */
    private EventsClient eventsClient;
    private PlayersClient playersClient;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DEFAULT_GAMES_SIGN_IN asks for the games scope that the Games clients need.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();
        signInClient = GoogleSignIn.getClient(this, signInOptions);
    }

    /**
     * Builds a list of problems and shows it in a dialog only when at least one was found.
     */
    private void checkResourceIds() {
        // Warn about setup problems that keep the games services from working.
        StringBuilder problems = new StringBuilder();
        if (getPackageName().startsWith("com.google.")) {
            problems.append("- Package name start with com.google.*\n");
        }
        int[] resourceIds = {
                R.string.app_id,
                R.string.achievement_prime,
                R.string.achievement_really_bored,
                R.string.achievement_bored,
                R.string.achievement_humble,
                R.string.achievement_arrogant,
                R.string.achievement_leet,
                R.string.leaderboard_leaderboard,
                R.string.leaderboard_hard,
                R.string.event_start,
                R.string.event_number_chosen
        };
        // The break stops the loop at the first string starting with "YOUR_", so several such ids
        // still add only one line.
        for (int id : resourceIds) {
            if (getString(id).startsWith("YOUR_")) {
                problems.append("- Placeholders(YOUR_*) in ids.xml need updating\n");
                break;
            }
        }
        if (problems.length() > 0) {
            problems.insert(0, "The following problems were found:\n\n");
            problems.append("\nThese problems may prevent the app from working properly.")
                    .append("\n\nSee the TODO window in Android Studio for more information");
            new AlertDialog.Builder(this).setMessage(problems.toString())
                    .setNeutralButton(android.R.string.ok, null).create().show();
        }
    }

    /**
     * Checks only the cached last account, so it can be true before onConnected has built the
     * clients for this session.
     */
    private boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    private void trySilentSignIn() {
        Log.d(TAG, "trySilentSignIn()");
        if(null != signInClient) {
	        // The listener is tied to this activity, so the library drops it when the activity
	        // stops.
	        signInClient.silentSignIn().addOnCompleteListener(this,
	                new OnCompleteListener<GoogleSignInAccount>() {
	                    @Override
	                    public void onComplete(Task<GoogleSignInAccount> task) {
	                        if (task.isSuccessful()) {
	                            Log.d(TAG, "trySilentSignIn(): success");
	                            onConnected(task.getResult());
	                        } else {
	                            Log.d(TAG, "trySilentSignIn(): failure", task.getException());
	                            onDisconnected();
	                        }
	                    }
	                });
        }
    }

    private void startSignIn() {
        Intent intent = signInClient.getSignInIntent();
        // The outcome comes back in onActivityResult under RC_SIGN_IN.
        startActivityForResult(intent, RC_SIGN_IN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the clients are rebuilt after returning from the sign-in,
        // achievements or leaderboard screens.
        trySilentSignIn();
    }

    private void signOut() {
        Log.d(TAG, "signOut()");
        if (!isSignedIn()) {
            Log.w(TAG, "signOut() called, but was not signed in!");
            return;
        }
        signInClient.signOut().addOnCompleteListener(this,
                new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        boolean successful = task.isSuccessful();
                        Log.d(TAG, "signOut(): " + (successful ? "success" : "failed"));
                        // The clients are cleared whether or not the sign-out succeeded.
                        onDisconnected();
                    }
                });

    }


    public void onStartGameRequested(boolean hardMode) {
        startGame(hardMode);
    }

    public void onShowAchievementsRequested() {
        // No sign-in check is made here; this needs achievementsClient to be set by onConnected.
        achievementsClient.getAchievementsIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, RC_UNUSED);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        handleError(e, getString(R.string.achievements_exception));
                    }
                });
    }

    public void onArchitectureByteRequested() {
        // A signed-out user gets the sign-in screen instead, and the leaderboard only opens on a
        // later call.
        if (!isSignedIn()) {
            startSignIn();
            return;
        }
    	// Can be null when a cached account exists but onConnected has not run yet; in that case
    	// nothing happens.
    	if(null != leaderboardsClient) {
	        leaderboardsClient.getLeaderboardIntent(getString(R.string.leaderboard_leaderboard))
	                .addOnSuccessListener(new OnSuccessListener<Intent>() {
	                    @Override
	                    public void onSuccess(Intent intent) {
	                        startActivityForResult(intent, RC_UNUSED);
	                    }
	                })
	                .addOnFailureListener(new OnFailureListener() {
	                    @Override
	                    public void onFailure(Exception e) {
	                        handleError(e, getString(R.string.leaderboards_exception));
	                    }
	                });
    	}
    }

    private void handleError(Exception e, String details) {
        // Stays 0 for exceptions that are not ApiException, so the message then shows status 0.
        int status = 0;

        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            status = apiException.getStatusCode();
        }

        // The format string receives the details text, the status code and the exception, in that
        // order.
        String message = getString(R.string.status_exception_error, details, status, e);

        new AlertDialog.Builder(this)
                .setMessage(message)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    private void startGame(boolean hardMode) {
        // Count one more started game.
        eventsClient.increment(getString(R.string.event_start), 1);
    }

    public void onSuspendScore(int score) {
        // Achievements and score are handled first; unlockAchievements does nothing when signed
        // out.
        unlockAchievements(score);
        // Count one more finished game.
        eventsClient.increment(getString(R.string.event_number_chosen), 1);
    }


    private void showAchievementMessage(String title) {
        // The toast appears only when no account is signed in.
        if (!isSignedIn()) {
            Toast.makeText(this, getString(R.string.achievement) + ": " + title,
                    Toast.LENGTH_LONG).show();
        }
    }

    private void unlockAchievements(int score) {
        if (!isSignedIn()) {
            return;
        }
        // All four unlocks happen on every call once signed in, whatever the score; the score
        // itself only goes to the hard leaderboard.
        achievementsClient.unlock(getString(R.string.achievement_prime));
        achievementsClient.unlock(getString(R.string.achievement_arrogant));
        achievementsClient.unlock(getString(R.string.achievement_humble));
        achievementsClient.unlock(getString(R.string.achievement_leet));
        leaderboardsClient.submitScore(getString(R.string.leaderboard_hard), score);
    }

    /**
     * Submits level as the score on the main leaderboard, and does nothing when signed out or
     * before the client exists.
     */
    public void submitScoreCheerSecond(int level) {
        if (!isSignedIn()) {
            return;
        }
    	if(null != leaderboardsClient) {
    		leaderboardsClient.submitScore(getString(R.string.leaderboard_leaderboard), level);
    	}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case RC_SIGN_IN:
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
                try {
                    // getResult with ApiException.class throws on a failed or cancelled sign-in,
                    // and the catch below handles it.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    onConnected(account);
                } catch (ApiException apiException) {
                    String message = apiException.getMessage();
                    // A null or empty message is replaced by the generic signin_other_error text.
                    if (message == null || message.isEmpty()) {
                        message = getString(R.string.signin_other_error);
                    }
                    onDisconnected();
                    new AlertDialog.Builder(this).setMessage("Login to google play failed:"+message)
                            .setNeutralButton(android.R.string.ok, null).show();
                }
                break;
        }
    }

    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        // All four clients come from the same account, so the achievements, leaderboards, events
        // and player data all belong to that user.
        achievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
        leaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);
        eventsClient = Games.getEventsClient(this, googleSignInAccount);
        playersClient = Games.getPlayersClient(this, googleSignInAccount);

        playersClient.getCurrentPlayer().addOnCompleteListener(
                new OnCompleteListener<Player>() {
                    @Override
                    public void onComplete(Task<Player> task) {
                        // On success the display name is fetched but not stored; on failure an
                        // error dialog is shown.
                        if (task.isSuccessful()) {
                            task.getResult().getDisplayName();
                        } else {
                            Exception e = task.getException();
                            handleError(e, getString(R.string.players_exception));
                        }
                    }
                });

    }

    /**
     * eventsClient is not cleared here.
     */
    private void onDisconnected() {
        Log.d(TAG, "onDisconnected()");

        achievementsClient = null;
        leaderboardsClient = null;
        playersClient = null;

    }

	/**
	 * Public entry point that starts the interactive sign-in.
	 */
	public void onSignVeeButtonSystem() {
		startSignIn();
	}

	/**
	 * Public entry point that signs out and then clears the clients.
	 */
	public void onSignOutEnemyActive() {
		signOut();
	}
}
