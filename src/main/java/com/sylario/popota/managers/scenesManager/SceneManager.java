/*
 * Drives every screen change of the app on top of one root MainScene set on the engine. Each
 * screen is built on first use, cached in a field and shown as the root's child scene, while a
 * portrait or landscape HUD is attached to the camera. Menu, splash and help screens switch at
 * once inside setScene. A game switch first runs a splash step on an AsyncTask thread, then on the
 * UI thread starts a one-shot Timer that, after LOADING_TIMER milliseconds, posts the game's
 * loading back to the UI thread. removeScene queues disposal and texture or sound unloading on the
 * engine update thread, and these threads share currentScene, lastGameSceneType and
 * isSceneLoading; init must run before initApp, and initApp before runApp.
 */
package com.sylario.popota.managers.scenesManager;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.sylario.popota.managers.analyticsManager.AnalyticsManager;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.MainScene;
import com.sylario.popota.scenes.SplashScene;
import com.sylario.popota.scenes.base.BaseScene;
import com.sylario.popota.scenes.base.HUDType;
import com.sylario.popota.scenes.base.MenuType;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popobeleza.PopoBelezaScene;
import com.sylario.popota.scenes.games.popobeleza.PopoBelezaSplashScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.PopoBelezaHelpScene;
import com.sylario.popota.scenes.games.popodescida.PopoDescidaHelpScene;
import com.sylario.popota.scenes.games.popodescida.PopoDescidaScene;
import com.sylario.popota.scenes.games.popodescida.PopoDescidaSplashScene;
import com.sylario.popota.scenes.games.popoestilista.PopoEstilistaHelpScene;
import com.sylario.popota.scenes.games.popoestilista.PopoEstilistaScene;
import com.sylario.popota.scenes.games.popoestilista.PopoEstilistaSplashScene;
import com.sylario.popota.scenes.games.popoparazzi.PopoParazziScene;
import com.sylario.popota.scenes.games.popoparazzi.PopoParazziSplashScene;
import com.sylario.popota.scenes.games.popopuzzle.PopoPuzzleHelpScene;
import com.sylario.popota.scenes.games.popopuzzle.PopoPuzzleScene;
import com.sylario.popota.scenes.games.popopuzzle.PopoPuzzleSplashScene;
import com.sylario.popota.scenes.games.popotalk.PopoTalkHelpScene;
import com.sylario.popota.scenes.games.popotalk.PopoTalkScene;
import com.sylario.popota.scenes.games.popotalk.PopoTalkSplashScene;
import com.sylario.popota.scenes.menus.MenuLandscapeHUD;
import com.sylario.popota.scenes.menus.MenuPortraitHUD;
import com.sylario.popota.scenes.menus.MenuScene;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;

/**
 * Process-wide singleton reached through getInstance; the protected constructor keeps creation to
 * getInstance, subclasses and same-package code.
 */
public class SceneManager {
	
	/**
	 * Replaced with a new object only after shutMeDown has cleared it.
	 */
	private static SceneManager instance = null;
	/**
	 * Delay in milliseconds between the end of a game's background splash step and the loading of
	 * the game scene, so the game splash stays on screen at least this long after the loader
	 * finishes.
	 */
	private final static int LOADING_TIMER = 1000;
	/**
	 * Global 
	 */
	private Activity activity;
	public Engine engine;
	private Camera camera;
	/**
	 * Guards init so the first activity, engine and camera stay in place until shutMeDown resets
	 * this flag.
	 */
	private boolean hasInited = false;
	/**
	 * HUD type last attached by setHUD; hideCurrentHUD and shareBundle choose which HUD object to
	 * act on from it.
	 */
	private HUDType currentHUD;
	/**
	 * Bundle stored by setBundleToShare; shareBundle prefers it over its argument only while the
	 * portrait HUD is current.
	 */
	private Bundle bundleToShare;
	/**
	 * Set when a game load starts and cleared at the end of the delayed UI step; performBackAction
	 * ignores back presses while it is true.
	 */
	private boolean isSceneLoading;
	/**
	 * Last game entered, or null after initApp; used to dispose that game's scenes when returning
	 * to the menu or switching to another game.
	 */
	private SceneType lastGameSceneType;
	/**
	 * Scene most recently chosen to be shown as the root's child.
	 */
	private BaseScene currentScene;
	/**
	 * Becomes true once the queued splash removal has run on the update thread.
	 */
	private boolean isLoaded = false;
	/**
	 * ASyncTask loading
	 */
	private GamesASyncTaskLoaderResultHandler loadGameTexturesAndSetScene;
	/**
	 * Both callbacks are rebuilt by each game case of setScene and cleared at the start of every
	 * setScene call, so non-game cases leave them null.
	 */
	private IPreGameSceneTasks loadSplashTexturesAndSetScene;
	/**
	 * App scenes
	 */
	private SplashScene splashScene;
	/**
	 * This field and the scene fields below are created on first use and reused until removeScene
	 * sets them back to null.
	 */
	private MenuScene menuScene;
	/**
	 * PopoTalk Scenes
	 */
	private PopoTalkScene popotalkScene;
	private PopoTalkSplashScene popotalkSplashScene;
	private PopoTalkHelpScene popotalkHelpScene;
	/**
	 * PopoEstilist Scenes
	 */
	private PopoEstilistaScene popoestilistaScene;
	private PopoEstilistaSplashScene popoestilistaSplashScene;
	private PopoEstilistaHelpScene popoestilistaHelpScene;
	/**
	 * Popodescida Scenes
	 */
	private PopoDescidaScene popodescidaScene;
	private PopoDescidaSplashScene popodescidaSplashScene;
	private PopoDescidaHelpScene popodescidaHelpScene;
	/**
	 * Popobeleza Scenes
	 */
	private PopoBelezaScene popobelezaScene;
	private PopoBelezaSplashScene popobelezaSplashScene;
	private PopoBelezaHelpScene popobelezaHelpScene;
	/**
	 * PopoPuzzle Scenes
	 */
	private PopoPuzzleScene popopuzzleScene;
	private PopoPuzzleSplashScene popopuzzleSplashScene;
	private PopoPuzzleHelpScene popopuzzleHelpScene;
	/**
	 * PopoParazzi
	 */
	private PopoParazziScene popoparazziScene;
	private PopoParazziSplashScene popoparazziSplashScene;
	
