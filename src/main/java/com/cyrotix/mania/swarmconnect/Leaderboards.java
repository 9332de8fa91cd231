/*
 * Keeps client-side state for Swarm leaderboards: a cache of boards by id, the last board scored
 * on, and two pages of scores rebuilt by server callbacks. loadLeaderboards fills the cache, and
 * submitScore, showLeaderboard, loadTopPlayerPage and setUserPosition do nothing for ids not in
 * it. Score pages arrive through the two GotScoresCB fields, which rebuild topScorePage or
 * userScorePage and the current player's rank. The getters and setLeaderboardScoreList read these
 * maps, so they see only what the last callback stored. All state is static and shared by every
 * caller.
 */
package com.cyrotix.mania.swarmconnect;

import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboard;
import com.swarmconnect.SwarmLeaderboardScore;
import com.t4t.jellydashmania.swarm.SwarmUserInfo;

import java.util.HashMap;
import java.util.List;

public class Leaderboards {

	/**
	 * Filled only by loadLeaderboards; every board-specific call checks membership here first.
	 */
	private static final HashMap<Integer, SwarmLeaderboard> swarmLeaderboards = new HashMap<Integer, SwarmLeaderboard>();
	/**
	 * Read by the submit callbacks when they run, so a later submit changes which board gets
	 * reloaded.
	 */
	private static int _mLeaderboardId = -1;
	/**
	 * Carries the score into the getLeaderboardById callback in submitScoreFirstTime.
	 */
	private static int current_score = 0;	
	/**
	 * Keys run from 0 to n-1 in the order the server listed the scores; they are not ranks.
	 */
	private static final HashMap<Integer, SwarmUserInfo> userScorePage = new HashMap<Integer, SwarmUserInfo>(); 
	private static int _currentPlayerPosition = -1;
	private static SwarmUserInfo _currentPlayer = null;
	
	
	private static SwarmLeaderboard.GotScoresCB gotScoresCB = new SwarmLeaderboard.GotScoresCB() {

        public void gotScores(int page, List<SwarmLeaderboardScore> scores) {
            if (scores != null) {
                int index = -1;
                // The page is rebuilt from scratch so no rows from an earlier page remain; a null
                // list leaves the previous page and rank intact.
                userScorePage.clear();
                _currentPlayerPosition = -1;
                _currentPlayer = null;
                for (SwarmLeaderboardScore score : scores) {
                	boolean isCurrentPlayer= false;
                	// Matched by user id against the logged-in user; if no row matches, position
                	// stays -1 and player stays null.
                	if (score.user.userId == Swarm.user.userId){
                		_currentPlayerPosition = score.rank;
                		isCurrentPlayer = true;
                	}
                	
                	int position = score.rank;
                	float scoreValue= score.score;
                	String username = score.user.username;
                	// A missing or empty name falls back to the id, so user 42 shows as "42".
                	if (username == null || username.length() < 1)
                	{
                		username = ""+ score.user.userId;
                	}
                	
                	SwarmUserInfo player = new SwarmUserInfo(position, scoreValue, username, isCurrentPlayer);
                	if (isCurrentPlayer)
                	{
                		_currentPlayer = player;
                	}
                	// index starts at -1, so the first score is stored under key 0.
                	index++;
                	userScorePage.put(index, player);
               }
            }
        }
  };
	
  private static final HashMap<Integer, SwarmUserInfo> topScorePage = new HashMap<Integer, SwarmUserInfo>(); 
  private static SwarmLeaderboard.GotScoresCB gotScoresCBTop = new SwarmLeaderboard.GotScoresCB() {

    public void gotScores(int page, List<SwarmLeaderboardScore> scores) {
        if (scores != null) {
        	int index = -1;
        	// Same rebuild as gotScoresCB, but it does not track the current player; every entry
        	// is flagged as not the current player.
        	topScorePage.clear();
        	System.out.println("GotScoresCB " + scores.size());
            for (SwarmLeaderboardScore score : scores) {
            	int position = score.rank;
            	float scoreValue= score.score;
            	String username = score.user.username;
            	if (username == null || username.length() < 1)
            	{
            		username = ""+ score.user.userId;
            	}
            	System.out.println("player( " + position + " , " + scoreValue + " , " + username + " )");
            	SwarmUserInfo player = new SwarmUserInfo(position, scoreValue, username, false);
            	index++;
            	topScorePage.put(index, player);
           }
        }
    }
};
	

