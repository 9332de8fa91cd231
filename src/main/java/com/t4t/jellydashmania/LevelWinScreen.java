/*
 * Draws a post-level screen with the last and best scores from the "My Preferences" store, the
 * player's global rank and a five-row leaderboard once the platform resolver reports a Swarm
 * login, and stage buttons to replay, go home or log in. The constructor calls initResources once;
 * it builds the stage, camera, font and buttons, may submit the score, and leaves the stage as the
 * input processor. Each frame draws the background, scores and leaderboard in one batch pass, then
 * the stage. Two static maps, shared by every instance of this class, hold the board page and its
 * refreshed rows.
 */
package com.t4t.jellydashmania;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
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

/**
 * The leaderboard here uses one font for title, rank and rows, changing its colour and restoring
 * it.
 */
public class LevelWinScreen implements Screen{

	private CyroTixMania game;

	private OrthographicCamera camera;
	private Stage stage;
	private SpriteBatch batch;
	private Texture buttonOff;
	private Texture background;


	BitmapFont font;
	int lastScore;	
	int highScore;

	Preferences prefs;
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
	private boolean isSwarmLoginedFirstTime = false;
	boolean isPlayerDataLoaded = false;
	boolean isTopPlayerDataLoaded = false;
	/**
	 * Static and separate from the lose screen's maps; drawLeaderboard reads keys 0 to 4, and an
	 * empty map makes it request the board again.
	 */
	private static HashMap<Integer, SwarmUserInfo> topScorePage = new HashMap<Integer, SwarmUserInfo>();
	private static HashMap<Integer, SwarmUserInfo> topScorePageUpdated = new HashMap<Integer, SwarmUserInfo>();
	
	/**
	 * Only game is stored; the stage, batch and everything else come from initResources.
	 */
	public LevelWinScreen(final CyroTixMania game,final Stage stage,final SpriteBatch batch) {
		this.game = game;

		// initialize and load the game assets
		initResources();

	}

	/**
	 * Font and texture draws must stay between begin and end; the stage draws after end, so its
	 * buttons appear on top.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();  
		batch.draw(background, 0, 0);
		// Fixed positions 30 units apart; the best-score line sits under the last score.
		font.draw(batch, "your score: "+lastScore, 140, 215);
		font.draw(batch, "high score: "+highScore, 140, 185);
		// The same font is passed twice, so every colour change inside drawLeaderboard is restored
		// before the next part draws.
		drawLeaderboard(font,font);
		batch.end();

		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		drawWinScreen();
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	/**
	 * After the login button has been created, the first resume loads the board, passes
	 * topScorePage to setScoreList and removes the button once the login has succeeded; later
	 * resumes only refresh the player's position.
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
	 * The swarm textures exist only if the login button was built, hence the null check; the stage
	 * is cleared before it is disposed.
	 */
	@Override
	public void dispose() {
		background.dispose();
		font.dispose();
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

		// Started here; the home button leaves only after getTimeRemaining() drops to 0 or below.
		timer = new GameTimer(200L);
		timer.start();
		resetTopScore();
		font = new BitmapFont(Gdx.files.internal("data/nuku_small.fnt"), Gdx.files.internal("data/nuku_small.png"), false);
		prefs = Gdx.app.getPreferences("My Preferences");

		// load background texture
		background = new Texture(Gdx.files.internal("background.png"));



		// initialize camera
		camera = new OrthographicCamera();
		// The camera and the stage viewport share the 720 by 1200 world, so batch text and buttons
		// line up.
		camera.setToOrtho(false, 720f, 1200f);


		// initialize sprite batch
		batch = new SpriteBatch();


		// initialize input processor
		InputProcessor inputProcessor = new GameInputProcessor(game);
		// Later replaced by the stage, because setInputProcessor keeps only the most recent
		// processor.
		Gdx.input.setInputProcessor(inputProcessor);

		replaybutton = new Texture(Gdx.files.internal("replay.png"));
		replaybutton_down = new Texture(Gdx.files.internal("replay_down.png"));
		TextureRegionDrawable trdReplayButton = new TextureRegionDrawable(new TextureRegion(replaybutton));
		TextureRegionDrawable trdReplayButtonDown = new TextureRegionDrawable(new TextureRegion(replaybutton_down));

		Button replayBut = new Button(trdReplayButton, trdReplayButtonDown); //Set the button up
		// Fixed at x 307, just right of the home button at x 0; y -4 puts both slightly below the
		// bottom edge.
		replayBut.setPosition(307, -4);
		replaySound = Gdx.audio.newSound(Gdx.files.internal("whoosh.mp3"));
		replayBut.addListener(new InputListener() {

			// play sound when sound is enabled
			Sound slash = replaySound;

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (prefs.getBoolean("soundOn")) {
					slash.play();
				}
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				// Leaves for a new PlayScreen on every touchUp, with no timer check.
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
		// Pinned to the bottom-left corner, level with the replay button.
		homeBut.setPosition(0, -4);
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
				// Until the timer runs out, a tap only plays the sound from touchDown.
				if(timer.getTimeRemaining() <= 0){
					game.setScreen(new MainMenuScreen(game));
					slash.dispose();		
				}
			}
		});
		stage.addActor(homeBut);
		// Builds the login button only if the player is logged out.
		createSwarmButton();

