/*
 * Stand-in for the Swarm SDK's SwarmAchievement: the achievements listed in the Swarm data file.
 */
package com.swarmconnect;

import java.util.ArrayList;
import java.util.List;

public class SwarmAchievement {

	public interface GotAchievementsListCB {
		void gotList(List<SwarmAchievement> list);
	}

	public int id;
	public boolean unlocked = false;

	SwarmAchievement(int id) {
		this.id = id;
	}

	public static void getAchievementsList(GotAchievementsListCB callback) {
		callback.gotList(new ArrayList<SwarmAchievement>(Swarm.achievements()));
	}

	public void unlock() {
		unlocked = true;
	}
}
