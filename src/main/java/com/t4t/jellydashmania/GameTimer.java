package com.t4t.jellydashmania;

/**
 * Counts down from the given milliseconds once started.
 */
public class GameTimer {

	private long m_duration;
	private long m_startTime;

	public GameTimer(long millis)
	{
		m_duration = millis;
		m_startTime = System.currentTimeMillis();
	}

	public void start()
	{
		m_startTime = System.currentTimeMillis();
	}

	/**
	 * Milliseconds left; 0 or less once the timer has run out.
	 */
	public long getTimeRemaining()
	{
		return m_duration - (System.currentTimeMillis() - m_startTime);
	}
}
