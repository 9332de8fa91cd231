package com.t4t.jellydashmania.swarm;

/**
 * One leaderboard row as the screens draw it.
 */
public class SwarmUserInfo {

	public int _rank;
	public float _score;
	public String _username;
	public boolean _isCurrentPlayer;

	public SwarmUserInfo(int rank, float score, String username, boolean isCurrentPlayer)
	{
		_rank = rank;
		_score = score;
		_username = username;
		_isCurrentPlayer = isCurrentPlayer;
	}
}