    public static void loadLeaderboards() {
        SwarmLeaderboard.getLeaderboardsList(new SwarmLeaderboard.GotLeaderboardsListCB() {
            public void gotList(List<SwarmLeaderboard> list) {
                if (list != null) {
            		// Clearing only when a list arrives keeps the old cache if the request yields
            		// null.
            		swarmLeaderboards.clear();
                    for (final SwarmLeaderboard leaderboard : list) {
                    	swarmLeaderboards.put(leaderboard.id, leaderboard);
                    }
                }
            }
        });
    }
	
	public static void submitScore(int leaderboardId, int score){
		System.out.println("Leaderboards submitScore score " + score);
		// Unknown ids are dropped silently, including any sent before loadLeaderboards has stored
		// its list.
		if (false == swarmLeaderboards.containsKey(leaderboardId)){
			return;
		}
		_mLeaderboardId = leaderboardId;
		SwarmLeaderboard leaderboard = swarmLeaderboards.get(leaderboardId);
		System.out.println("Leaderboards submitScore success ");
		if (leaderboard != null){
			SwarmLeaderboard.submitScore(leaderboardId, score, "", new SwarmLeaderboard.SubmitScoreCB() {
                public void scoreSubmitted(int rank) {
                	// Once the server accepts the score, the top page is emptied and requested
                	// again so it shows the new order.
                	topScorePage.clear();
                	loadTopPlayerPage(_mLeaderboardId);
                }
			});
		}	
	}
	
	public static void submitScoreFirstTime(int leaderboardId, int score){
		current_score = score;
		_mLeaderboardId = leaderboardId;
		// Looks the board up on the server rather than in the cache, so the score can be submitted
		// before the cache is filled; the reload that follows still needs the cache.
		SwarmLeaderboard.getLeaderboardById(leaderboardId, new SwarmLeaderboard.GotLeaderboardCB() {
			public void gotLeaderboard(SwarmLeaderboard leaderboard) {
				if (leaderboard != null) {
					leaderboard.submitScore(current_score);
					loadTopPlayerPage(_mLeaderboardId);
				}
			}
		});
	}
	
	public static void showLeaderboard(int leaderboardId){

		if (false == swarmLeaderboards.containsKey(leaderboardId)){
			return;
		}
		
		SwarmLeaderboard leaderboard = swarmLeaderboards.get(leaderboardId);
		
		if (leaderboard != null){
			SwarmLeaderboard.showLeaderboard(leaderboardId);
		}
	}
	
	public static void initLeaderboard()
	{
        // Only a logged-in user gets the list.
        if (Swarm.isLoggedIn())
        {
        	loadLeaderboards();
        }
	}
	
	public static void loadTopPlayerPage(int boardId)
	{
		if (swarmLeaderboards.containsKey(boardId)){
			System.out.println("loadTopPlayerPage s");
			// Requests page 0 over all dates and all players; the result lands in topScorePage
			// through gotScoresCBTop.
			swarmLeaderboards.get(boardId).getPageOfScores(0, SwarmLeaderboard.DateRange.ALL, SwarmLeaderboard.SocialScope.ALL, gotScoresCBTop);
		}
	}
	
	
	public static int setUserPosition(int boardId) {
			if (swarmLeaderboards.containsKey(boardId)){
				SwarmLeaderboard leaderboard = swarmLeaderboards.get(boardId);
				// Reset before requesting the current user's page; the value returned is whatever
				// _currentPlayerPosition holds when this method returns.
				_currentPlayerPosition = -1;
				_currentPlayer = null;
				leaderboard.getPageOfScoresForCurrentUser(SwarmLeaderboard.DateRange.ALL, gotScoresCB);	
			}
		

		return _currentPlayerPosition;
	}
	
	public static int getUserPosition(){
		return _currentPlayerPosition;
	}
	
	public static SwarmUserInfo getPlayerInformation(){
		return _currentPlayer;
	}
	
	
	/**
	 * listType 1 copies the top page into userList under the same keys 0 to n-1; any other value
	 * leaves userList empty, because it is cleared first.
	 */
	public static void setLeaderboardScoreList(HashMap<Integer, SwarmUserInfo> userList, int listType) {
		userList.clear();
		if (listType == 1)
		{
			for(int i = 0; i < topScorePage.size(); i++){
				SwarmUserInfo player = topScorePage.get(i);
				userList.put(i, player);
			}
		}
	}
	
	public static void resetTopPlayer(){
		topScorePage.clear();
	}
	
	public static void resetCurrentPlayer(){
		_currentPlayerPosition = -1;
		_currentPlayer = null;
		userScorePage.clear();
	}
	
}
