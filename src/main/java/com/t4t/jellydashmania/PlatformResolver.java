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

	public void submitSwarmScore(int score, int categoryId);

	public void setScore(int score, int categoryId);

	public void setScoreList(HashMap<Integer, SwarmUserInfo> list, int categoryId);

	public void setUserPosition(int position);

	public int getUserPosition();

	public void initLeaderScoreboard(int categoryId);

	public void loadLeaderBoardAtFirstLogin();

	public void showFullPageAds();

	public SwarmUserInfo getPlayerInformation();
}
