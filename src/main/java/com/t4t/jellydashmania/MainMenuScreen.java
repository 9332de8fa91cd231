package com.t4t.jellydashmania;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Main menu: a Play button that starts a round and a sound button that turns the soundOn
 * preference on and off.
 */
public class MainMenuScreen extends ScreenAdapter {

	private CyroTixMania game;

	private Stage stage;
	private SpriteBatch batch;
	private Texture background;
	// button textures and the whoosh both buttons play, freed in dispose
	private Texture playbutton;
	private Texture playbutton_down;
	private Texture soundOff;
	private Texture soundOn;
	private Sound whoosh;

	Preferences prefs;

	public MainMenuScreen(final CyroTixMania game) {
		this.game = game;

		// initialize and load the game assets
		initResources();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.getCamera().update();
		batch.setProjectionMatrix(stage.getCamera().combined);
		batch.begin();
		batch.draw(background, 0, 0);
		batch.end();

		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	/** Loads all assets and initializes all used resources */
	private void initResources() {
		// initialize stage
		stage = new Stage(new StretchViewport(720f, 1200f));
		prefs = Gdx.app.getPreferences("My Preferences");

		// load background texture
		background = new Texture(Gdx.files.internal("background.png"));

		// initialize sprite batch
		batch = new SpriteBatch();
		whoosh = Gdx.audio.newSound(Gdx.files.internal("whoosh.mp3"));

		playbutton = new Texture(Gdx.files.internal("play.png"));
		playbutton_down = new Texture(Gdx.files.internal("play_down.png"));
		TextureRegionDrawable trdPlayButton = new TextureRegionDrawable(new TextureRegion(playbutton));
		TextureRegionDrawable trdPlayButtonDown = new TextureRegionDrawable(new TextureRegion(playbutton_down));

		Button playBut = new Button(trdPlayButton, trdPlayButtonDown); //Set the button up
		// centred horizontally, a little below the middle of the view
		playBut.setPosition((720 - playbutton.getWidth()) / 2, 500);
		playBut.addListener(new WhooshListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				game.setScreen(new PlayScreen(game));
			}
		});
		stage.addActor(playBut);

		// Add sound button: shows sound_on while checked, sound_off otherwise
		soundOff = new Texture(Gdx.files.internal("sound_off.png"));
		soundOn = new Texture(Gdx.files.internal("sound_on.png"));
		TextureRegionDrawable trdSoundOn = new TextureRegionDrawable(new TextureRegion(soundOn));
		TextureRegionDrawable trdSoundOff = new TextureRegionDrawable(new TextureRegion(soundOff));

		final Button soundBut = new Button(trdSoundOff, trdSoundOn, trdSoundOn); //Set the button up
		soundBut.setChecked(prefs.getBoolean("soundOn"));
		soundBut.setPosition(50, 40);
		soundBut.addListener(new WhooshListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// The button's own click listener has toggled its checked state already.
				prefs.putBoolean("soundOn", soundBut.isChecked());
				prefs.flush();
			}
		});
		stage.addActor(soundBut);

		// set the input processor
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void dispose() {
		background.dispose();
		playbutton.dispose();
		playbutton_down.dispose();
		soundOff.dispose();
		soundOn.dispose();
		whoosh.dispose();
		batch.dispose();
		stage.clear();
		stage.dispose();
	}

	/** A button's listener that plays the whoosh on touch down when sound is enabled. */
	private class WhooshListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if (prefs.getBoolean("soundOn")) {
				whoosh.play();
			}
			return true;
		}
	}
}
