/*
 * Stand-in for the Swarm SDK's SwarmUser: a player's id and name.
 */
package com.swarmconnect;

public class SwarmUser {

	public int userId;
	public String username;

	public SwarmUser(int userId, String username) {
		this.userId = userId;
		this.username = username;
	}
}
