/*
 * Draws a post-level screen with the last and best scores from the "My Preferences" store, a
 * five-row online leaderboard once the platform resolver reports a Swarm login, and stage buttons
 * to replay, go home or log in. The constructor calls initResources once; it builds the stage,
 * camera, fonts and buttons, may submit the score, and leaves the stage as the input processor.
 * Each render frame draws the background, scores and leaderboard in one batch pass, then the
 * stage. Two static maps hold the leaderboard page and its refreshed rows, and every instance of
 * this class shares them.
 */
package com.t4t.jellydashmania;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.t4t.jellydashmania.swarm.SwarmUserInfo;

import java.util.HashMap;

public class LevelLoseScreen implements Screen{

	private CyroTixMania game;

	private OrthographicCamera camera;
	private Stage stage;
	private SpriteBatch batch;
	private Texture buttonOff;
	private Texture background;
	private Texture leaderboard;
	BitmapFont font;
	BitmapFont leaderscore;
	/**
	 * Both are read from preferences in initResources; a key that is missing comes back as 0.
	 */
	int lastScore;	
	int highScore;

	Preferences prefs;
	/**
	 * Started in initResources; the home button ignores taps until getTimeRemaining() reaches 0 or
	 * below.
	 */
	GameTimer timer;


	// button textures and whooshes, freed in dispose
	private Texture replaybutton;
	private Texture replaybutton_down;
	private Texture homebutton;
	private Texture homebutton_down;
	private Texture swarmbutton;
	private Texture swarmbutton_down;
	private Sound replaySound;
	private Sound homeSound;

	Group swarmButtonGroup = new Group();
	Button swarmButton = null; 
	InputListener swarmButtonListener = null;
	/**
	 * Set only when createSwarmButton builds the login button, so the first resume after that
	 * takes the leaderboard-loading branch instead of a plain position refresh.
	 */
	private boolean isSwarmLoginedFirstTime = false;
	/**
	 * Guards loadPlayerDataAtFirstLogin so that setUserPosition is requested once, not on every
	 * frame that has no rank yet.
	 */
	boolean isPlayerDataLoaded = false;
	boolean isTopPlayerDataLoaded = false;
	/**
	 * Static, so every LevelLoseScreen reads and clears the same page; drawLeaderboard reads keys
	 * 0 to 4 with get(i), and an empty map makes it request the board again.
	 */
	private static HashMap<Integer, SwarmUserInfo> topScorePage = new HashMap<Integer, SwarmUserInfo>();
	/**
	 * Rows with keys below its size replace the matching rows of topScorePage when drawn; clearing
	 * it makes every row fall back to the main page.
	 */
	private static HashMap<Integer, SwarmUserInfo> topScorePageUpdated = new HashMap<Integer, SwarmUserInfo>();

	/**
	 * Only game is stored; the stage and batch this screen uses are created in initResources.
	 */
	public LevelLoseScreen(final CyroTixMania game,final Stage stage,final SpriteBatch batch) {
		this.game = game;

		// initialize and load the game assets
		initResources();

	}

