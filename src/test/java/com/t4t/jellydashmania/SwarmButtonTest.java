/*
 * Checks the first Swarm login started from the win screen while swarm.enabled is false. The win
 * screen shows one Swarm button. A tap on it, then a pause and a resume, logs in, removes the
 * button, loads the top board and puts the round's score on the server.
 */
package com.t4t.jellydashmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyrotix.device.Device;
import com.cyrotix.mania.swarmconnect.SwarmHelper;
import com.cyrotix.mania.swarmconnect.SwarmHelperTest;
import com.swarmconnect.Swarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwarmButtonTest {

	@Test
	public void firstLoginFromTheWinScreen() throws Exception {
		// Set before Device creates the activity, so every Swarm.isEnabled call reads false.
		System.setProperty("swarm.enabled", "false");
		Device device = new Device();
		GameTest.playRound(device, 2);
		assertEquals("LevelWinScreen", device.waitFor("LevelWinScreen"));
		LevelWinScreen screen = (LevelWinScreen) ((CyroTixMania) device.activity.getApplicationListener()).getScreen();
		assertFalse(Swarm.isLoggedIn());
		assertNotNull(screen.swarmButtonGroup.getStage());
		assertEquals(1, screen.swarmButtonGroup.getChildren().size);

		device.tap(360, 80);
		device.pause();
		device.resume();

		assertTrue(Swarm.isLoggedIn());
		assertEquals(0, screen.swarmButtonGroup.getChildren().size);
		assertTrue(GameTest.scoreMap(LevelWinScreen.class, "topScorePage").size() > 0);
		// Index 3, because 40, 25 and 12 all rank above a score of 2.
		assertEquals(2f, SwarmHelperTest.playerPage().get(3).score, 0f);
		assertFalse(SwarmHelper.isEnabled);
		device.finish();
	}
}
