/*
 * Stand-in for the Swarm SDK's SwarmLeaderboardScore: one ranked row of a board.
 */
package com.swarmconnect;

public class SwarmLeaderboardScore {

	public int rank;
	public float score;
	public SwarmUser user;

	SwarmLeaderboardScore(SwarmUser user, float score) {
		this.user = user;
		this.score = score;
	}
}
