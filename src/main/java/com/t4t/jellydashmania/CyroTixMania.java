package com.t4t.jellydashmania;

import com.badlogic.gdx.Game;

/**
 * The game: starts Swarm and shows the main menu.
 */
public class CyroTixMania extends Game {

	private PlatformResolver m_platformResolver = null;

	public CyroTixMania(PlatformResolver platformResolver)
	{
		m_platformResolver = platformResolver;
	}

	@Override
	public void create()
	{
		m_platformResolver.initaializeSwarm();
		m_platformResolver.loadSwarmAtInitial();
		setScreen(new MainMenuScreen(this));
	}

	public PlatformResolver getPlatformResolver()
	{
		return m_platformResolver;
	}
}