	/**
	 * Main application scene.
	 */
	private BaseScene mainScene;	

	/**
	 * Up-side menu.
	 */
	private MenuPortraitHUD mainPortraitHUD;
	private MenuLandscapeHUD mainLandscapeHUD;
	
	/**
	 * Leaves every field at its default; init and initApp fill them later.
	 */
	protected SceneManager(){

	}
		
	/**
	 * Creates the instance on the first call and on the first call after shutMeDown; otherwise
	 * returns the existing object.
	 */
	public static SceneManager getInstance(){
		if (instance==null){
			instance=new SceneManager();
		}
		return instance;
	}

	/**
	 * Stores the activity, engine and camera used by every later step. Later calls are ignored
	 * until shutMeDown, so a second activity calling init keeps the first activity's references.
	 */
	public void init(Activity activity, Engine engine, Camera camera) {
		if (!hasInited) {
			this.activity = activity;
			this.engine = engine;
			this.camera = camera;
			hasInited = true;
		}
	}
	
	/**
	 * Drops the activity and camera and clears the singleton, so the next getInstance returns a
	 * fresh manager that needs init again. Timer tasks already scheduled by this object then find
	 * the activity null and skip their UI step.
	 */
	public void shutMeDown(){
		activity = null;
		camera = null;
		hasInited = false;
		instance = null;
	}

	/**
	 * Makes MainScene the engine's top-level scene; every later screen is shown as its child.
	 * Clearing lastGameSceneType means the first menu visit has no game to dispose.
	 */
	public void initApp() {
		mainScene = new MainScene();
		this.engine.setScene(mainScene);
		this.lastGameSceneType = null;
		// Loads splash textures and core sounds and builds splashScene, which runApp depends on.
		setScene(SceneType.SPLASH);
	}

	/**
	 * Must follow initApp, since it uses the splashScene built there. It shows the loading label,
	 * creates the app-wide textures and moves to the main menu, which also queues splash disposal.
	 */
	public void runApp(){
		splashScene.showLoadingLabel(true);
		ResourceManager.getInstance().createAppTexturesAndRegions();
		setMainMenu();
	}
	