		lastScore= prefs.getInteger("lastScore");
		highScore= prefs.getInteger("highScore");
		// Ties count: a last score equal to the stored best is still passed to shareScore.
		if(lastScore>=highScore){
			shareScore(lastScore);
		}

		game.getPlatformResolver().showFullPageAds();
		// set the input processor
		Gdx.input.setInputProcessor(stage);
		// The stage is set as the input processor last, after every button exists, so it receives
		// the touches.
		Gdx.input.setCatchBackKey(false);
	}

	/**
	 * When logged out, builds the button, puts it in swarmButtonGroup on the stage and sets
	 * isSwarmLoginedFirstTime for the next resume.
	 */
	private void createSwarmButton(){
		if (!this.game.getPlatformResolver().isSwarmLogin())
		{
			swarmbutton = new Texture(Gdx.files.internal("swarm.png"));
			swarmbutton_down = new Texture(Gdx.files.internal("swarm_down.png"));
			// Centred below with integer math: a 240-wide texture gives x 240, at y 1080 near the
			// top.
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
	 * Runs only when logged in; Actor.clear removes the button's listeners, and Group.clear
	 * removes its children, so the button stops drawing and reacting.
	 */
	private void removeSwarmButton(){
		if (this.game.getPlatformResolver().isSwarmLogin())
		{	
			if(this.swarmButton != null){
				this.swarmButton.clear();
			}
			this.swarmButtonGroup.clear();
		}

	}
	/**
	 * Submits only while logged in, when there is no player information or its stored score is
	 * below this one; a stored 200 against 250 submits, a stored 300 does not.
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
	 * Empties the shared refreshed-row map, then passes that same map to setScoreList with 1.
	 */
	private void resetUpdatedScore(){
		topScorePageUpdated.clear();
		this.game.getPlatformResolver().setScoreList(topScorePageUpdated,1);
	}
	private void drawWinScreen() {
	}
	
	/**
	 * Empties the static page before the first frame, so rows left by an earlier instance are not
	 * shown.
	 */
	public void resetTopScore(){
		topScorePage.clear();
		game.getPlatformResolver().setScoreList(topScorePage,1);
	}
	/**
	 * The flag limits the position request to one call, however many frames pass without a rank.
	 */
	private void loadPlayerDataAtFirstLogin() {
		if(!isPlayerDataLoaded){
			isPlayerDataLoaded = true;
			this.game.getPlatformResolver().setUserPosition(GameProperty.getInstance().getCurrentGameMode());	
		}
	}
	/**
	 * Requests the board while isTopPlayerDataLoaded is false, then empties both maps so the next
	 * frames stay in the loading branch until rows arrive.
	 */
	private void loadTopPlayerDataAtFirstLogin() {
		if(!isTopPlayerDataLoaded){
			this.game.getPlatformResolver().initLeaderScoreboard(GameProperty.getInstance().getCurrentGameMode());
		}
		resetTopScore();
		resetUpdatedScore();

	}
	/**
	 * The stored best score is passed with the game mode to setScore before the login page opens.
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
	 * Logged out, it draws nothing. Logged in, it draws the rank line or requests the position
	 * once, then a shadowed title and up to five rows, or requests the board when the page is
	 * empty.
	 */
	private void drawLeaderboard(BitmapFont font1,BitmapFont font2) {
		Vector2 TopLeftLeaderBoard = new Vector2(140, 650);
		// Anchor for the rank line; the board rows start one space below it, at y 600 minus space.
		Vector2 FirstRanker = new Vector2(40, 650-50);
		// Row step is twice the x-height; an x-height of 12 gives 24, so rows land at y 576, 552,
		// 528, 504 and 480.
		int space = (int)(font1.getXHeight()*2);

		if (this.game.getPlatformResolver().isSwarmLogin())
		{

			int userPosition= this.game.getPlatformResolver().getUserPosition();
			// A positive position draws the rank and also clears the refreshed rows on that frame.
			if(userPosition > 0){
				resetUpdatedScore();
				// cpy is needed because getColor returns the font's own colour object, which
				// setColor changes; without the copy the restore would put back the new colour.
				Color preColor = font1.getColor().cpy();
				font1.setColor(0.49019608f, 0.6431373f, 0.16470589f, 1.0f);
				font1.draw(batch, "Global Rank", FirstRanker.x, FirstRanker.y);
				font1.draw(batch,""+userPosition, 200+FirstRanker.x, FirstRanker.y);
				font1.setColor(preColor);
			}else{
				loadPlayerDataAtFirstLogin();
			}

			if(topScorePage.size()>0){
				Color preColor = font2.getColor().cpy();
				// shadow, then the title itself
				font2.setColor(0.0f, 0.0f, 0.0f, 0.5f);
				// Shadow first, offset 4 right and 4 down at half alpha, so the title drawn next
				// covers it and the offset edge stays visible.
				font2.draw(batch, "Global Leaderboard", 4 + TopLeftLeaderBoard.x, -4 + TopLeftLeaderBoard.y);
				font2.setColor(0.3647059f, 0.77254903f, 0.9529412f, 1.0f);
				font2.draw(batch, "Global Leaderboard", TopLeftLeaderBoard.x, TopLeftLeaderBoard.y);
				font2.setColor(preColor);


				preColor = font1.getColor().cpy();
				font1.setColor(0.49019608f, 0.6431373f, 0.16470589f, 1.0f);
				// The rank line takes the first slot, so row i is drawn at (i+1) spaces below it.
				for(int i = 0; i < topScorePage.size() && i < 5; i++){
					SwarmUserInfo userScore = topScorePage.get(i);		
					// Rows with keys below the refreshed map's size come from it, and the rest
					// come from the page.
					if(topScorePageUpdated.size() > i){
						//use updated score
						userScore = topScorePageUpdated.get(i);
					}
					if(userScore != null){
						// Columns: rank at the anchor's x, score 50 to the right, name 180 to the
						// right.
						font1.draw(batch, ""+userScore._rank, FirstRanker.x, FirstRanker.y  - (i+1)*space);
						font1.draw(batch,""+ userScore._score, 50+FirstRanker.x, FirstRanker.y - (i+1)*space);
						font1.draw(batch,""+ userScore._username, 180+FirstRanker.x, FirstRanker.y -(i+1)*space);
					}
				}
				// Restores the colour taken before the rows, so the next frame's score lines use
				// the font's original colour.
				font1.setColor(preColor);

			}
			else{
				// An empty page lists nothing this frame and asks for the board.
				loadTopPlayerDataAtFirstLogin();
			}
		}
	}

}
