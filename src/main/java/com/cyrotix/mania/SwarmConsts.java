package com.cyrotix.mania;

/*
 * Swarm Constants Class
 * -----------------------------------------------------------------------
 * 
 * App credentials and leaderboard ids from the Swarm dashboard.
 * 
 */
class SwarmConsts {

	/**
	 * App id and auth string that identify this game to Swarm.
	 */
	public static class App {
		public static final int APP_ID = 0;
		public static final String APP_AUTH = "YOUR_SWARM_APP_AUTH";
	}

	public static class Leaderboard {

    public static final int SCORE_ID = 13428;
	
	}

	public static class Achievement {
		
	}

	public static class StoreCategory {
		
	}
	
	public static class StoreItem {
		
	}

	public static class StoreItemListing {
		
	}

}
