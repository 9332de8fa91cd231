/*
 * Checks a login that comes from showSwarmLoginPage alone. A score sent straight to Leaderboards
 * before the boards load leaves the player's page empty. setScore followed by
 * loadLeaderBoardAtFirstLogin puts the score on the board and the player's name in the top list.
 */
package com.cyrotix.mania.swarmconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyrotix.mania.AndroidResolver;
import com.t4t.jellydashmania.swarm.SwarmUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FirstSubmitTest {

	@Test
	public void submitBeforeBoardsLoadIsDroppedButFirstTimeSubmitLands() {
		AndroidResolver resolver = new AndroidResolver(Robolectric.buildActivity(Activity.class).get(), null);
		resolver.initaializeSwarm();
		// logged in by the login page alone: no listener has loaded the boards
		resolver.showSwarmLoginPage();
		assertTrue(resolver.isSwarmLogin());

		Leaderboards.submitScore(13846, 20);
		assertTrue(SwarmHelperTest.playerPage().isEmpty());

		resolver.setScore(1, 20);
		resolver.loadLeaderBoardAtFirstLogin();
		// Index 2 is the third row: the data file's 40 and 25 rank above 20, and 12 ranks below
		// it.
		assertEquals(20f, SwarmHelperTest.playerPage().get(2).score, 0f);
		HashMap<Integer, SwarmUserInfo> top = new HashMap<Integer, SwarmUserInfo>();
		resolver.setScoreList(top, 1);
		assertEquals("player", top.get(2)._username);
	}
}
