/*
 * Runs one timed round. The constructor routes touches to GameInputProcessor, which calls
 * scorePoint, and starts a 3000 ms GameTimer. Each render draws the score and the seconds left,
 * and on the first frame with no time left it calls endRound. endRound passes this screen's stage
 * and batch on to the result screen it shows.
 */
package com.t4t.jellydashmania;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * One time-trial round: every touch scores a point until the timer runs out. The round then
 * stores lastScore and highScore and shows the win screen for a new best, else the lose screen.
 */
public class PlayScreen extends ScreenAdapter {

	/**
	 * Length of a round in milliseconds.
	 */
	public static final long ROUND_TIME = 3000L;

	private CyroTixMania game;

	private Stage stage;
	private SpriteBatch batch;
	private Texture background;
	BitmapFont font;

	Preferences prefs;
	GameTimer timer;
	int score = 0;
	private boolean isRoundOver = false;

	public PlayScreen(final CyroTixMania game) {
		this.game = game;

		stage = new Stage(new StretchViewport(720f, 1200f));
		batch = new SpriteBatch();
		background = new Texture(Gdx.files.internal("background.png"));
		font = new BitmapFont(Gdx.files.internal("data/nuku_small.fnt"), Gdx.files.internal("data/nuku_small.png"), false);
		prefs = Gdx.app.getPreferences("My Preferences");

		// each touch during the round scores a point
		Gdx.input.setInputProcessor(new GameInputProcessor(game));

		timer = new GameTimer(ROUND_TIME);
		timer.start();
	}

	/**
	 * Once isRoundOver is set, touches no longer count, so a tap after the timer ends can't change
	 * the score that was already stored.
	 */
	public void scorePoint() {
		if (!isRoundOver) {
			score++;
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Clamped at 0 so the time shown never goes negative and the end check below can test for
		// exactly 0.
		long timeLeft = Math.max(0, timer.getTimeRemaining());
		stage.getCamera().update();
		batch.setProjectionMatrix(stage.getCamera().combined);
		batch.begin();
		batch.draw(background, 0, 0);
		font.draw(batch, "score: " + score, 140, 700);
		// Rounds up to whole seconds: 2001 ms shows 3, 1000 ms shows 1, 1 ms shows 1, and only 0
		// shows 0.
		font.draw(batch, "time: " + (timeLeft + 999) / 1000, 140, 670);
		batch.end();

		// isRoundOver makes sure endRound runs only once, even if render is called again.
		if (timeLeft == 0 && !isRoundOver) {
			endRound();
		}
	}

	private void endRound() {
		isRoundOver = true;
		// Read before the writes below, so highScore still holds the old best (0 if none was ever
		// stored) for the comparison that picks the next screen.
		int highScore = prefs.getInteger("highScore");
		prefs.putInteger("lastScore", score);
		prefs.putInteger("highScore", Math.max(score, highScore));
		prefs.flush();

		// Only a strictly higher score wins. For example, 3 against a best of 3 goes to the lose
		// screen, and a first round of 0 against the default 0 also loses.
		if (score > highScore) {
			game.setScreen(new LevelWinScreen(game, stage, batch));
		} else {
			game.setScreen(new LevelLoseScreen(game, stage, batch));
		}
	}

	@Override
	public void dispose() {
		background.dispose();
		font.dispose();
		batch.dispose();
		stage.dispose();
	}
}
