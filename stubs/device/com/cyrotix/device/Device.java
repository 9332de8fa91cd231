/*
 * The device stand-in: runs MainActivity under Robolectric, which has no GPU and never hands the
 * game view a surface. It does the GL thread's part: GL20/GL10 stand-ins that draw nothing, a
 * 720x1200 surface, then a frame every ~16 ms through the real AndroidGraphics. Taps become
 * MotionEvents on the game view, and pause/resume drive the activity's lifecycle.
 */
package com.cyrotix.device;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.cyrotix.mania.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class Device {

	public static final int WIDTH = 720;
	public static final int HEIGHT = 1200;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	private final AndroidGraphics graphics;
	private final GL10 gl10;
	private final Thread glThread;
	private volatile boolean running = true;

	/**
	 * Creates, starts and resumes MainActivity with window focus, gives it a surface and starts
	 * the frames.
	 */
	public Device() {
		controller = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible();
		controller.windowFocusChanged(true);
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getReturnType() == String.class ? "" : null);
		graphics.setGL20(gl20());
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
		glThread = new Thread(() -> {
			while (running) {
				graphics.onDrawFrame(gl10);
				pauseFor(16);
			}
		}, "GLThread");
		glThread.setDaemon(true);
		glThread.start();
		frames(3);
	}

	/**
	 * A GL20 that draws nothing: shaders compile and link, objects get fresh non-zero ids.
	 */
	private static GL20 gl20() {
		AtomicInteger ids = new AtomicInteger();
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int status = (Integer) args[1];
				((IntBuffer) args[2]).put(0, status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS ? 1 : 0);
				return null;
			}
			Class<?> type = method.getReturnType();
			if (type == int.class) {
				return name.equals("glGetError") ? 0 : ids.incrementAndGet();
			}
			if (type == String.class) {
				return "";
			}
			return type == boolean.class ? false : null;
		});
	}

	/**
	 * Lets the given number of frames run, and the main looper's posted work.
	 */
	public void frames(int count) {
		long target = graphics.getFrameId() + count;
		long deadline = System.currentTimeMillis() + 5000;
		while (graphics.getFrameId() < target && System.currentTimeMillis() < deadline) {
			pauseFor(2);
		}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Lets frames run for the given milliseconds.
	 */
	public void sleep(long millis) {
		pauseFor(millis);
		frames(2);
	}

	/**
	 * Sleeps in real time; Robolectric's SystemClock.sleep only moves its own clock.
	 */
	private static void pauseFor(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Lets frames run until the given screen shows, for at most five seconds.
	 */
	public String waitFor(String screen) {
		long deadline = System.currentTimeMillis() + 5000;
		while (!screen().equals(screen) && System.currentTimeMillis() < deadline) {
			frames(1);
		}
		return screen();
	}

	/**
	 * Taps pixel (x, y) of the surface, origin top left.
	 */
	public void tap(int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		graphics.getView().dispatchTouchEvent(down);
		graphics.getView().dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		frames(3);
	}

	/**
	 * The activity is covered: paused, then the window loses focus.
	 */
	public void pause() {
		controller.pause();
		controller.windowFocusChanged(false);
	}

	/**
	 * The activity is uncovered: resumed, then the window gets focus back.
	 */
	public void resume() {
		controller.resume();
		controller.windowFocusChanged(true);
		frames(3);
	}

	/**
	 * The simple class name of the game's current screen.
	 */
	public String screen() {
		Game game = (Game) activity.getApplicationListener();
		return game.getScreen() == null ? "none" : game.getScreen().getClass().getSimpleName();
	}

	/**
	 * Pauses, stops and destroys the activity and ends the frames.
	 */
	public void finish() {
		controller.pause().stop().destroy();
		running = false;
		try {
			glThread.join(1000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
