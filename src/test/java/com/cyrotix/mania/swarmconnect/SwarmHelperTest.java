/*
 * Tests AndroidResolver's Swarm calls after the login that @Before runs: initaializeSwarm, then
 * loadSwarmAtInitial. A time-trial score is expected to reach its board and the ordered top list,
 * a mode with no board submits nothing, and a given achievement unlocks. playerPage collects the
 * server's rows through the callbacks and returns the list they filled.
 */
package com.cyrotix.mania.swarmconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyrotix.mania.AndroidResolver;
import com.swarmconnect.SwarmAchievement;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.SwarmLeaderboardScore;
import com.t4t.jellydashmania.GameProperty;
import com.t4t.jellydashmania.swarm.SwarmUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwarmHelperTest {

	private AndroidResolver resolver;

	@Before
	public void logIn() {
		resolver = new AndroidResolver(Robolectric.buildActivity(Activity.class).get(), null);
		resolver.initaializeSwarm();
		resolver.loadSwarmAtInitial();
	}

	@Test
	public void scoreInTimeTrialReachesItsBoard() {
		resolver.submitSwarmScore(1, 30);
		HashMap<Integer, SwarmUserInfo> top = new HashMap<Integer, SwarmUserInfo>();
		resolver.setScoreList(top, 1);
		// data file: anna 40, user 3 (no name) 25, ben 12
		assertEquals(4, top.size());
		assertEquals("player", top.get(1)._username);
		assertEquals(30f, top.get(1)._score, 0f);
		// A row with no name shows the user id instead.
		assertEquals("3", top.get(2)._username);

		resolver.setUserPosition(1);
		// The position counts from 1, so the player at map key 1 is at position 2.
		assertEquals(2, resolver.getUserPosition());
		assertTrue(resolver.getPlayerInformation()._isCurrentPlayer);
		assertEquals(2, resolver.getPlayerInformation()._rank);

		// List type 2 finds no rows here, and the call empties the map it is given, which held
		// four entries.
		Leaderboards.setLeaderboardScoreList(top, 2);
		assertTrue(top.isEmpty());
	}

	@Test
	public void modeWithoutBoardSubmitsNothing() throws Exception {
		// GameProperty has no setter, so reflection forces mode 3. The finally block puts back 1
		// on the shared singleton so that later tests still play the time trial.
		Field mode = GameProperty.class.getDeclaredField("m_currentGameMode");
		mode.setAccessible(true);
		mode.setInt(GameProperty.getInstance(), 3);
		try {
			resolver.submitSwarmScore(3, 99);
		} finally {
			mode.setInt(GameProperty.getInstance(), 1);
		}
		// No row on the time-trial page may carry the 99.
		for (SwarmLeaderboardScore row : playerPage()) {
			assertFalse(row.score == 99f);
		}
	}

	@Test
	public void givingAnAchievementUnlocksIt() {
		Achievements.loadAchievements();
		Achievements.giveAchievement(1);
		final List<SwarmAchievement> list = new ArrayList<SwarmAchievement>();
		// Only the first listed achievement is expected to be unlocked.
		SwarmAchievement.getAchievementsList(list::addAll);
		assertTrue(list.get(0).unlocked);
		assertFalse(list.get(1).unlocked);
	}

	/** The time-trial page that holds the player's row, as the server has it. */
	public static List<SwarmLeaderboardScore> playerPage() {
		final List<SwarmLeaderboardScore> rows = new ArrayList<SwarmLeaderboardScore>();
		// Board 13846 is the same id that FirstSubmitTest submits to directly.
		SwarmLeaderboard.getLeaderboardById(13846, leaderboard ->
			leaderboard.getPageOfScoresForCurrentUser(SwarmLeaderboard.DateRange.ALL, (page, scores) -> rows.addAll(scores)));
		return rows;
	}
}
