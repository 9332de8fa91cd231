/*
 * Stand-in for the Swarm SDK's SwarmActiveUser: the logged-in player.
 */
package com.swarmconnect;

public class SwarmActiveUser extends SwarmUser {

	public SwarmActiveUser(int userId, String username) {
		super(userId, username);
	}
}
