/*
 * Stand-in for the Swarm SDK's SwarmLeaderboard. A board keeps each user's best score and ranks
 * the users from 1, highest score first; pages hold 25 rows. Scores are recorded for the
 * logged-in player.
 */
package com.swarmconnect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class SwarmLeaderboard {

	public enum DateRange { ALL }

	public enum SocialScope { ALL }

	public interface GotLeaderboardsListCB {
		void gotList(List<SwarmLeaderboard> list);
	}

	public interface GotLeaderboardCB {
		void gotLeaderboard(SwarmLeaderboard leaderboard);
	}

	public interface GotScoresCB {
		void gotScores(int page, List<SwarmLeaderboardScore> scores);
	}

	public interface SubmitScoreCB {
		void scoreSubmitted(int rank);
	}

	static final int PAGE_SIZE = 25;

	public int id;
	/**
	 * Each user's best row, keyed by user id.
	 */
	private final LinkedHashMap<Integer, SwarmLeaderboardScore> bestScores = new LinkedHashMap<Integer, SwarmLeaderboardScore>();

	SwarmLeaderboard(int id) {
		this.id = id;
	}

	public static void getLeaderboardsList(GotLeaderboardsListCB callback) {
		callback.gotList(new ArrayList<SwarmLeaderboard>(Swarm.leaderboards().values()));
	}

	/**
	 * Gives null for an id that is not in the data.
	 */
	public static void getLeaderboardById(int id, GotLeaderboardCB callback) {
		callback.gotLeaderboard(Swarm.leaderboards().get(id));
	}

	/**
	 * Records the score for the logged-in player and gives the player's rank, -1 when the board
	 * is unknown or nobody is logged in.
	 */
	public static void submitScore(int id, float score, String data, SubmitScoreCB callback) {
		SwarmLeaderboard leaderboard = Swarm.leaderboards().get(id);
		int rank = -1;
		if (leaderboard != null && Swarm.user != null) {
			rank = leaderboard.record(Swarm.user, score);
		}
		callback.scoreSubmitted(rank);
	}

	public void submitScore(float score) {
		if (Swarm.user != null) {
			record(Swarm.user, score);
		}
	}

	public static void showLeaderboard(int id) {
		System.out.println("Swarm leaderboard " + id);
		for (SwarmLeaderboardScore row : Swarm.leaderboards().get(id).ranked()) {
			System.out.println(row.rank + " " + row.user.username + " " + row.score);
		}
	}

	public void getPageOfScores(int page, DateRange range, SocialScope scope, GotScoresCB callback) {
		List<SwarmLeaderboardScore> rows = ranked();
		int from = Math.min(page * PAGE_SIZE, rows.size());
		int to = Math.min(from + PAGE_SIZE, rows.size());
		callback.gotScores(page, new ArrayList<SwarmLeaderboardScore>(rows.subList(from, to)));
	}

	/**
	 * Gives the page holding the logged-in player's row, or an empty list when there is none.
	 */
	public void getPageOfScoresForCurrentUser(DateRange range, GotScoresCB callback) {
		int index = indexOf(Swarm.user);
		if (index < 0) {
			callback.gotScores(0, new ArrayList<SwarmLeaderboardScore>());
		} else {
			getPageOfScores(index / PAGE_SIZE, range, SocialScope.ALL, callback);
		}
	}

	/**
	 * Keeps the user's best score and gives the user's rank.
	 */
	int record(SwarmUser user, float score) {
		SwarmLeaderboardScore best = bestScores.get(user.userId);
		if (best == null || best.score < score) {
			bestScores.put(user.userId, new SwarmLeaderboardScore(user, score));
		}
		return indexOf(user) + 1;
	}

	private int indexOf(SwarmUser user) {
		List<SwarmLeaderboardScore> rows = ranked();
		for (int i = 0; user != null && i < rows.size(); i++) {
			if (rows.get(i).user.userId == user.userId) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The rows, highest score first, ranked from 1.
	 */
	List<SwarmLeaderboardScore> ranked() {
		List<SwarmLeaderboardScore> rows = new ArrayList<SwarmLeaderboardScore>(bestScores.values());
		Collections.sort(rows, (a, b) -> Float.compare(b.score, a.score));
		for (int i = 0; i < rows.size(); i++) {
			rows.get(i).rank = i + 1;
		}
		return rows;
	}
}