	/**
	 * Each call first drops the previous game's loader callbacks. Non-game types assign
	 * currentScene inside the switch and are attached right after it. Game types only build two
	 * callbacks, which the loader started after the switch runs later on other threads.
	 */
	private void setScene(SceneType scene){
		loadSplashTexturesAndSetScene=null;
		loadGameTexturesAndSetScene=null;
		
			try {
				switch (scene){
					
					/**
					 * 
					 * APP SCENE CONTROL  
					 */
					case SPLASH:
						ResourceManager.getInstance().createAndLoadSplashSceneTexturesAndRegions();
						ResourceManager.getSoundManager().loadMusicAndSoundForScene(SceneType.APPCORE);
						splashScene = new SplashScene();
						currentScene = splashScene;
					break;
					
					// The menu scene and its textures are built only when no cached menu exists.
					// Returning from a game disposes that game through lastGameSceneType: POPOTALK
					// followed by MAIN_MENU queues removal of the PopoTalk scenes, textures and
					// sounds.
					case MAIN_MENU:
						if (menuScene==null){
							ResourceManager.getInstance().loadMenuSceneTextures();
							menuScene = new MenuScene();
						}
						
						removeScene(lastGameSceneType);
						currentScene = menuScene;
						// setHUD does nothing when the portrait HUD is already current.
						setHUD(HUDType.PORTRAIT_HUD);
					break;
					
					/**
					 * 
					 * GAME SCENES CONTROL
					 */
					
					//POPOTALK GAME
					case POPOTALK:
						
						// Analytics records the game by its enum name before any loading starts.
						AnalyticsManager.trackGame(scene.name());
						
						// Runs on the AsyncTask background thread: hides the HUD, builds the
						// game's splash scene if none is cached and shows it as the root's child.
						loadSplashTexturesAndSetScene=new IPreGameSceneTasks(){
							@Override
							public void performTasks() {
								//hide HUD and clear the screen
								hideCurrentHUD(true);
								
								if (popotalkSplashScene==null){
									ResourceManager.getInstance().loadPopoTalkSplashSceneTextures();
									popotalkSplashScene = new PopoTalkSplashScene();
								}
								//set the splash scene
								currentScene =  popotalkSplashScene;
								mainScene.setChildScene(currentScene);
							}
							@Override
							public void onComplete(){}
						};
						
						// Runs on the UI thread after the background step. It waits LOADING_TIMER
						// milliseconds on a Timer thread, then returns to the UI thread to load
						// the game's sounds, build the game scene if none is cached and show it.
						loadGameTexturesAndSetScene = new GamesASyncTaskLoaderResultHandler(){

							@Override
							public void onComplete() {
								final Timer timer = new Timer();
								TimerTask splashTimerTask = new TimerTask() {
									@Override
									public void run() {
										// The timer holds this single task, so cancelling it here
										// lets its thread end once this run returns.
										timer.cancel();
										// Skips the UI step when shutMeDown cleared the activity
										// while the timer waited.
										if(activity != null){
											activity.runOnUiThread(new Runnable(){
												@Override
												public void run(){
													
													ResourceManager.getSoundManager().loadMusicAndSoundForScene(SceneType.POPOTALK);
												
													if (popotalkScene==null){
														ResourceManager.getInstance().loadPopoTalkSceneTextures();
														popotalkScene=new PopoTalkScene();
													}
													//set the game scene
													currentScene =  popotalkScene;
													// After the game scene is shown, the menu scene and
													// its textures are queued for disposal; among the
													// games this happens only on entering PopoTalk, the
													// others keep the menu cached.
													mainScene.setChildScene(currentScene);
													
													//dispose of the menuScene if we are not loading a menu
													removeScene(SceneType.MAIN_MENU);
													
													// Disposes the previous game only when it differs
													// from this one. Coming from POPOESTILISTA gives
													// lastGameSceneType POPOESTILISTA, which is removed;
													// re-entering POPOTALK from its help scene keeps the
													// cached PopoTalk scenes.
													if (lastGameSceneType!=null && 
															!lastGameSceneType.equals(SceneType.MAIN_MENU) &&
															!lastGameSceneType.equals(currentScene.getSceneType())){
														removeScene(lastGameSceneType);
													}
													// Recorded so the next menu visit or game switch
													// knows which game to dispose.
													lastGameSceneType = SceneType.POPOTALK;
													hideCurrentHUD(false);
													// Back presses are accepted again from here on.
													isSceneLoading=false;
												}
											});
										}
									}

								};
								timer.schedule(splashTimerTask, LOADING_TIMER);
							}
						};
					break;

					// Help scenes skip the loader; the block after the switch attaches them
					// directly with the HUD hidden.
					case POPOTALK_HELP:
						if (popotalkHelpScene==null){
							popotalkHelpScene=new PopoTalkHelpScene();
						}
						currentScene =  popotalkHelpScene;
						hideCurrentHUD(true);
					break;
					
					//POPOESTILISTA GAME
					case POPOESTILISTA:
						
						AnalyticsManager.trackGame(scene.name());
						
						loadSplashTexturesAndSetScene=new IPreGameSceneTasks(){
							@Override
							public void performTasks() {
								//hide HUD and clear the screen
								hideCurrentHUD(true);
								
								// Unlike the other games, PopoEstilista loads its sounds in the
								// background step rather than after the delay.
								ResourceManager.getSoundManager().loadMusicAndSoundForScene(SceneType.POPOESTILISTA);
								
								if (popoestilistaSplashScene==null){
									ResourceManager.getInstance().loadPopoEstilistaSplashSceneTextures();
									popoestilistaSplashScene=new PopoEstilistaSplashScene();
								}
								//set the splash scene
								currentScene =   popoestilistaSplashScene;
								mainScene.setChildScene(currentScene);
							}
							@Override
							public void onComplete(){}
						};
						
						loadGameTexturesAndSetScene = new GamesASyncTaskLoaderResultHandler(){

							@Override
							public void onComplete() {
								
								final Timer timer = new Timer();
								TimerTask splashTimerTask = new TimerTask() {
									@Override
									public void run() {
										timer.cancel();
										if(activity != null){
											activity.runOnUiThread(new Runnable(){
												@Override
												public void run(){
													if (popoestilistaScene==null){
														ResourceManager.getInstance().loadPopoEstilistaSceneTextures();
														popoestilistaScene =  new PopoEstilistaScene();
													}
													//set the game scene
													currentScene =  popoestilistaScene;		
													mainScene.setChildScene(currentScene);
													
													// Same previous-game rule as PopoTalk; the menu
													// scene stays cached here.
													if (lastGameSceneType!=null && 
															!lastGameSceneType.equals(SceneType.MAIN_MENU) &&
															!lastGameSceneType.equals(currentScene.getSceneType())){
														removeScene(lastGameSceneType);
													}
													lastGameSceneType = SceneType.POPOESTILISTA;
													hideCurrentHUD(false);
													isSceneLoading=false;
												}
											});
										}
									}

								};
								timer.schedule(splashTimerTask, LOADING_TIMER);
							}
						};
					break;

					case POPOESTILISTA_HELP:
						if (popoestilistaHelpScene==null){
							popoestilistaHelpScene=new PopoEstilistaHelpScene();
						}
						currentScene =  popoestilistaHelpScene;
						hideCurrentHUD(true);
						break;

					//POPODESCIDA GAME
					case POPODESCIDA:
						
						AnalyticsManager.trackGame(scene.name());
						
						loadSplashTexturesAndSetScene=new IPreGameSceneTasks(){
							@Override
							public void performTasks() {
								//hide HUD and clear the screen
								hideCurrentHUD(true);
								
								
								if (popodescidaSplashScene==null){
									ResourceManager.getInstance().loadPopoDescidaSplashSceneTextures();
									popodescidaSplashScene=new PopoDescidaSplashScene();
								}
								//set the splash scene
								currentScene =  popodescidaSplashScene;
								mainScene.setChildScene(currentScene);
							}
							@Override
							public void onComplete(){}
						};
						
						loadGameTexturesAndSetScene = new GamesASyncTaskLoaderResultHandler(){

							@Override
							public void onComplete() {
								final Timer timer = new Timer();
								TimerTask splashTimerTask = new TimerTask() {
									@Override
									public void run() {
										timer.cancel();
										if(activity != null){
											activity.runOnUiThread(new Runnable(){
												@Override
												public void run(){
													
													ResourceManager.getSoundManager().loadMusicAndSoundForScene(SceneType.POPODESCIDA);
													if (popodescidaScene==null){
														ResourceManager.getInstance().loadPopoDescidaSceneTextures();
														popodescidaScene=new PopoDescidaScene();
													}
													//set the game scene
													currentScene =  popodescidaScene;
													mainScene.setChildScene(currentScene);
													if (lastGameSceneType!=null && 
															!lastGameSceneType.equals(SceneType.MAIN_MENU) &&
															!lastGameSceneType.equals(currentScene.getSceneType())){
														removeScene(lastGameSceneType);
													}
													lastGameSceneType = SceneType.POPODESCIDA;
													hideCurrentHUD(false);
													isSceneLoading=false;
												}
											});
										}
									}

								};
								timer.schedule(splashTimerTask, LOADING_TIMER);
							}
						};
					break;
					
					// The same direct path as the other help scenes; the order of hiding and
					// assigning does not matter, since attaching happens after the switch.
					case POPODESCIDA_HELP:
						if (popodescidaHelpScene==null){
							popodescidaHelpScene=new PopoDescidaHelpScene();
						}
						hideCurrentHUD(true);
						currentScene =  popodescidaHelpScene;
						
					break;

					//POPOBELEZA GAME
					case POPOBELEZA:
						
						AnalyticsManager.trackGame(scene.name());
						
						loadSplashTexturesAndSetScene=new IPreGameSceneTasks(){
							@Override
							public void performTasks() {
								//hide HUD and clear the screen
								hideCurrentHUD(true);
								
								if (popobelezaSplashScene==null){
									ResourceManager.getInstance().loadPopoBelezaSplashSceneTextures();
									popobelezaSplashScene=new PopoBelezaSplashScene();
								}
								//set the splash scene
								currentScene =  popobelezaSplashScene;
								mainScene.setChildScene(currentScene);
							}
							@Override
							public void onComplete(){}
						};
						
						loadGameTexturesAndSetScene = new GamesASyncTaskLoaderResultHandler(){

							@Override
							public void onComplete() {
								final Timer timer = new Timer();
								TimerTask splashTimerTask = new TimerTask() {
									@Override
									public void run() {
										timer.cancel();
										if(activity != null){
											activity.runOnUiThread(new Runnable(){
												@Override
												public void run(){
													ResourceManager.getSoundManager().loadMusicAndSoundForScene(SceneType.POPOBELEZA);
													if (popobelezaScene==null){
														ResourceManager.getInstance().loadPopoBelezaSceneTextures();
														popobelezaScene=new PopoBelezaScene();
													}
													//set the game scene
													currentScene =  popobelezaScene;
													mainScene.setChildScene(currentScene);
													if (lastGameSceneType!=null && 
															!lastGameSceneType.equals(SceneType.MAIN_MENU) &&
															!lastGameSceneType.equals(currentScene.getSceneType())){
														removeScene(lastGameSceneType);
													}
													lastGameSceneType = SceneType.POPOBELEZA;
													hideCurrentHUD(false);
													isSceneLoading=false;
												}
											});
										}
									}

								};
								timer.schedule(splashTimerTask, LOADING_TIMER);
							}
						};
					break;

					case POPOBELEZA_HELP:
						if (popobelezaHelpScene==null){
							popobelezaHelpScene=new PopoBelezaHelpScene();
						}
						currentScene =  popobelezaHelpScene;
						hideCurrentHUD(true);
					break;
					
					//POPOPUZZLE GAME
					case POPOPUZZLE:
						
						AnalyticsManager.trackGame(scene.name());
						
						loadSplashTexturesAndSetScene=new IPreGameSceneTasks(){
							@Override
							public void performTasks() {
								//hide HUD and clear the screen
								hideCurrentHUD(true);
								
								if (popopuzzleSplashScene==null){
									ResourceManager.getInstance().loadPopoPuzzleSplashSceneTextures();
									popopuzzleSplashScene=new PopoPuzzleSplashScene();
								}
								//set the splash scene
								currentScene =  popopuzzleSplashScene;
								mainScene.setChildScene(currentScene);
							}
							@Override
							public void onComplete(){}
						};
						
						loadGameTexturesAndSetScene = new GamesASyncTaskLoaderResultHandler(){

							@Override
							public void onComplete() {
								final Timer timer = new Timer();
								TimerTask splashTimerTask=new TimerTask(){
									@Override
									public void run() {
										timer.cancel();
										if(activity != null){
											activity.runOnUiThread(new Runnable(){
												@Override
												public void run(){
													
													ResourceManager.getSoundManager().loadMusicAndSoundForScene(SceneType.POPOPUZZLE);
													
													// The puzzle game also loads all level textures with
													// its scene; removeScene unloads them together.
													if (popopuzzleScene==null){
														ResourceManager.getInstance().loadPopoPuzzleSceneTextures();;
														ResourceManager.getInstance().loadAllPopoPuzzleLevelTextures();
														popopuzzleScene=new PopoPuzzleScene();
													}
													//set the game scene
													currentScene =  popopuzzleScene;
													mainScene.setChildScene(currentScene);
													if (lastGameSceneType!=null && 
															!lastGameSceneType.equals(SceneType.MAIN_MENU) &&
															!lastGameSceneType.equals(currentScene.getSceneType())){
														removeScene(lastGameSceneType);
													}
													lastGameSceneType = SceneType.POPOPUZZLE;
													hideCurrentHUD(false);
													isSceneLoading=false;
												}
											});
										}
									}

								};
								timer.schedule(splashTimerTask, LOADING_TIMER);
							}
						};
					break;

					case POPOPUZZLE_HELP:
						if (popopuzzleHelpScene==null){
							popopuzzleHelpScene=new PopoPuzzleHelpScene();
						}
						currentScene =  popopuzzleHelpScene;
						hideCurrentHUD(true);
					break;
					
					//POPOPARAZZI GAME
					case POPOPARAZZI:
						
						AnalyticsManager.trackGame(scene.name());
						
						
						loadSplashTexturesAndSetScene=new IPreGameSceneTasks(){
							@Override
							public void performTasks() {
								//hide HUD and clear the screen
								hideCurrentHUD(true);	
								if (popoparazziSplashScene==null){
									ResourceManager.getInstance().loadPopoParazziSplashSceneTextures();
									popoparazziSplashScene=new PopoParazziSplashScene();
								}
								//set the splash scene
								currentScene =  popoparazziSplashScene;
								mainScene.setChildScene(currentScene);
							}
							@Override
							public void onComplete(){}
						};
						
						loadGameTexturesAndSetScene = new GamesASyncTaskLoaderResultHandler(){

							@Override
							public void onComplete() {
								final Timer timer = new Timer();
								TimerTask splashTimerTask=new TimerTask(){
									@Override
									public void run() {
										timer.cancel();
										if(activity != null){
											activity.runOnUiThread(new Runnable(){
												@Override
												public void run(){
													ResourceManager.getSoundManager().loadMusicAndSoundForScene(SceneType.POPOPARAZZI);
													if (popoparazziScene==null){
														ResourceManager.getInstance().loadPopoParazziSceneTextures();
														popoparazziScene=new PopoParazziScene();
													}
													//set the game scene
													currentScene =  popoparazziScene;
													mainScene.setChildScene(currentScene);
													
													if (lastGameSceneType!=null && 
															!lastGameSceneType.equals(SceneType.MAIN_MENU) &&
															!lastGameSceneType.equals(currentScene.getSceneType())){
														removeScene(lastGameSceneType);
													}
													lastGameSceneType = SceneType.POPOPARAZZI;
													hideCurrentHUD(false);
													isSceneLoading=false;
												}
											});
										}
									}

								};
								timer.schedule(splashTimerTask, LOADING_TIMER);
							}
						};
					break;
				}
				// Menu, splash and help types are attached now. The six games instead set
				// isSceneLoading and hand their two callbacks to a new loader, whose background
				// step receives the splash callback as its only parameter.
				if ( !scene.equals(SceneType.POPOPARAZZI) &&
					 !scene.equals(SceneType.POPOPUZZLE)  &&
					 !scene.equals(SceneType.POPOTALK)    &&
					 !scene.equals(SceneType.POPOESTILISTA)&&
					 !scene.equals(SceneType.POPOBELEZA)  &&
					 !scene.equals(SceneType.POPODESCIDA)){
					if (currentScene!=null){
						mainScene.setChildScene(currentScene);
					}
				}else{
					isSceneLoading=true;
					//initialize async task to perform loading of the games in the background
					new GamesASyncTaskLoader(loadGameTexturesAndSetScene).execute(loadSplashTexturesAndSetScene);
				}
	
				// Every HUD built so far gets setMenuPressed, including one the camera no longer
				// shows, since the HUD fields are never cleared.
				if (mainPortraitHUD!=null){
					mainPortraitHUD.setMenuPressed();
				}
				
				if (mainLandscapeHUD!=null){
					mainLandscapeHUD.setMenuPressed();
				}
			
				
			} catch (NullPointerException e) {
			}
	}
	

