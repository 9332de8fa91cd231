/*
 * Declares the platform calls that the shared game code makes: Swarm setup and login, score
 * submission, leaderboard lists, the player's rank and full-page ads. CyroTixMania.create calls
 * initaializeSwarm and then loadSwarmAtInitial before it shows the main menu.
 */
package com.t4t.jellydashmania;

import com.t4t.jellydashmania.swarm.SwarmUserInfo;

import java.util.HashMap;

/**
 * Platform calls the game makes; AndroidResolver implements them on Android.
 */
public interface PlatformResolver {

	public void initaializeSwarm();

	public void loadSwarmAtInitial();

	public void showSwarmLoginPage();

	public boolean isSwarmLogin();

	public void submitSwarmScore(int gameMode, int score);

	public void setScore(int gameMode, int score);

	public void setScoreList(HashMap<Integer, SwarmUserInfo> list, int listType);

	public void setUserPosition(int gameMode);

	public int getUserPosition();

	public void initLeaderScoreboard(int gameMode);

	public void loadLeaderBoardAtFirstLogin();

	public void showFullPageAds();

	public SwarmUserInfo getPlayerInformation();
}
