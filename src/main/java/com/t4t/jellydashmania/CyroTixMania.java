package com.t4t.jellydashmania;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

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

	/**
	 * Every visit builds a new screen, so the screen left is disposed once the new one shows.
	 */
	@Override
	public void setScreen(Screen screen)
	{
		Screen oldScreen = getScreen();
		super.setScreen(screen);
		if (oldScreen != null)
			oldScreen.dispose();
	}

	public PlatformResolver getPlatformResolver()
	{
		return m_platformResolver;
	}
}
