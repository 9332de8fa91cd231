/*
 * Stand-in for the Swarm SDK's Swarm class (Swarm is a game server with sign-in that no registry
 * serves). Every call answers at once on the calling thread. The server's boards, achievements and
 * scores come from the file named by the system property swarm.data (default
 * stubs/swarm/swarm.txt); login is the local player, user id 1, named by swarm.user.
 */
package com.swarmconnect;

import android.app.Activity;

import com.swarmconnect.delegates.SwarmLoginListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Swarm {

	/**
	 * The logged-in player, or null.
	 */
	public static SwarmActiveUser user = null;
	/**
	 * The activity passed to setActive, until setInactive is called with it.
	 */
	public static Activity activeActivity = null;

	private static boolean initialized = false;
	private static SwarmLoginListener loginListener = null;

	private static LinkedHashMap<Integer, SwarmLeaderboard> leaderboards = null;
	private static ArrayList<SwarmAchievement> achievements = null;

	public static void preload(Activity activity, int appId, String appAuth) {
		initialized = true;
	}

	public static void init(Activity activity, int appId, String appAuth, SwarmLoginListener listener) {
		initialized = true;
		loginListener = listener;
		if (listener != null) {
			listener.loginStarted();
		}
		showLogin();
	}

	/**
	 * Logs the local player in and tells the listener given to init, if any.
	 */
	public static void showLogin() {
		user = new SwarmActiveUser(1, System.getProperty("swarm.user", "player"));
		if (loginListener != null) {
			loginListener.userLoggedIn(user);
		}
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static boolean isLoggedIn() {
		return user != null;
	}

	public static boolean isEnabled() {
		return Boolean.parseBoolean(System.getProperty("swarm.enabled", "true"));
	}

	public static void setActive(Activity activity) {
		activeActivity = activity;
	}

	public static void setInactive(Activity activity) {
		if (activeActivity == activity) {
			activeActivity = null;
		}
	}

	static LinkedHashMap<Integer, SwarmLeaderboard> leaderboards() {
		loadData();
		return leaderboards;
	}

	static ArrayList<SwarmAchievement> achievements() {
		loadData();
		return achievements;
	}

	/**
	 * Reads the data file once: lines "board,ID", "achievement,ID" and
	 * "score,BOARD,USERID,USERNAME,SCORE".
	 */
	private static synchronized void loadData() {
		if (leaderboards != null) {
			return;
		}
		LinkedHashMap<Integer, SwarmLeaderboard> boards = new LinkedHashMap<Integer, SwarmLeaderboard>();
		achievements = new ArrayList<SwarmAchievement>();
		String path = System.getProperty("swarm.data", "stubs/swarm/swarm.txt");
		try (BufferedReader reader = Files.newBufferedReader(Paths.get(path))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.trim().split(",", -1);
				if (fields[0].equals("board")) {
					int id = Integer.parseInt(fields[1]);
					boards.put(id, new SwarmLeaderboard(id));
				} else if (fields[0].equals("achievement")) {
					achievements.add(new SwarmAchievement(Integer.parseInt(fields[1])));
				} else if (fields[0].equals("score")) {
					SwarmUser scorer = new SwarmUser(Integer.parseInt(fields[2]), fields[3]);
					boards.get(Integer.parseInt(fields[1])).record(scorer, Float.parseFloat(fields[4]));
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Swarm data file " + path + " can't be read", e);
		}
		leaderboards = boards;
	}
}