	/**
	 * Queues disposal for the given type on the engine update thread, so it runs between engine
	 * updates instead of during the caller's step. Null and types without a case do nothing.
	 */
	private void removeScene(SceneType scene){
		if (scene != null){
			try {
				switch (scene){
				
					/**
					 * 
					 * APP SCENE CONTROL  
					 */
					case SPLASH:
						// Also marks the app as loaded, whether or not a splash scene still
						// existed.
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (splashScene!=null){
									splashScene.disposeScene();
									ResourceManager.getInstance().unloadSplashSceneTexturesAndRegions();
									splashScene=null;
								}
								isLoaded = true;
							}
						});
					break;
		
					case MAIN_MENU:
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (menuScene!=null){
									menuScene.disposeScene();
									ResourceManager.getInstance().unloadMenuSceneTextures();
									menuScene=null;
								}
							}
	
						});
						break;
	
					/**
					 * 
					 * GAME SCENES CONTROL
					 */
					//POPOTALK GAME
					case POPOTALK:
						// Sounds are unloaded even when no game scene was built. The splash and
						// game scenes and their textures are freed together only when the game
						// scene exists, and the HUD is then shown again.
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (ResourceManager.getSoundManager()!=null){
									ResourceManager.getSoundManager().unloadMusicAndSoundForScene(SceneType.POPOTALK);
								}
								if (popotalkScene!=null){
									popotalkSplashScene.disposeScene();
									ResourceManager.getInstance().unloadPopoTalkSplashSceneTextures();
									popotalkSplashScene=null;
									
									popotalkScene.disposeScene();
									ResourceManager.getInstance().unloadPopoTalkSceneTextures();
									popotalkScene=null;
									
									hideCurrentHUD(false);
								}
							}
						});
						break;

					// Help scenes load no textures through this class, so only the scene is
					// disposed.
					case POPOTALK_HELP:
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (popotalkHelpScene!=null){
									popotalkHelpScene.disposeScene();
									popotalkHelpScene=null;
								}
							}
						});
						break;

					//POPOESTILISTA GAME
					case POPOESTILISTA:
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (ResourceManager.getSoundManager()!=null){
									ResourceManager.getSoundManager().unloadMusicAndSoundForScene(SceneType.POPOESTILISTA);
								}
								if (popoestilistaScene!=null){
									popoestilistaSplashScene.disposeScene();
									ResourceManager.getInstance().unloadPopoEstilistaSplashSceneTextures();
									popoestilistaSplashScene=null;
									
									popoestilistaScene.disposeScene();
									ResourceManager.getInstance().unloadPopoEstilistaSceneTextures();
									popoestilistaScene=null;
									
									hideCurrentHUD(false);
								}
							}
						});
						break;

					case POPOESTILISTA_HELP:
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (popoestilistaHelpScene!=null){
									popoestilistaHelpScene.disposeScene();
									popoestilistaHelpScene=null;
								}
							}
						});
						break;

					//POPODESCIDA GAME
					case POPODESCIDA:
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (ResourceManager.getSoundManager()!=null){
									ResourceManager.getSoundManager().unloadMusicAndSoundForScene(SceneType.POPODESCIDA);
								}
								if (popodescidaScene!=null){
									popodescidaSplashScene.disposeScene();
									ResourceManager.getInstance().unloadPopoDescidaSplashSceneTextures();
									popodescidaSplashScene=null;
									
									popodescidaScene.disposeScene();
									ResourceManager.getInstance().unloadPopoDescidaSceneTextures();
									popodescidaScene=null;
									
									hideCurrentHUD(false);
								}
							}
						});
						break;

					case POPODESCIDA_HELP:
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (popodescidaHelpScene!=null){
									popodescidaHelpScene.disposeScene();
									popodescidaHelpScene=null;
								}
							}
						});
						break;

					//POPOBELEZA GAME
					case POPOBELEZA:
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								if (ResourceManager.getSoundManager()!=null){
									ResourceManager.getSoundManager().unloadMusicAndSoundForScene(SceneType.POPOBELEZA);
								}
								if (popobelezaScene!=null){
									popobelezaSplashScene.disposeScene();
									ResourceManager.getInstance().unloadPopoBelezaSplashSceneTextures();
									popobelezaSplashScene=null;
									
									popobelezaScene.disposeScene();
									ResourceManager.getInstance().unloadPopoBelezaSceneTextures();
									popobelezaScene=null;
									
									hideCurrentHUD(false);
								}
								
							}
						});
						break;

					case POPOBELEZA_HELP:
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (popobelezaHelpScene!=null){
									popobelezaHelpScene.disposeScene();
									popobelezaHelpScene=null;
								}
							}
						});
						break;

					//POPOPUZZLE GAME
					case POPOPUZZLE:
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (ResourceManager.getSoundManager()!=null){
									ResourceManager.getSoundManager().unloadMusicAndSoundForScene(SceneType.POPOPUZZLE);
								}
								if (popopuzzleScene!=null){
									popopuzzleSplashScene.disposeScene();
									ResourceManager.getInstance().unloadPopoPuzzleSplashSceneTextures();
									popopuzzleSplashScene=null;
									
									popopuzzleScene.disposeScene();
									ResourceManager.getInstance().unloadPopoPuzzleSceneTextures();
									popopuzzleScene=null;
									 // Level textures loaded with the puzzle scene are unloaded
									 // along with it.
									 ResourceManager.getInstance().unloadAllPopoPuzzleLevelTextures();
									hideCurrentHUD(false);
								}
							}
						});
						break;

					case POPOPUZZLE_HELP:
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (popopuzzleHelpScene!=null){
									popopuzzleHelpScene.disposeScene();
									popopuzzleHelpScene=null;
								}
							}
						});
						break;
						
					//POPOPARAZZI GAME
					case POPOPARAZZI:
						engine.runOnUpdateThread(new Runnable(){
							@Override
							public void run() {
								if (ResourceManager.getSoundManager()!=null){
									ResourceManager.getSoundManager().unloadMusicAndSoundForScene(SceneType.POPOPARAZZI);
								}
								if (popoparazziScene!=null){
									popoparazziSplashScene.disposeScene();
									ResourceManager.getInstance().unloadPopoParazziSplashSceneTextures();
									popoparazziSplashScene = null;
									
									popoparazziScene.disposeScene();
									ResourceManager.getInstance().unloadPopoParazziSceneTextures();
									popoparazziScene=null;
									
									hideCurrentHUD(false);
								}
							}
						});
						break;
				}
			} catch (NullPointerException e) {
			}
		}
	}

	/**
	 * Rebuilds the HUD only when the type changes or none is set yet: the camera's old HUD is
	 * detached first, then a new HUD of the requested type is attached and initialised. With
	 * portrait current, a LANDSCAPE_HUD request builds a new landscape HUD; a repeated
	 * PORTRAIT_HUD request does nothing. A null camera or type also does nothing.
	 */
	private void setHUD(HUDType hud){
		if ( camera!=null && hud!=null && 
			 (currentHUD==null || !hud.equals(currentHUD)) ){
			removeCurrentHUD();
			
			switch (hud){
				case PORTRAIT_HUD:
					mainPortraitHUD = new MenuPortraitHUD();
					camera.setHUD(mainPortraitHUD);
					mainPortraitHUD.initMenu();
					currentHUD = HUDType.PORTRAIT_HUD;
				break;
				
				case LANDSCAPE_HUD:
					mainLandscapeHUD = new MenuLandscapeHUD();
					camera.setHUD(mainLandscapeHUD);
					mainLandscapeHUD.initMenu();
					currentHUD = HUDType.LANDSCAPE_HUD;
				break;
			}
		}
	}
	
	/**
	 * Detaches the HUD from the camera only; the HUD fields keep their objects.
	 */
	private void removeCurrentHUD(){
		if (camera!=null && camera.getHUD()!=null){
			camera.setHUD(null);
		}
	}
	
	/**
	 * true hides the HUD of the current type; false shows it again and calls setMenuPressed. Does
	 * nothing before any HUD has been set.
	 */
	public void hideCurrentHUD(boolean hideIt){
		if (currentHUD!=null){
			switch (currentHUD){
				case PORTRAIT_HUD: 
					if ( mainPortraitHUD!=null ){
						if (hideIt){
							mainPortraitHUD.setVisible(false);
						}else{
							mainPortraitHUD.setVisible(true);
							mainPortraitHUD.setMenuPressed();
						}
					}
				break;
				case LANDSCAPE_HUD: 
					if ( mainLandscapeHUD!=null ){
						if (hideIt){
							mainLandscapeHUD.setVisible(false);
						}else{
							mainLandscapeHUD.setVisible(true);
							mainLandscapeHUD.setMenuPressed();
						}
					}
				break;
			}
		}
	}

	/**
	 * The portrait HUD shares the bundle stored by setBundleToShare when one exists, otherwise
	 * newParams; the landscape HUD always shares newParams. The analytics flag is true for every
	 * scene type except POPOBELEZA.
	 */
	public void shareBundle(Bundle newParams){
		switch (currentHUD){
			case PORTRAIT_HUD:
				mainPortraitHUD.doShare(bundleToShare!=null?bundleToShare:newParams);
				break;
			case LANDSCAPE_HUD:
				mainLandscapeHUD.doShare(newParams);
				break;
		}
		AnalyticsManager.trackGameShareEvent(currentScene.getSceneType().name(),!currentScene.getSceneType().equals(SceneType.POPOBELEZA));
	}

	/**
	 * Kept until replaced; passing null makes shareBundle fall back to its argument.
	 */
	public void setBundleToShare(Bundle params){
		this.bundleToShare = params;
	}
	
	public boolean isLoaded(){
		return isLoaded;
	}
	
	/**
	 * setScene already attaches the portrait HUD, so the second call normally changes nothing. The
	 * splash removal is queued last, and its run on the update thread is what sets isLoaded.
	 */
	public void setMainMenu(){
		setScene(SceneType.MAIN_MENU);
		setHUD(HUDType.PORTRAIT_HUD);
		removeScene(SceneType.SPLASH);
	}

	/**
	 * The analytics flag is true when the caller is MAIN_MENU; the same pattern is used by every
	 * game entry method below.
	 */
	public void setPopoTalk(MenuType caller){
		setScene(SceneType.POPOTALK);
		setHUD(HUDType.PORTRAIT_HUD);
		AnalyticsManager.trackGameMenuCallerEvent(SceneType.POPOTALK.name(), caller.equals(MenuType.MAIN_MENU));
	}

	public void setPopoTalkHelpScene(){
		setScene(SceneType.POPOTALK_HELP);
	}

	public void setPopoEstilista(MenuType caller){
		setScene(SceneType.POPOESTILISTA);
		setHUD(HUDType.PORTRAIT_HUD);
		AnalyticsManager.trackGameMenuCallerEvent(SceneType.POPOESTILISTA.name(), caller.equals(MenuType.MAIN_MENU));
	}

	public void setPopoEstilistaHelpScene(){
		setScene(SceneType.POPOESTILISTA_HELP);
	}

	public void setPopoDescida(MenuType caller){
		setScene(SceneType.POPODESCIDA);
		setHUD(HUDType.PORTRAIT_HUD);
		AnalyticsManager.trackGameMenuCallerEvent(SceneType.POPODESCIDA.name(), caller.equals(MenuType.MAIN_MENU));
	}

	public void setPopoDescidaHelpScene(){
		setScene(SceneType.POPODESCIDA_HELP);
	}

	public void setPopoBeleza(MenuType caller){
		setScene(SceneType.POPOBELEZA);
		setHUD(HUDType.PORTRAIT_HUD);
		AnalyticsManager.trackGameMenuCallerEvent(SceneType.POPOBELEZA.name(), caller.equals(MenuType.MAIN_MENU));
	}

	public void setPopoBelezaHelpScene(){
		setScene(SceneType.POPOBELEZA_HELP);
	}

	/**
	 * The landscape HUD is set before setScene, so currentHUD is already LANDSCAPE_HUD when the
	 * loader's background step hides the HUD and the delayed step shows it; the portrait games set
	 * their HUD after setScene.
	 */
	public void setPopoPuzzle(MenuType caller){
		setHUD(HUDType.LANDSCAPE_HUD);
		setScene(SceneType.POPOPUZZLE);
		AnalyticsManager.trackGameMenuCallerEvent(SceneType.POPOPUZZLE.name(), caller.equals(MenuType.MAIN_MENU));
	}

	public void setPopoPuzzleHelpScene(){
		setScene(SceneType.POPOPUZZLE_HELP);
	}
	
	public void setPopoParazzi(MenuType caller){
		setHUD(HUDType.LANDSCAPE_HUD);
		setScene(SceneType.POPOPARAZZI);
		AnalyticsManager.trackGameMenuCallerEvent(SceneType.POPOPARAZZI.name(), caller.equals(MenuType.MAIN_MENU));
	}

	/**
	 * 
	 * @return true if the back press happened on the main menu, false otherwise
	 */
	public boolean performBackAction(){
		
		// Set to true on one path only, the main menu branch.
		boolean backHandled=false;
		
		// A back press does nothing while a game is loading or before any scene exists.
		if ( !isSceneLoading && currentScene !=null && getCurrentSceneType() !=null){

			// An open landscape menu in PopoPuzzle or PopoParazzi is closed first, then an open
			// portrait menu; only with no menu open does the back press act on the scene.
			if ((getCurrentSceneType().equals(SceneType.POPOPUZZLE)||getCurrentSceneType().equals(SceneType.POPOPARAZZI)) &&
					mainLandscapeHUD!=null && mainLandscapeHUD.isOpen()){
				mainLandscapeHUD.closeMenu();
			}else if (mainPortraitHUD!=null && mainPortraitHUD.isOpen()){
				mainPortraitHUD.closeMenu();
			}else if (currentScene instanceof MenuScene ){
				// Reports the back press as handled to the caller.
				removeScene(SceneType.APPCORE);
				backHandled=true;
			}
			else if (currentScene instanceof PopoTalkScene ){
				// PopoTalk and PopoEstilista return to the menu directly. PopoDescida, PopoBeleza,
				// PopoPuzzle and PopoParazzi first offer the key to the scene and go to the menu
				// only when onBackKeyPressed returns false.
				setScene(SceneType.MAIN_MENU);
			}else if (currentScene instanceof PopoTalkHelpScene ){
				// Leaving a help scene re-runs the game's loader. The splash and game scenes are
				// still cached, so only the splash delay repeats before the game shows again, and
				// the help scene's disposal is queued afterwards.
				setScene(SceneType.POPOTALK);
				removeScene(SceneType.POPOTALK_HELP);
			}else if (currentScene instanceof PopoEstilistaScene ){
				setScene(SceneType.MAIN_MENU);
				
			}else if (currentScene instanceof PopoEstilistaHelpScene ){
				setScene(SceneType.POPOESTILISTA);
				removeScene(SceneType.POPOESTILISTA_HELP);
			}else if (currentScene instanceof PopoDescidaScene){
				if  (!currentScene.onBackKeyPressed()){
					setScene(SceneType.MAIN_MENU);
				}
				
			}else if (currentScene instanceof PopoDescidaHelpScene ){
				setScene(SceneType.POPODESCIDA);
				removeScene(SceneType.POPODESCIDA_HELP);
			}else if (currentScene instanceof PopoBelezaScene ){
				if  (!currentScene.onBackKeyPressed()){
					setScene(SceneType.MAIN_MENU);
				}
			}else if (currentScene instanceof PopoBelezaHelpScene ){
				setScene(SceneType.POPOBELEZA);
				removeScene(SceneType.POPOBELEZA_HELP);
			}else if (currentScene instanceof PopoPuzzleScene ){
				if  (!currentScene.onBackKeyPressed()){
					setScene(SceneType.MAIN_MENU);
				}
			}else if (currentScene instanceof PopoPuzzleHelpScene ){
				setScene(SceneType.POPOPUZZLE);
				removeScene(SceneType.POPOPUZZLE_HELP);
			}else if (currentScene instanceof PopoParazziScene ){
				if  (!currentScene.onBackKeyPressed()){
					setScene(SceneType.MAIN_MENU);
				}
			}
		}
		return backHandled;
	}

	/**
	 * The landscape games open the landscape HUD's menu and all others the portrait one; nothing
	 * opens if that HUD was never built.
	 */
	public void openMenu(){
		// POPOPUZZLE and POPOPARAZZI open the landscape HUD here. Every other type opens the
		// portrait HUD.
		if (currentScene.getSceneType().equals(SceneType.POPOPUZZLE) ||
				currentScene.getSceneType().equals(SceneType.POPOPARAZZI)){
			if (mainLandscapeHUD!=null){
				mainLandscapeHUD.openMenu();
			}
		}else{
			if (mainPortraitHUD!=null){
				mainPortraitHUD.openMenu();
			}
		}
	}

	/**
	 * Acts only on a visible HUD. For POPOBELEZA with the portrait HUD hidden, the game scene's
	 * own menu is toggled instead.
	 */
	public void toggleMenu(){
		if (currentScene.getSceneType()!=null &&
				(currentScene.getSceneType().equals(SceneType.POPOPUZZLE) ||
				currentScene.getSceneType().equals(SceneType.POPOPARAZZI ))){
			if (mainLandscapeHUD!=null && mainLandscapeHUD.isVisible()){
				mainLandscapeHUD.toggleMenu();
			}
		}else {
			if (mainPortraitHUD!=null && mainPortraitHUD.isVisible()){
				mainPortraitHUD.toggleMenu();
			}else if ( currentScene.getSceneType()!=null && currentScene.getSceneType().equals(SceneType.POPOBELEZA) && popobelezaScene!=null){
				popobelezaScene.toggleCurrentSceneMenu();
			}
		}
	}

	/**
	 * Null when no scene exists. When the scene reports no type, the last game type is returned,
	 * so a scene with a null type shown during a PopoTalk session yields POPOTALK.
	 */
	public SceneType getCurrentSceneType(){
		return currentScene==null?null:currentScene.getSceneType()==null?lastGameSceneType:currentScene.getSceneType();
	}

	/**
	 * The splash built by initApp; null once the splash removal has run.
	 */
	public SplashScene getSplashSceneForMainActivityOnCreateScene(){
		return splashScene;
	}
	
	/**
	 * Called on the UI thread after the loader's background step and its per-task completions have
	 * run.
	 */
	private interface GamesASyncTaskLoaderResultHandler{
	    public void onComplete();
	}
	
	/**
	 * performTasks runs on the loader's background thread and onComplete afterwards on the UI
	 * thread; every implementation in this class leaves onComplete empty.
	 */
	private interface IPreGameSceneTasks{
		public void performTasks();
		public void onComplete();
	}

	/**
	 * A new loader is created for each game switch, since an AsyncTask instance can be executed
	 * only once.
	 */
	private class GamesASyncTaskLoader extends AsyncTask<IPreGameSceneTasks, Integer, Boolean> {

	    IPreGameSceneTasks[] tasks;
	    GamesASyncTaskLoaderResultHandler handler;      
	    GamesASyncTaskLoader(GamesASyncTaskLoaderResultHandler handler) {
	        this.handler = handler;
	    }

	    @Override
	    protected Boolean doInBackground(IPreGameSceneTasks... params) {
	    	// Kept in a field so onPostExecute can call onComplete on the same tasks; null entries
	    	// are skipped in both loops.
	    	tasks = params;
	    	for (int i = 0 ; i<tasks.length ; i++){
	    		if (tasks[i]!=null){
	    			tasks[i].performTasks();
	    		}
	    	}
	    	// The result is constant and onPostExecute does not use it.
	    	return true;
	    }

	    @Override
	    protected void onPostExecute(Boolean result) {
	    	for (int i = 0 ; i<tasks.length ; i++){
	    		if (tasks[i]!=null){
	    			tasks[i].onComplete();
	    		}
	    	}
	        handler.onComplete();
	    }
	}
}