	/**
	 * batch.draw and font.draw calls, including the ones inside drawLeaderboard, must stay between
	 * begin and end; the stage draws after end, so its buttons appear on top.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();  
		batch.draw(background, 0, 0);
		// Line spacing is twice the font's x-height; an x-height of 20 gives 40, so the best-score
		// line sits at y 270 under the last score at 310.
		int space = (int)(font.getXHeight()*2);
		font.draw(batch, "\u5f97\u5206 : "+lastScore, 50, 310);
		font.draw(batch, "\u6700\u9ad8\u5206     : "+highScore, 50, 310-space);
				

		// Runs inside the batch pass because it draws the leaderboard texture and its text with
		// this batch.
		drawLeaderboard(font,leaderscore);
		batch.end();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		drawLooseScreen();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}
	/**
	 * With the login button created at start, the first resume loads the board, passes
	 * topScorePage to setScoreList and removes the button if the login has now succeeded; any
	 * later resume only refreshes the player's position for the current game mode.
	 */
	@Override
	public void resume() {
		if(isSwarmLoginedFirstTime){
			isSwarmLoginedFirstTime = false;
			game.getPlatformResolver().loadLeaderBoardAtFirstLogin();
			game.getPlatformResolver().setScoreList(topScorePage,1);
			removeSwarmButton();
		}else{
			game.getPlatformResolver().setUserPosition(GameProperty.getInstance().getCurrentGameMode());
		}
	}
	/**
	 * swarmbutton textures exist only when createSwarmButton ran while logged out, hence the null
	 * check; the stage is cleared before it is disposed.
	 */
	@Override
	public void dispose() {
		background.dispose();
		leaderboard.dispose();
		font.dispose();
		leaderscore.dispose();
		replaybutton.dispose();
		replaybutton_down.dispose();
		homebutton.dispose();
		homebutton_down.dispose();
		if(swarmbutton != null){
			swarmbutton.dispose();
			swarmbutton_down.dispose();
		}
		replaySound.dispose();
		homeSound.dispose();
		batch.dispose();
		stage.clear();
		stage.dispose();
	}

	/** Loads all assets and initializes all used resources */
	private void initResources() {
		// initialize stage
		stage = new Stage(new StretchViewport(720f, 1200f));
		// The home button's touchUp checks this timer.
		timer = new GameTimer(200L);
		timer.start();
		resetTopScore();

		font = new BitmapFont(Gdx.files.internal("data/df.fnt"), Gdx.files.internal("data/df.png"), false);
		leaderscore = new BitmapFont(Gdx.files.internal("data/gl2.fnt"), Gdx.files.internal("data/gl2.png"), false);
		// Read here so that the sound check in both button listeners and the score reads at the
		// end of this method can use it.
		prefs = Gdx.app.getPreferences("My Preferences");

		// load background texture
		background = new Texture(Gdx.files.internal("splash.png"));
		// load leaderboard texture
		leaderboard = new Texture(Gdx.files.internal("leaderboard.png"));

		// initialize camera
		camera = new OrthographicCamera();
		// Camera and stage share the same 720 by 1200 world, so the batch text and the stage
		// buttons use one coordinate space.
		camera.setToOrtho(false, 720f, 1200f);

		// initialize sprite batch
		batch = new SpriteBatch();


		// initialize input processor
		InputProcessor inputProcessor = new GameInputProcessor(game);
		// Replaced by the stage at the end of this method, because setInputProcessor keeps only
		// the last processor set.
		Gdx.input.setInputProcessor(inputProcessor);

		replaybutton = new Texture(Gdx.files.internal("replay.png"));
		replaybutton_down = new Texture(Gdx.files.internal("replay_down.png"));
		TextureRegionDrawable trdReplayButton = new TextureRegionDrawable(new TextureRegion(replaybutton));
		TextureRegionDrawable trdReplayButtonDown = new TextureRegionDrawable(new TextureRegion(replaybutton_down));

		Button replayBut = new Button(trdReplayButton, trdReplayButtonDown); //Set the button up
		// Right-aligned at x 670 so it mirrors the home button's 50-unit margin on the 720-wide
		// world; a 150-wide texture gives x 520.
		replayBut.setPosition(670-replaybutton.getWidth(), 40);
		replaySound = Gdx.audio.newSound(Gdx.files.internal("whoosh.mp3"));
		replayBut.addListener(new InputListener() {

			// play sound when sound is enabled
			Sound slash = replaySound;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The sound plays on touchDown for every tap; the screen change waits for touchUp.
				if (prefs.getBoolean("soundOn")) {
					slash.play();
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				// Moves to a new PlayScreen as soon as the finger lifts, with no timer check.
				game.setScreen(new PlayScreen(game));
				slash.dispose();
			}
		});
		stage.addActor(replayBut);


		// Add home button
		homebutton = new Texture(Gdx.files.internal("home.png"));
		homebutton_down = new Texture(Gdx.files.internal("home_down.png"));
		TextureRegionDrawable trdHomeButton = new TextureRegionDrawable(new TextureRegion(homebutton));
		TextureRegionDrawable trdHomeButtonDown = new TextureRegionDrawable(new TextureRegion(homebutton_down));

		Button homeBut = new Button(trdHomeButton, trdHomeButtonDown); //Set the button up
		homeBut.setPosition(50, 40);
		homeSound = Gdx.audio.newSound(Gdx.files.internal("whoosh.mp3"));
		homeBut.addListener(new InputListener() {

			// play sound when sound is enabled
			Sound slash = homeSound;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (prefs.getBoolean("soundOn")) {
					slash.play();
				}	
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// A tap before the timer runs out still plays the sound on touchDown but does not
				// leave this screen.
				if(timer.getTimeRemaining() <= 0){
					game.setScreen(new MainMenuScreen(game));
					slash.dispose();		
				}
			}
		});
		stage.addActor(homeBut);
		// Adds the login button only when the player is not logged in yet.
		createSwarmButton();

