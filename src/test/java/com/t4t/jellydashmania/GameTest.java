/*
 * Drives the whole game through Device taps and frames: rounds started from the main menu, the win
 * and lose screens, the sound preference, and how TryAgainButtonActor draws. Each test gets a
 * fresh Device in @Before, and @After finishes it. The helpers read the preferences the screens
 * share, pull a screen's static score map by reflection, and wrap Gdx.audio so that sounds created
 * afterwards can be counted until they are disposed.
 */
package com.t4t.jellydashmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.cyrotix.device.Device;
import com.cyrotix.mania.MainActivity;
import com.t4t.jellydashmania.swarm.SwarmUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private Device device;

	@Before
	public void start() {
		device = new Device();
	}

	@After
	public void finish() {
		device.finish();
	}

	/** Plays a round from the main menu with the given number of taps. */
	static void playRound(Device device, int taps) {
		// (360, 640) from the top is 560 up from the bottom of the 1200-high view, which is on the
		// Play button that the menu places at y 500.
		device.tap(360, 640);
		assertEquals("PlayScreen", device.screen());
		for (int i = 0; i < taps; i++) {
			// Each tap sends a down and an up, and GameInputProcessor scores only on the touch
			// down, so each tap adds exactly one point.
			device.tap(360, 300);
		}
	}

	static Preferences prefs() {
		return Gdx.app.getPreferences("My Preferences");
	}

	@SuppressWarnings("unchecked")
	static HashMap<Integer, SwarmUserInfo> scoreMap(Class<?> screen, String name) throws Exception {
		Field field = screen.getDeclaredField(name);
		field.setAccessible(true);
		// The map is a static field, so it is read with a null instance.
		return (HashMap<Integer, SwarmUserInfo>) field.get(null);
	}

	/** The sounds loaded from here on and not yet disposed. */
	static Set<Object> liveSounds() {
		// A concurrent set, because sounds are created and disposed on the frame thread while the
		// test thread reads the set.
		Set<Object> live = ConcurrentHashMap.newKeySet();
		Audio audio = Gdx.audio;
		Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] {Audio.class},
			(proxy, method, args) -> {
				Object sound = method.invoke(audio, args);
				// Every Audio call goes to the real object; only the results of newSound get
				// wrapped.
				if (!method.getName().equals("newSound")) {
					return sound;
				}
				Object counted = Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
					(soundProxy, soundMethod, soundArgs) -> {
						if (soundMethod.getName().equals("dispose")) {
							live.remove(soundProxy);
						}
						// dispose still reaches the real sound after the wrapper has left the set.
						return soundMethod.invoke(sound, soundArgs);
					});
				live.add(counted);
				return counted;
			});
		return live;
	}

	@Test
	public void bestRoundWinsAndReachesTheBoardThenReplayLosesAndEachScreenLeftIsFreed() throws Exception {
		// Taken before the round, so the end of the test can check that each screen left behind
		// has freed its textures.
		int textures = Texture.getNumManagedTextures();
		Set<Object> sounds = liveSounds();
		// Three taps beat the fresh best of 0, so the win screen follows.
		playRound(device, 3);
		assertEquals("LevelWinScreen", device.waitFor("LevelWinScreen"));
		assertEquals(3, prefs().getInteger("lastScore"));
		assertEquals(3, prefs().getInteger("highScore"));
		// Gives the win screen frames to act before its rank and its score map are read.
		device.frames(3);
		// data file: anna 40, user 3 25, ben 12
		assertEquals(4, MainActivity.m_resolver.getUserPosition());
		// the rows drawn over the top page once the new score is in
		HashMap<Integer, SwarmUserInfo> top = scoreMap(LevelWinScreen.class, "topScorePageUpdated");
		// A score of 3 ranks below 40, 25 and 12, so the player is fourth: position 4 and map key
		// 3.
		assertEquals(4, top.size());
		assertEquals(3f, top.get(3)._score, 0f);

		// This tap starts a new round with no taps, which scores 0 and loses against the stored 3.
		device.tap(400, 1150);
		assertEquals("PlayScreen", device.screen());
		assertEquals("LevelLoseScreen", device.waitFor("LevelLoseScreen"));
		assertEquals(0, prefs().getInteger("lastScore"));
		assertEquals(3, prefs().getInteger("highScore"));

		// The lose screen ignores the home tap until its timer has run, as homeWaitsForItsTimer
		// shows, so the test waits 250 ms first.
		device.sleep(250);
		// (150, 1100) is the home tap on a result screen; on the main menu the same spot is the
		// sound button.
		device.tap(150, 1100);
		assertEquals("MainMenuScreen", device.screen());
		// only the new main menu's textures and its one sound are left
		assertEquals(textures, Texture.getNumManagedTextures());
		assertEquals(1, sounds.size());
	}

	@Test
	public void homeWaitsForItsTimer() {
		// Zero taps score 0, which never beats the stored best, so the round loses.
		playRound(device, 0);
		assertEquals("LevelLoseScreen", device.waitFor("LevelLoseScreen"));
		// This first home tap comes right after the lose screen shows and is expected to do
		// nothing.
		device.tap(150, 1100);
		assertEquals("LevelLoseScreen", device.screen());
		device.sleep(250);
		device.tap(150, 1100);
		assertEquals("MainMenuScreen", device.screen());
	}

	@Test
	public void soundButtonStoresSoundOn() {
		// The preference starts unset, which reads as false, so the first tap checks the button
		// and stores true.
		device.tap(150, 1100);
		assertTrue(prefs().getBoolean("soundOn"));
		device.tap(150, 1100);
		assertFalse(prefs().getBoolean("soundOn"));
	}

	@Test
	public void tryAgainButtonActorDrawsAtThirtyPercentAlpha() {
		TryAgainButtonActor actor = new TryAgainButtonActor();
		final List<String> calls = new ArrayList<String>();
		Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[] {Batch.class},
			(proxy, method, args) -> {
				// Records each Batch call by name and arguments. The sprite's identity hash is
				// replaced by "sprite" so the expected strings stay fixed.
				calls.add(method.getName() + Arrays.toString(args).replaceAll("com\\S*Sprite@\\w+", "sprite"));
				return null;
			});
		// The actor's default white colour and parentAlpha 1 give an alpha of 1 x 1 x 0.3 = 0.3.
		actor.draw(batch, 1f);
		assertEquals(Arrays.asList("setColor[1.0, 1.0, 1.0, 0.3]", "draw[sprite, 50.0, 500.0]"), calls);
		// (10, 10) is in the actor's local coordinates and inside its sprite-sized bounds, and the
		// actor is touchable, so hit returns the actor itself.
		assertSame(actor, actor.hit(10, 10, true));
	}
}
