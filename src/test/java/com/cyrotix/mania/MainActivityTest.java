/*
 * Checks that MainActivity starts on the main menu and keeps Swarm.activeActivity in step with its
 * lifecycle. Pausing clears it and resuming sets it again. After the window loses focus, it is set
 * only once focus comes back.
 */
package com.cyrotix.mania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.cyrotix.device.Device;
import com.swarmconnect.Swarm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsOnMainMenuAndFollowsTheLifecycle() {
		Device device = new Device();
		assertEquals("MainMenuScreen", device.screen());
		assertSame(device.activity, Swarm.activeActivity);

		device.controller.pause();
		assertNull(Swarm.activeActivity);
		device.controller.resume();
		assertSame(device.activity, Swarm.activeActivity);

		// covered: the window loses focus, so the next resume waits for it
		device.pause();
		// A resume while focus is still lost leaves Swarm inactive.
		device.controller.resume();
		assertNull(Swarm.activeActivity);
		device.controller.windowFocusChanged(true);
		assertSame(device.activity, Swarm.activeActivity);
		device.finish();
	}
}
