package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Google Play Games' leaderboards (see Games): a leaderboard keeps its best score.
 */
public class LeaderboardsClient {
	public Task<Intent> getLeaderboardIntent(String leaderboardId) {
		return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboard", leaderboardId));
	}

	public void submitScore(String leaderboardId, long score) {
		Games.scores.merge(leaderboardId, score, Math::max);
		Log.i("Games", "score " + leaderboardId + " " + score);
	}
}