		lastScore= prefs.getInteger("lastScore");
		highScore= prefs.getInteger("highScore");
		// A tie counts, so a last score of 120 against a stored best of 120 still calls
		// shareScore.
		if(lastScore>=highScore){
			shareScore(lastScore);
		}

		game.getPlatformResolver().showFullPageAds();
		// set the input processor
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(false);
	}
	/**
	 * When not logged in, builds the login button, puts it in swarmButtonGroup on the stage and
	 * sets isSwarmLoginedFirstTime so that resume knows to load the board.
	 */
	private void createSwarmButton(){
		if (!this.game.getPlatformResolver().isSwarmLogin())
		{
			swarmbutton = new Texture(Gdx.files.internal("swarm.png"));
			swarmbutton_down = new Texture(Gdx.files.internal("swarm_down.png"));
			// Centred with integer math: a 200-wide texture gives x 260, and y 1080 places it near
			// the top of the 1200-high world.
			swarmButton = new Button(new TextureRegionDrawable(new TextureRegion(swarmbutton)), new TextureRegionDrawable(new TextureRegion(swarmbutton_down)));
			// top centre, clear of the replay and home buttons and of the leaderboard
			swarmButton.setPosition((720 - swarmbutton.getWidth()) / 2, 1080);
			swarmButtonListener = new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					return true;
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					showLogin();
				}
			};
			swarmButton.addListener(swarmButtonListener);
			swarmButtonGroup.addActor(swarmButton);
			stage.addActor(this.swarmButtonGroup);
			isSwarmLoginedFirstTime = true;
		}
	}
	/**
	 * Does nothing while logged out; drawLeaderboard calls it every logged-in frame, and repeated
	 * calls are harmless because they only clear.
	 */
	private void removeSwarmButton(){
		if (this.game.getPlatformResolver().isSwarmLogin())
		{	
			if(this.swarmButton != null){
				// Actor.clear drops the button's listeners and actions, so it no longer reacts to
				// taps, and Group.clear below removes it from the group.
				this.swarmButton.clear();
			}
			if(this.swarmButtonGroup != null){
				this.swarmButtonGroup.clear();
			}
		}

	}
	/**
	 * Submits only while logged in, and only when there is no player information or its stored
	 * score is lower than this one; for example, a stored 90 against 120 submits and a stored 150
	 * does not.
	 */
	public void shareScore(int score){
		System.out.println("shareScore ");
		SwarmUserInfo updateInfo = this.game.getPlatformResolver().getPlayerInformation();
		if (this.game.getPlatformResolver().isSwarmLogin()){
			if(updateInfo == null){
				int gameModeIdx = GameProperty.getInstance().getCurrentGameMode();
				this.game.getPlatformResolver().submitSwarmScore(gameModeIdx,score);
				resetUpdatedScore();
			}else {
				if(updateInfo._score < score){

					int gameModeIdx = GameProperty.getInstance().getCurrentGameMode();
					this.game.getPlatformResolver().submitSwarmScore(gameModeIdx,score);
					resetUpdatedScore();
				}
			}
		}
	}
	/**
	 * Empties the refreshed-row map, then passes that same map to setScoreList with the argument
	 * 1.
	 */
	private void resetUpdatedScore(){
		topScorePageUpdated.clear();
		this.game.getPlatformResolver().setScoreList(topScorePageUpdated,1);
	}

	private void drawLooseScreen() {
	}

	/**
	 * Called from initResources before any frame, so the page shared with earlier instances is
	 * emptied first.
	 */
	public void resetTopScore(){
		topScorePage.clear();
		game.getPlatformResolver().setScoreList(topScorePage,1);
	}
	private void loadPlayerDataAtFirstLogin() {
		if(!isPlayerDataLoaded){
			isPlayerDataLoaded = true;
			this.game.getPlatformResolver().setUserPosition(GameProperty.getInstance().getCurrentGameMode());	
		}
	}
	/**
	 * Asks for the board only while isTopPlayerDataLoaded is false, then empties both maps so
	 * drawing keeps to the loading branch until the page has rows.
	 */
	private void loadTopPlayerDataAtFirstLogin() {
		if(!isTopPlayerDataLoaded){
			this.game.getPlatformResolver().initLeaderScoreboard(GameProperty.getInstance().getCurrentGameMode());
		}
		resetTopScore();
		resetUpdatedScore();

	}
	/**
	 * Passes the stored best score and the current game mode to setScore before opening the login
	 * page.
	 */
	public void showLogin(){
		int gameModeIdx = GameProperty.getInstance().getCurrentGameMode();
		this.game.getPlatformResolver().setScore(gameModeIdx,this.highScore);
		this.game.getPlatformResolver().showSwarmLoginPage();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	/**
	 * Draws nothing while logged out. Once logged in, it removes the login button, draws the board
	 * texture, then the player's rank or a one-time rank request, then up to five rows or a board
	 * request.
	 */
	private void drawLeaderboard(BitmapFont font1,BitmapFont font2) {
		if (this.game.getPlatformResolver().isSwarmLogin())
		{
			removeSwarmButton();

			// centre the leaderboard horizontally
			int leaderboardX = (720 - leaderboard.getWidth()) / 2;
			// Centred horizontally with its top edge at y 1020; a 600 by 500 texture gives x 60
			// and y 520.
			int leaderboardY = 1020 - leaderboard.getHeight();

			batch.draw(leaderboard, leaderboardX, leaderboardY);
			// First row's text origin, 45 units inside the board's left edge; later rows step down
			// by space.
			Vector2 FirstRanker = new Vector2(leaderboardX + 45, 862);

			int space = (int)(font1.getXHeight()*2);

			int userPosition= this.game.getPlatformResolver().getUserPosition();
			if(userPosition > 0){

				//global rank
				resetUpdatedScore();
				// Drawn 450 right and 95 above the board's lower-left corner, so it moves with the
				// board.
				font1.draw(batch, ""+userPosition, 450+leaderboardX,95+leaderboardY);
			}else{
				loadPlayerDataAtFirstLogin();
			}

			if(topScorePage.size()>0){
				// Caps the list at five rows; with space 30 the rows land at y 862, 832, 802, 772
				// and 742.
				for(int i = 0; i < topScorePage.size() && i < 5; i++){
					SwarmUserInfo userScore = topScorePage.get(i);		
					// If the refreshed map has 2 entries and the page has 5, rows 0 and 1 come
					// from the refreshed map and rows 2 to 4 from the page.
					if(topScorePageUpdated.size() > i){
						//use updated score
						userScore = topScorePageUpdated.get(i);
					}
					// Skips a key that is missing from whichever map was chosen, leaving a gap
					// instead of failing.
					if(userScore != null){
						font2.draw(batch, ""+userScore._rank, FirstRanker.x, FirstRanker.y  - i*space);
						font2.draw(batch,""+ userScore._score, 50+FirstRanker.x, FirstRanker.y - i*space);
						font2.draw(batch,""+ userScore._username, 192+FirstRanker.x, FirstRanker.y -i*space);
					}
				}
			}
			else{
				// An empty page sends control here and nothing is listed that frame.
				loadTopPlayerDataAtFirstLogin();
			}
		}
	}
}
