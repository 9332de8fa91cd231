package com.t4t.jellydashmania;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

/**
 * The round's input: each touch while a PlayScreen is shown scores a point.
 */
public class GameInputProcessor extends InputAdapter {

	private CyroTixMania m_game;

	public GameInputProcessor(CyroTixMania game)
	{
		m_game = game;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		Screen screen = m_game.getScreen();
		if (screen instanceof PlayScreen) {
			((PlayScreen) screen).scorePoint();
			return true;
		}
		return false;
	}
}
