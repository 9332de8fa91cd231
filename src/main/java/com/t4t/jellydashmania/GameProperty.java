package com.t4t.jellydashmania;

/**
 * Game-wide settings. Mode 1 is the time trial that PlayScreen plays.
 */
public class GameProperty {

	private static GameProperty m_instance = null;

	private int m_currentGameMode = 1;

	public static GameProperty getInstance()
	{
		if (m_instance == null)
			m_instance = new GameProperty();
		return m_instance;
	}

	public int getCurrentGameMode()
	{
		return m_currentGameMode;
	}
}
