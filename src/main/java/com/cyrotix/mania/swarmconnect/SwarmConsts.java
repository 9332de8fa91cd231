/*
 * Holds the Swarm app credentials passed to Swarm.preload and Swarm.init, and the one leaderboard
 * id that SwarmHelper uses.
 */
package com.cyrotix.mania.swarmconnect;

class SwarmConsts {
	
	public static class App {
		public static final int APP_ID  = 0;
		public static final String APP_AUTH = "YOUR_SWARM_APP_AUTH";
	}
	public static class Achievement {
		
	}
	public static class Leaderboard {
		public static final int TIMETRIAL_SCORE_ID = 13846;
	}
	public static class StoreItem {
		
	}
	public static class StoreItemListing{
		
	}
	public static class StoreCategory{
		
	}

}
