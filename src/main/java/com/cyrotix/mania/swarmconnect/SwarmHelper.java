/*
 * Wraps the Swarm SDK for the game: it initializes the SDK, logs the user in, forwards activity
 * lifecycle calls and routes score requests to Leaderboards. The login listener loads the
 * leaderboard cache, which Leaderboards needs before it will submit or fetch scores for a board.
 * submitScore, initLeaderScoreboard, setUserPosition and loadTopPosition map the game mode to a
 * board id through getLeaderBoardId, and they do nothing when that id is 0 or no user is logged
 * in. setScore stores a board and score that loadLeaderBoardAtFirstLogin submits later.
 */
package com.cyrotix.mania.swarmconnect;

import android.app.Activity;

import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmActiveUser;
import com.swarmconnect.delegates.SwarmLoginListener;
import com.t4t.jellydashmania.GameProperty;
import com.t4t.jellydashmania.swarm.SwarmUserInfo;

import java.util.HashMap;

public class SwarmHelper {

	
	/**
	 * Indicate whether SwarmConnect is used or not.
	 * 
	 */
	public static boolean isEnabled = false;
	/**
	 * Stored by setScore for loadLeaderBoardAtFirstLogin to use.
	 */
	public static int _leaderBoardId = 0;
	public static int _highestScore = 0;
	
	private static SwarmLoginListener swarmLoginListener = new SwarmLoginListener() {
		public void loginStarted() {
			System.out.println("loginStarted ");
		}
		public void loginCanceled() { 
			System.out.println("loginCanceled ");
		}
		// Loading the board cache here is what lets later score calls pass the known-id checks in
		// Leaderboards.
		public void userLoggedIn(SwarmActiveUser user) { 
			Leaderboards.loadLeaderboards();
			System.out.println("userLoggedIn ");
		}
		public void userLoggedOut() {
			System.out.println("userLoggedOut ");
		}
	};
	
	public static void setActive(Activity activity){
		Swarm.setActive(activity);
		System.out.println(" setActive ");
	}
	
	public static void setInactive(Activity activity){
		Swarm.setInactive(activity);
		System.out.println(" setInactive ");
	}
	
	public static void preInitilize(Activity activity){
		// Preloads only once; an SDK that is already initialized is left as it is.
		if (!Swarm.isInitialized()){
			System.out.println("preloading ");
			Swarm.preload(activity, SwarmConsts.App.APP_ID, SwarmConsts.App.APP_AUTH);
		}
	}
	
	/**
	 * Initializes Swarm at startup when it is enabled and no user is logged in.
	 * 
	 * @param activity
	 */
	public static void initAtStart(Activity activity) {
		System.out.println("initAtStart (login, " + Swarm.isLoggedIn() + " ) ( isEnabled, " +Swarm.isEnabled() + ") (  isInit, " +Swarm.isInitialized() + " )" );
		// Runs only when the SDK is enabled and no user is logged in; both branches make the same
		// init call with the login listener, and this is the only path that sets isEnabled.
		if (!Swarm.isLoggedIn() && Swarm.isEnabled()){
			if (!Swarm.isInitialized()){
				System.out.println("init ");
				Swarm.init(activity, SwarmConsts.App.APP_ID, SwarmConsts.App.APP_AUTH, swarmLoginListener);				
			}else{
				Swarm.init(activity, SwarmConsts.App.APP_ID, SwarmConsts.App.APP_AUTH, swarmLoginListener);
			}
			isEnabled = true;	
		}
	}
	
	/**
	 * Show login popup
	 * 
	 * @param activity
	 */
	public static void showLogin(Activity activity){	 
		if (!Swarm.isLoggedIn()){
			// An uninitialized SDK is initialized with the login listener instead of showing the
			// login screen directly.
			if (!Swarm.isInitialized()){
				System.out.println("showLogin init ");
				Swarm.init(activity, SwarmConsts.App.APP_ID, SwarmConsts.App.APP_AUTH, swarmLoginListener);
			}else{
				System.out.println("showLogin showLogin ");
				Swarm.showLogin();
				System.out.println("showLogin showLogin22222 ");
			}
		}
 		return ;
	}
	
	public static void loadLeaderBoardAtFirstLogin(){
		Leaderboards.loadLeaderboards();	
		
		// The stored score is submitted only when initAtStart has not set isEnabled.
		if (!isEnabled){
			Leaderboards.submitScoreFirstTime(_leaderBoardId, _highestScore);
		}
	}
	
	public static boolean isLoggedIn() {
		return Swarm.isLoggedIn();
	}
	
	public static void setScore(int gameMode, int score){
		_leaderBoardId = SwarmHelper.getLeaderBoardId(gameMode);
		_highestScore = score;
	}
	
	public static void submitScore(int gameMode, int score){
		int leaderboardId = getLeaderBoardId(gameMode);
		if (leaderboardId != 0){
			if (Swarm.isLoggedIn())
			{
				Leaderboards.submitScore(leaderboardId, score);
			}
		}
	}
	
	private static int getLeaderBoardId(int gameMode){
		int id = 0;
		// The id comes from the game's current mode, not from the gameMode argument: modes 1 and 2
		// give the time-trial board, and any other mode gives 0, which callers treat as no board.
		int _gameMode = GameProperty.getInstance().getCurrentGameMode();
		if (_gameMode == 1 || _gameMode == 2 ){
			id = SwarmConsts.Leaderboard.TIMETRIAL_SCORE_ID;
		}		
		return id;
	}
	
	public static void initLeaderScoreboard(int gameMode){
		int leaderboardId = getLeaderBoardId(gameMode);
		if (leaderboardId != 0){
			if (Swarm.isLoggedIn())
			{
				Leaderboards.loadTopPlayerPage(leaderboardId);
			}
		}
	}

	public static void setScoreList(HashMap<Integer, SwarmUserInfo> userList, int listType){
		// Unlike the other score calls, this needs no board id; for a logged-out user, userList is
		// left untouched.
		if (Swarm.isLoggedIn())
		{
			Leaderboards.setLeaderboardScoreList(userList,listType);
		}
	}
	
	public static void setUserPosition(int gameMode) {
		int leaderboardId = getLeaderBoardId(gameMode);
		if (leaderboardId != 0){
			if (Swarm.isLoggedIn())
			{
				Leaderboards.setUserPosition(leaderboardId);
			}
		}
	}

	public static void loadTopPosition(int gameMode) {
		int leaderboardId = getLeaderBoardId(gameMode);
		if (leaderboardId != 0){
			if (Swarm.isLoggedIn())
			{
				Leaderboards.loadTopPlayerPage(leaderboardId);
			}
		}
	}
	
	public static int getUserPosition(){
		return Leaderboards.getUserPosition();
	}
	
	public static SwarmUserInfo getPlayerInformation(){
		return Leaderboards.getPlayerInformation();
	}
		
	public static void resetTopPlayer(){
		Leaderboards.resetTopPlayer();
	}
	
	public static void resetCurrentPlayer(){
		Leaderboards.resetCurrentPlayer();
	}
}
