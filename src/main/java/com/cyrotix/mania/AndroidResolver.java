/*
 * Connects the game's PlatformResolver interface to Android by passing login, score and
 * leaderboard calls on to static SwarmHelper methods, handing over the stored Activity wherever
 * SwarmHelper needs a context. The constructor and resume mark that Activity active with
 * SwarmHelper, and pause marks it inactive, so the owning Activity must call resume and pause from
 * its own lifecycle callbacks to keep SwarmHelper's state in step. The ad, more-apps, rating, stop
 * and destroy methods have empty bodies and return at once.
 */
package com.cyrotix.mania;

import android.app.Activity;
import android.view.View;

import com.cyrotix.mania.swarmconnect.SwarmHelper;
import com.t4t.jellydashmania.PlatformResolver;
import com.t4t.jellydashmania.swarm.SwarmUserInfo;

import java.util.HashMap;

public class AndroidResolver implements PlatformResolver {

	/**
	 * Set once by the constructor; every SwarmHelper call below that needs a context receives this
	 * same Activity.
	 */
	Activity m_context = null;
	
	//Ads variable
	View bannerAdsView = null;
	
	public AndroidResolver(Activity context,View adView)
	{
		m_context = context;

		bannerAdsView = adView;
		
		// Marking the Activity active here means SwarmHelper sees it as active before the first
		// resume call arrives.
		SwarmHelper.setActive(m_context);
	}
	
	
	public void initaializeAds()
	{
	}

	public void initaializeSwarm()
	{
		SwarmHelper.preInitilize(m_context);
	}
	
	public void loadSwarmAtInitial()
	{
		SwarmHelper.initAtStart(m_context);
	}
	
	public void showSwarmLoginPage()
	{
		SwarmHelper.showLogin(m_context);
	}
	
	public boolean isSwarmLogin()
	{
		return SwarmHelper.isLoggedIn();
	}
	
	public void submitSwarmScore(int gameMode, int score)
	{
		 SwarmHelper.submitScore(gameMode, score);
	}

	public void setScore(int gameMode, int score)
	{
		SwarmHelper.setScore(gameMode, score);
	}
	
	public void setScoreList(HashMap<Integer, SwarmUserInfo> list, int listType)
	{
		SwarmHelper.setScoreList(list, listType);
	}
	
	public void setUserPosition(int gameMode)
	{
		SwarmHelper.setUserPosition(gameMode);
	}
	
	public int getUserPosition()
	{
		return SwarmHelper.getUserPosition();
	}
	
	public void initLeaderScoreboard(int gameMode)
	{
		SwarmHelper.initLeaderScoreboard(gameMode);
	}
	
	public void loadLeaderBoardAtFirstLogin()
	{
		SwarmHelper.loadLeaderBoardAtFirstLogin();
	}


	public void showFullPageAds()
	{
	}
	
	public void showBannerAds()
	{
	}
	
	public void showAdsOnExit()
	{}
	
	public void onMoreAppsClick()
	{
	}
	
	public void rateUs()
	{
	}


	public void resume()
	{
		SwarmHelper.setActive(m_context);
	}
	
	public void pause()
	{
		// Passes the same Activity that resume and the constructor passed to setActive, so the two
		// calls act on one context.
		SwarmHelper.setInactive(m_context);

	}
	
	public void stop()
	{
	}
	
	public void destroy()
	{
	}

	@Override
	public SwarmUserInfo getPlayerInformation() {
		
		// Returns whatever player record SwarmHelper currently holds; this class stores no copy of
		// it.
		return SwarmHelper.getPlayerInformation();
	}


	
	public void resetTopPlayer() {
		SwarmHelper.resetTopPlayer();
	}
	
	public void resetCurrentPlayer() {
		SwarmHelper.resetCurrentPlayer();
	}
}
