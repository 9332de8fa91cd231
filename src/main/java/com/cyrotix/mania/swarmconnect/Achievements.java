/*
 * Caches the server's achievement list by id and unlocks achievements from that cache.
 * giveAchievement can only unlock what a loadAchievements callback has already stored; unknown ids
 * are ignored.
 */
package com.cyrotix.mania.swarmconnect;

import com.swarmconnect.SwarmAchievement;

import java.util.HashMap;
import java.util.List;

public class Achievements {

	private static final HashMap<Integer, SwarmAchievement> swarmAchievements = new HashMap<Integer, SwarmAchievement>();

	public static void loadAchievements(){
		SwarmAchievement.getAchievementsList(new SwarmAchievement.GotAchievementsListCB() {
			public void gotList(List<SwarmAchievement> list) {
				if (list != null) {
					for (final SwarmAchievement swarmAchievement : list) {
						// A later list that has the same id replaces the earlier entry.
						swarmAchievements.put(swarmAchievement.id, swarmAchievement);						
					}
				}
			}
		});
	}
	
	public static void giveAchievement(int id){
		SwarmAchievement swarmAchievement = swarmAchievements.get(id);
		if (swarmAchievement != null){
			swarmAchievement.unlock();
		}
	}
	

}
