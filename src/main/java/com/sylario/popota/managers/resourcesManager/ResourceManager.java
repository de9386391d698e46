/*
 * Loads, indexes and releases the game's textures, fonts and atlases through one shared instance,
 * and manages the app's folders on external storage. init() captures the activity, engine and
 * managers and creates the region and font arrays that every create method fills.
 * createAppTexturesAndRegions() then parses each texture pack, queues the atlases and files each
 * sprite under an R.string id; puzzle pieces go in a separate map keyed by file name. Parsing is
 * kept apart from GPU upload: the pack and atlas objects are built once, while the per-scene load
 * and unload methods push their textures to the GPU and drop them again. shutMeDown() unloads
 * everything and discards the instance, so the next getInstance() returns a fresh object that
 * needs init() again.
 */
package com.sylario.popota.managers.resourcesManager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.util.SparseArray;

import com.sylario.android.utils.BlissStringUtils;
import com.sylario.popota.MainActivity;
import com.sylario.popota.R;
import com.sylario.popota.managers.sharedprefsManager.PopoPrefsManager;
import com.sylario.popota.managers.soundManager.PopoSoundManager;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.utils.Files;
import com.sylario.popota.scenes.games.popopuzzle.utils.Puzzle;
import com.sylario.popota.utils.C;
import com.sylario.popota.utils.PopoFunLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegionFactory;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.FileUtils;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

/**
 * Fields for each game are declared beside that game's load and unload methods rather than at the
 * top. They stay null until createTexturePackLibraries assigns them, which is why most load and
 * unload methods test for null before touching a pack or atlas.
 */
public class ResourceManager {

	/**
	 * Static so that the static folder helpers (getAppFolder, getAppTempFolder) can resolve string
	 * resources without an instance. It is set only by init() and cleared by shutMeDown(), so
	 * those helpers throw NullPointerException outside that window.
	 */
	public static MainActivity activity;
	
	/**
	 * Public so that scenes can reach the engine, camera and vertex buffer manager through the
	 * instance. Each one is whatever init() received.
	 */
	public Engine engine;
	public Camera camera;
	public VertexBufferObjectManager vertexBufferObjectManager;
	/**
	 * Taken from the activity in init(). Every atlas, texture pack loader and font in this class
	 * is created against this manager, and it is nulled in shutMeDown().
	 */
	private TextureManager textureManager;
	private FontManager fontManager;
	/**
	 * Created in init() around the activity's music and sound managers, and exposed through the
	 * static getSoundManager().
	 */
	private PopoSoundManager soundManager;
	/**
	 * Created in init() and exposed through the static getPrefsManager().
	 */
	private PopoPrefsManager prefsManager;
	
	/**
	 * Sprite regions keyed by R.string resource ids. For regions read from a single asset, the
	 * text of that same string resource is also the asset file name, so one id serves as both the
	 * lookup key and the file to load.
	 */
	private SparseArray<ITextureRegion> regions;
	/**
	 * Fonts keyed by R.string ids, following the same scheme as regions. Entries are created in
	 * bulk but their textures are only loaded by the scene methods that need them.
	 */
	private SparseArray<Font> fonts;
	/**
	 * Guards init() so that a repeat call is ignored. It is reset only by shutMeDown(), together
	 * with the instance itself.
	 */
	private boolean hasInited = false;
	/**
	 * Asset name used by every font that createTexturePackLibraries builds. The splash font names
	 * its own asset file directly.
	 */
	private static final String FONT_NAME = "HelveticaNeueLTPro-Cn.ttf";
	
	/**
	 * The single instance, created lazily by getInstance() and set back to null by shutMeDown().
	 */
	private static ResourceManager instance = null;
	/**
	 * Protected so that other code cannot create instances freely; the intended route is
	 * getInstance().
	 */
	protected ResourceManager() {}
	/**
	 * Creates the instance on first use. The new object has no managers or collections until
	 * init() is called on it.
	 */
	public static ResourceManager getInstance(){
		if(instance == null){
			instance = new ResourceManager();
		}
		return instance;
	}
	
	/**
	 * Stores the engine objects, builds the sound and prefs wrappers, creates the empty region and
	 * font arrays, and then clears the temporary files. A second call while hasInited is true does
	 * nothing, even if it passes a different activity.
	 */
	public void init(MainActivity act, Engine engine, Camera cam, VertexBufferObjectManager vbom){
		if(!hasInited){
			// The static activity field has to be set before deleteTempFilesAndRecreateFolders
			// runs, because that method resolves folder names through activity.getString.
			ResourceManager.activity = act;
			this.engine = engine;
			this.camera = cam;
			this.vertexBufferObjectManager = vbom;
			
			this.textureManager = act.getTextureManager();
			this.fontManager = act.getFontManager();
			this.soundManager = new PopoSoundManager(act.getMusicManager(), act.getSoundManager(), act);
			this.prefsManager = new PopoPrefsManager(act);
			
			// These arrays must exist before createAndLoadSplashSceneTexturesAndRegions or
			// createAppTexturesAndRegions is called, since both methods put entries into them
			// without checking for null.
			this.regions = new SparseArray<ITextureRegion>();
			this.fonts = new SparseArray<Font>();
			
			// The flag is set before the cleanup step, so an exception swallowed inside the
			// cleanup still leaves the manager counted as initialised.
			this.hasInited = true;
			deleteTempFilesAndRecreateFolders();
		}
	}
	
	/**
	 * Static convenience accessor. It goes through getInstance(), so before init() it returns
	 * null.
	 */
	public static PopoSoundManager getSoundManager(){
		return ResourceManager.getInstance().soundManager;
	}
	
	/**
	 * Static accessor for the prefs wrapper. Like getSoundManager, it returns null until init()
	 * has run.
	 */
	public static PopoPrefsManager getPrefsManager(){
		return ResourceManager.getInstance().prefsManager;
	}
	
	/**
	 * Deletes the temp folder and any shared-image files at the top level of the app folder, then
	 * recreates both folders. Every exception is caught and ignored, so a missing storage mount or
	 * a permission failure leaves the folders as they were and raises nothing to the caller.
	 */
	private void deleteTempFilesAndRecreateFolders() {
		try{
			//eliminar carpeta temp
			FileUtils.delete(new File(Environment.getExternalStorageDirectory() + "/" +
					activity.getString(R.string.app_name_folder) + "/" + activity.getString(R.string.popofun_temp_folder)));

			//eliminar archivos temporales compartidos
			File appFolder = new File(ResourceManager.getAppFolder());
			// listFiles returns null when the path is not a readable directory, which is why the
			// null check follows. Only direct children are scanned; subfolders are not searched.
			File[] files = appFolder.listFiles();
			if(files != null){
				for (int i = 0; i < files.length; i++) {
					File currentFile = files[i];
					// The match is a substring test on the file name. If the resource text were
					// ".abc", both "pic.abc" and "pic.abc.old" would be deleted, while "pic.xyz"
					// would be kept.
					if(currentFile != null && currentFile.getName().contains(activity.getString(R.string.popobeleza_share_intent_file_extension))){
						FileUtils.delete(currentFile);
					}
				}
			}
			
			//volver a crear los folders
			ResourceManager.getAppFolder();
			ResourceManager.getAppTempFolder();
		}catch(Exception e){}
	}

	/**
	 * Builds two regions from the saved hair images, back.png and front.png, in the beleza hair
	 * files folder, and returns them as {back, front}. Any exception leaves the result as null, so
	 * callers must check it. The atlas is kept in popotaHairAtlas, which unloadPopotaHairAtlas and
	 * unloadPopoBelezaSceneTextures release.
	 */
	public ITextureRegion[] getPopotaFrontAndBackTextureRegions(){
		ITextureRegion[] regions = null;
		try{
			File back = new File(Files.getPopoBelezaHairFilesDir() + "back.png");
			File front = new File(Files.getPopoBelezaHairFilesDir() + "front.png");
			IBitmapTextureAtlasSource backSrc = FileBitmapTextureAtlasSource.create(back);
			IBitmapTextureAtlasSource frontSrc = FileBitmapTextureAtlasSource.create(front);
			// The atlas is a full texture width wide and half a texture height tall, so the two
			// images sit side by side. Each image must fit in a half-width, half-height cell.
			popotaHairAtlas = new BitmapTextureAtlas(textureManager, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT/2);

			ITextureRegion backRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(popotaHairAtlas, backSrc, 0, 0);
			// The front image starts at half the atlas width. For a width of 2048, the back image
			// covers x 0 to 1023 and the front image starts at x 1024.
			ITextureRegion frontRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(popotaHairAtlas, frontSrc, C.TEXTURE_WIDTH/2, 0);
			// The atlas is loaded after both sources are added, so both images go up in a single
			// upload.
			popotaHairAtlas.load();

			regions = new ITextureRegion[]{backRegion, frontRegion};
		}catch(Exception e){}

		return regions;
	}
	
	/**
	 * Builds the temp folder path under the external storage root from two string resources and
	 * creates it if it is missing. The result of mkdirs is not checked, so the path is returned
	 * whether or not creation succeeded.
	 */
	public static String getAppTempFolder() {
		File f = new File(Environment.getExternalStorageDirectory() + "/" + 
				activity.getString(R.string.app_name_folder) + "/" + 
				activity.getString(R.string.popofun_temp_folder));
		
		if(!f.exists()){
			f.mkdirs();
		}
		
		return f.getAbsolutePath();
	}
	
	/**
	 * Returns the absolute path of the app's folder on external storage, creating it first if
	 * needed. The trailing slash is dropped by File, so the returned path has no separator at the
	 * end.
	 */
	public static String getAppFolder() {
		File f = new File(Environment.getExternalStorageDirectory() + "/" + 
				activity.getString(R.string.app_name_folder) + "/");
		
		if(!f.exists()){
			f.mkdirs();
		}
		
		return f.getAbsolutePath();
	}

	/**
	 * Tears the manager down in order: scene textures and regions first, while the atlas fields
	 * are still set, then the engine references. Finally the instance is dropped so that
	 * getInstance() builds a new, uninitialised object.
	 */
	public void shutMeDown(){
		// This call has to come before textureManager and the other references are nulled, because
		// the unload methods still use the atlas and pack objects.
		unloadAppTexturesAndRegions();
		
		ResourceManager.activity = null;
		this.camera = null;
		this.vertexBufferObjectManager = null;
		this.textureManager = null;
		this.fontManager = null;
		this.hasInited = false;
		// Any code still holding the old instance now sees null collections and managers. Callers
		// should fetch the instance again after a restart.
		instance = null;
	}

	//********
	//* Splash scene resources
	//********
	public void createAndLoadSplashSceneTexturesAndRegions(){
		// The factory's asset base path is static and shared by the whole process, so it is set
		// immediately before each group of createFromAsset calls. createRegions resets it several
		// times for the same reason.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath( C.ASSETS_GFX_PATH );
		// The splash atlas is sized with the maximum atlas constants, and the background is placed
		// at 0,0 as its only source.
		splashAtlas = new BitmapTextureAtlas(this.textureManager, C.MAX_ATLAS_WIDTH, C.MAX_ATLAS_HEIGHT, TextureOptions.BILINEAR);
		
		// The R.string id is the key, and the string's text is the asset file name under the base
		// path set above.
		regions.put( R.string.splash_bg, BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashAtlas, activity, activity.getString(R.string.splash_bg), 0, 0));
		
		// FontFactory also has a static base path, set here to the fonts folder.
		// createTexturePackLibraries relies on the same path.
		FontFactory.setAssetBasePath(activity.getString(R.string.fonts_assets_path));
		// The splash font is stored under splash_font. getFont falls back to this entry when a
		// requested font is missing.
		fonts.put(R.string.splash_font, FontFactory.createFromAsset(this.fontManager, this.textureManager, 256, 256, activity.getAssets(), 
				"HelveticaNeueLTPro-Cn.otf", RC.C(40), true, Color.WHITE));

		// The atlas is loaded only after the region is registered, so the background image is
		// included in the upload.
		splashAtlas.load();
		
		// The font texture must be loaded before text drawn with this font will render.
		fonts.get(R.string.splash_font).load();
	}

	/**
	 * Holds only the splash background. It is set to null after unloading, so a repeated unload
	 * call is harmless.
	 */
	private BitmapTextureAtlas splashAtlas;
	/**
	 * Releases the splash background texture and its region. The splash font remains in fonts
	 * until unloadAppTexturesAndRegions clears that array.
	 */
	public void unloadSplashSceneTexturesAndRegions() {
		if(splashAtlas != null){ splashAtlas.unload(); splashAtlas = null; }
		if(regions != null) { regions.remove(R.string.splash_bg);}
	}
	//***********************
	//* END Splash scene resources
	//***********************
	

	//***********************
	//* Create, load and unload app resources
	//***********************
	public void createAppTexturesAndRegions() {
		createTexturePackLibraries();
		createRegions();
	}

	/**
	 * Unloads every scene's textures, then the menu packs, then clears and nulls the lookup
	 * collections. After this, getTextureRegion, getFont and getTextureRegionForPuzzle throw
	 * NullPointerException until the manager is rebuilt.
	 */
	public void unloadAppTexturesAndRegions() {
		//***************************
		//CUANDO SE CIERRE LA CGAME LIBERAR
		//LOS RECURSOS DE LAS ESCENAS REMANENTES
		//**************************
		unloadSplashSceneTexturesAndRegions();
		unloadMenuSceneTextures();
		unloadPopoTalkSceneTextures();
		unloadPopoTalkSplashSceneTextures();
		unloadPopoEstilistaSplashSceneTextures();
		unloadPopoEstilistaSceneTextures();
		unloadPopoDescidaSplashSceneTextures();
		unloadPopoDescidaSceneTextures();
		unloadPopoBelezaSplashSceneTextures();
		unloadPopoBelezaSceneTextures();
		// The puzzle scene unload also unloads each level atlas, which works only while
		// popopuzzleLevelsAtlas is still populated. That is why it runs before the list is cleared
		// further down.
		unloadPopoPuzzleSplashSceneTextures();
		unloadPopoPuzzleSceneTextures();
		unloadPopoParazziSplashSceneTextures();
		unloadPopoParazziSceneTextures();
		
		// The portrait and landscape menu packs are not released by unloadMenuSceneTextures, so
		// this is where they are unloaded.
		if(mainMenuTexturePack != null) { mainMenuTexturePack.unloadTexture(); } mainMenuTexturePack = null;
		if(menuLandscapeTexturePack != null) { menuLandscapeTexturePack.unloadTexture(); } menuLandscapeTexturePack = null;
		if(mainBackgroundAtlas != null) { mainBackgroundAtlas.unload(); } mainBackgroundAtlas = null;
		// Clearing fonts only drops the references; it does not unload the font textures.
		if(fonts != null) { fonts.clear(); } fonts = null;
		if(regions != null) { regions.clear(); } regions = null;
		if(puzzleRegions != null) { puzzleRegions.clear(); } puzzleRegions = null;
		// Clearing the list drops the level atlases from this manager. Their GPU textures were
		// already unloaded by the puzzle unload call above.
		if(popopuzzleLevelsAtlas != null) { popopuzzleLevelsAtlas.clear(); } popopuzzleLevelsAtlas = null;
		if(puzzleRegions != null) { puzzleRegions.clear(); } puzzleRegions = null;
	}

	/**
	 * Parses every texture pack and creates the fonts and the atlas objects that regions will be
	 * cut from. Packs are read here, but apart from the main background atlas nothing is uploaded
	 * to the GPU; the scene load methods do that later. Each game sits in its own try block, so a
	 * parse error in one game's pack skips only that game's remaining packs. The fields that were
	 * skipped stay null, and createRegions would then throw NullPointerException when it reads
	 * them.
	 */
	private void createTexturePackLibraries() {
		//Main screen
		try{
			// This base path also applies to the main background asset that createRegions reads
			// later.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath( C.ASSETS_GFX_BASE_PATH );
			mainBackgroundAtlas = new BitmapTextureAtlas(this.textureManager, C.MAX_ATLAS_WIDTH, C.MAX_ATLAS_HEIGHT, TextureOptions.BILINEAR);
			// Unlike the pack textures, this atlas is loaded up front. The background region is
			// added to it afterwards, in createRegions.
			mainBackgroundAtlas.load();
			
			mainLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			// The pack definition is read from the graphics base folder, and its images are
			// resolved relative to that same folder.
			mainMenuTexturePack = mainLoader.loadFromAsset(C.ASSETS_GFX_BASE_PATH + activity.getString(R.string.menu_texturepack), C.ASSETS_GFX_BASE_PATH);
			// The library maps the ids in the pack definition to regions. createRegions fetches
			// regions by these numeric ids, so re-exporting a pack can shift them.
			mainTexturePackLibrary = mainMenuTexturePack.getTexturePackTextureRegionLibrary();
			
			menuLandscapeLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			menuLandscapeTexturePack = menuLandscapeLoader.loadFromAsset(C.ASSETS_GFX_BASE_PATH + activity.getString(R.string.menu_landscape_texturepack), C.ASSETS_GFX_BASE_PATH);
			menuLandscapeTexturePackLibrary = menuLandscapeTexturePack.getTexturePackTextureRegionLibrary();
			
			// The three numbered loaders and libraries hold the game entries shown in the menu.
			// Each pack contributes two regions.
			mgL1 = new TexturePackLoader(activity.getAssets(), this.textureManager);
			mainMenuGameTP1 = mgL1.loadFromAsset(C.ASSETS_GFX_BASE_PATH + activity.getString(R.string.menu_texturepack_games1), C.ASSETS_GFX_BASE_PATH);
			mgTPL1 = mainMenuGameTP1.getTexturePackTextureRegionLibrary();
			
			mgL2 = new TexturePackLoader(activity.getAssets(), this.textureManager);
			mainMenuGameTP2 = mgL2.loadFromAsset(C.ASSETS_GFX_BASE_PATH + activity.getString(R.string.menu_texturepack_games2), C.ASSETS_GFX_BASE_PATH);
			mgTPL2 = mainMenuGameTP2.getTexturePackTextureRegionLibrary();
			
			mgL3 = new TexturePackLoader(activity.getAssets(), this.textureManager);
			mainMenuGameTP3 = mgL3.loadFromAsset(C.ASSETS_GFX_BASE_PATH + activity.getString(R.string.menu_texturepack_games3), C.ASSETS_GFX_BASE_PATH);
			mgTPL3 = mainMenuGameTP3.getTexturePackTextureRegionLibrary();
		}catch (TexturePackParseException e){
			PopoFunLogger.e("popofun", e.getMessage());
		}
		
		//Fonts
		FontFactory.setAssetBasePath(activity.getString(R.string.fonts_assets_path));
		// Sizes and atlas dimensions go through RC.C and are then truncated to int. The font sizes
		// passed below are given to RC.C the same way.
		int bigFontSize = (int) RC.C(256);
		int bigFontAtlassWidth = (int) RC.C(512);
		int bigFontAtlassHeight = (int) RC.C(512);
		
		int hugeFontAtlassWidth = (int) RC.C(1024);
		int hugeFontAtlassHeight = (int) RC.C(1024);
		
		// Every app font uses the same asset and antialiasing, NEAREST filtering and a 512-based
		// atlas; only the size and colour differ. The R.string key records that pair so that
		// scenes can ask for it by id.
		fonts.put(R.string.HelveticaNeueLTProCn_26_WHITE, FontFactory.createFromAsset(this.fontManager, this.textureManager, bigFontAtlassWidth, bigFontAtlassHeight, 
				TextureOptions.NEAREST, activity.getAssets(), FONT_NAME, RC.C(26), true, Color.WHITE));
		
		fonts.put(R.string.HelveticaNeueLTProCn_32_WHITE, FontFactory.createFromAsset(this.fontManager, this.textureManager, bigFontAtlassWidth, bigFontAtlassHeight, 
				TextureOptions.NEAREST, activity.getAssets(), FONT_NAME, RC.C(32), true, Color.WHITE));
		
		fonts.put(R.string.HelveticaNeueLTProCn_46_WHITE, FontFactory.createFromAsset(this.fontManager, this.textureManager, bigFontAtlassWidth, bigFontAtlassHeight, 
				TextureOptions.NEAREST, activity.getAssets(), FONT_NAME, RC.C(46), true, Color.WHITE));
		
		fonts.put(R.string.HelveticaNeueLTProCn_32_F55291, FontFactory.createFromAsset(this.fontManager, this.textureManager, bigFontAtlassWidth, bigFontAtlassHeight, 
				TextureOptions.NEAREST, activity.getAssets(), FONT_NAME, RC.C(32), true, Color.parseColor("#F55291")));
		
		fonts.put(R.string.HelveticaNeueLTProCn_38_787878, FontFactory.createFromAsset(this.fontManager, this.textureManager, bigFontAtlassWidth, bigFontAtlassHeight, 
				TextureOptions.NEAREST, activity.getAssets(), FONT_NAME, RC.C(38), true, Color.parseColor("#787878")));
		
		fonts.put(R.string.HelveticaNeueLTProCn_42_787878, FontFactory.createFromAsset(this.fontManager, this.textureManager, bigFontAtlassWidth, bigFontAtlassHeight, 
				TextureOptions.NEAREST, activity.getAssets(), FONT_NAME, RC.C(42), true, Color.parseColor("#787878")));
		
		fonts.put(R.string.HelveticaNeueLTProCn_42_FD7AA6, FontFactory.createFromAsset(this.fontManager, this.textureManager, bigFontAtlassWidth, bigFontAtlassHeight, 
				TextureOptions.NEAREST, activity.getAssets(), FONT_NAME, RC.C(42), true, Color.parseColor("#FD7AA6")));
		
		// The 120 size gets the larger 1024-based atlas, the only app font that does.
		fonts.put(R.string.HelveticaNeueLTProCn_120_WHITE, FontFactory.createFromAsset(this.fontManager, this.textureManager, hugeFontAtlassWidth, hugeFontAtlassHeight, 
				TextureOptions.NEAREST, activity.getAssets(), FONT_NAME, RC.C(120), true, Color.WHITE));
		
		
		//popotalk
		try {
			// Each game builds its asset folder from the shared games path plus a game-specific
			// string resource. The pack's image files are resolved against that same folder.
			String ASSETS_BASE_PATH = C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popotalk_assets_path);
			
			//splash scene
			popotalkSplashLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popotalkSplashTexturePack = popotalkSplashLoader.loadFromAsset(ASSETS_BASE_PATH + activity.getString(R.string.popotalk_splash_texturepack), ASSETS_BASE_PATH);
			popotalkSplashTPL = popotalkSplashTexturePack.getTexturePackTextureRegionLibrary();
			
			//game scene
			popotalkLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popotalkTexturePack = popotalkLoader.loadFromAsset(ASSETS_BASE_PATH + activity.getString(R.string.popotalk_texturepack), ASSETS_BASE_PATH);
			popotalkTPL = popotalkTexturePack.getTexturePackTextureRegionLibrary();
			
			//animated final sprite textures
			popotalkListeningAtlas = new BuildableBitmapTextureAtlas(this.textureManager, 1582, 728, TextureOptions.BILINEAR);
			popotalkTalking1Atlas = new BuildableBitmapTextureAtlas(this.textureManager, 1908, 714, TextureOptions.BILINEAR);
			popotalkTalking2Atlas = new BuildableBitmapTextureAtlas(this.textureManager, 1284, 710, TextureOptions.BILINEAR);
			popotalkShiverAtlas = new BuildableBitmapTextureAtlas(this.textureManager, 1976, 694, TextureOptions.BILINEAR);
			popotalkTurnAtlas = new BuildableBitmapTextureAtlas(this.textureManager, 1836, 1149, TextureOptions.BILINEAR);
			popotalkLeftEarAtlas = new BuildableBitmapTextureAtlas(this.textureManager, 1672, 704, TextureOptions.BILINEAR);
			popotalkRightEarAtlas = new BuildableBitmapTextureAtlas(this.textureManager, 1576, 702, TextureOptions.BILINEAR);
			popotalkFeetAtlas = new BuildableBitmapTextureAtlas(this.textureManager, 1998, 1158, TextureOptions.BILINEAR);
			
		} catch (TexturePackParseException e) {
			PopoFunLogger.e("popofun", e.getMessage());
		}
		
		//popoestilista
		try {
			// The dress packs are split across four loaders; createRegions spreads dress1 to
			// dress18 across them.
			String ASSETS_BASE_PATH = C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popoestilista_assets_path);
			
			//splash
			popoestilistaSplashLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoestilistaSplashTexturePack = popoestilistaSplashLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoestilista_splash_texturepack), ASSETS_BASE_PATH);
			popoestilistaSplashTPL = popoestilistaSplashTexturePack.getTexturePackTextureRegionLibrary();
			
			//game and base dress textures
			popoestilistaLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoestilistaTexturePack = popoestilistaLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoestilista_texturepack), ASSETS_BASE_PATH);
			popoestilistaTPL = popoestilistaTexturePack.getTexturePackTextureRegionLibrary();
			
			//dresses texturepacks
			popoestilistaDresses1Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoestilistaDresses1TexturePack = popoestilistaDresses1Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoestilista_styles1_texturepack), ASSETS_BASE_PATH);
			popoestilistaDresses1TPL = popoestilistaDresses1TexturePack.getTexturePackTextureRegionLibrary();
			
			popoestilistaDresses2Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoestilistaDresses2TexturePack = popoestilistaDresses2Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoestilista_styles2_texturepack), ASSETS_BASE_PATH);
			popoestilistaDresses2TPL = popoestilistaDresses2TexturePack.getTexturePackTextureRegionLibrary();
			
			popoestilistaDresses3Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoestilistaDresses3TexturePack = popoestilistaDresses3Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoestilista_styles3_texturepack), ASSETS_BASE_PATH);
			popoestilistaDresses3TPL = popoestilistaDresses3TexturePack.getTexturePackTextureRegionLibrary();
			
			popoestilistaDresses4Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoestilistaDresses4TexturePack = popoestilistaDresses4Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoestilista_styles4_texturepack), ASSETS_BASE_PATH);
			popoestilistaDresses4TPL = popoestilistaDresses4TexturePack.getTexturePackTextureRegionLibrary();
		} catch (TexturePackParseException e) {
			PopoFunLogger.e("popofun", e.getMessage());
		}
		
		//popodescida
		try {
			String ASSETS_BASE_PATH = C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popodescida_assets_path);
			
			//splash scene
			popodescidaSplashLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popodescidaSplashTexturePack = popodescidaSplashLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popodescida_splash_texturepack), ASSETS_BASE_PATH);
			popodescidaSplashTPL = popodescidaSplashTexturePack.getTexturePackTextureRegionLibrary();
			
			//other scenes
			popodescidaLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popodescidaTexturePack = popodescidaLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popodescida_texturepack), ASSETS_BASE_PATH);
			popodescidaTPL = popodescidaTexturePack.getTexturePackTextureRegionLibrary();
			
			//final animated atlas textures
			popoedescidaGameBgAtlas = new BitmapTextureAtlas(this.textureManager, C.MAX_ATLAS_WIDTH, C.MAX_ATLAS_HEIGHT, TextureOptions.BILINEAR);
			popodescidaBirdAtlas = new BitmapTextureAtlas(this.textureManager, 165, 55, TextureOptions.BILINEAR);
			popodescidaObjectAtlas = new BitmapTextureAtlas(this.textureManager, 496, 240, TextureOptions.BILINEAR);
			popodescidaPopotaAtlas = new BitmapTextureAtlas(this.textureManager, 1785, 480, TextureOptions.BILINEAR);
			popodescidaScoreAtlas = new BitmapTextureAtlas(this.textureManager, 1863, 226, TextureOptions.BILINEAR);
			popodescidaResultBgAtlas = new BitmapTextureAtlas(this.textureManager, C.MAX_ATLAS_WIDTH, C.MAX_ATLAS_HEIGHT, TextureOptions.BILINEAR);
			
		} catch (TexturePackParseException e) {
			PopoFunLogger.e("popofun", e.getMessage());
		}
		
		//popobeleza
		try {
			String ASSETS_BASE_PATH = C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popobeleza_assets_path);
			
			//splash scene
			popobelezaSplashLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popobelezaSplashTexturePack = popobelezaSplashLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popobeleza_splash_texturepack), ASSETS_BASE_PATH);
			popobelezaSplashTPL = popobelezaSplashTexturePack.getTexturePackTextureRegionLibrary();
			
			//game scene
			popobelezaLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popobelezaTexturePack = popobelezaLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popobeleza_texturepack), ASSETS_BASE_PATH);
			popobelezaTPL = popobelezaTexturePack.getTexturePackTextureRegionLibrary();
			
			//finish and help scene
			popobelezaFinishandHelpLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popobelezaFinishandHelpTexturePack = popobelezaFinishandHelpLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popobeleza_finish_and_help_texturepack), ASSETS_BASE_PATH);
			popobelezaFinishandHelpTPL = popobelezaFinishandHelpTexturePack.getTexturePackTextureRegionLibrary();
			
			//tools
			popobelezaToolsLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popobelezaToolsTexturePack = popobelezaToolsLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popobeleza_tools_texturepack), ASSETS_BASE_PATH);
			popobelezaToolsTPL = popobelezaToolsTexturePack.getTexturePackTextureRegionLibrary();
			 
			//makeup elements
			popobelezaMakeupElementsLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popobelezaMakeupElementsTexturePack = popobelezaMakeupElementsLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popobeleza_makeup_elements_texturepack), ASSETS_BASE_PATH);
			popobelezaMakeupElementsTPL = popobelezaMakeupElementsTexturePack.getTexturePackTextureRegionLibrary();
			
			//animation atlas
			popobelezaAnimAtlas = new BuildableBitmapTextureAtlas(this.textureManager, 1802, 898, TextureOptions.BILINEAR);
			popobelezaElementsAtlas = new BuildableBitmapTextureAtlas(this.textureManager, 398, 236, TextureOptions.BILINEAR);
			popobelezaWaterElementAtlas = new BitmapTextureAtlas(this.textureManager, 64, 64, TextureOptions.BILINEAR);
			
		} catch (TexturePackParseException e) {
			PopoFunLogger.e("popofun", e.getMessage());
		}
		
		//popopuzzle
		try{
			String ASSETS_BASE_PATH = C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popopuzzle_assets_path);
			
			//splash scene
			popopuzzleSplashLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popopuzzleSplashTexturePack = popopuzzleSplashLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popopuzzle_splash_texturepack), ASSETS_BASE_PATH);
			popopuzzleSplashTPL = popopuzzleSplashTexturePack.getTexturePackTextureRegionLibrary();

			//game scene
			popopuzzleLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popopuzzleTexturePack = popopuzzleLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popopuzzle_texturepack), ASSETS_BASE_PATH);
			popopuzzleTPL = popopuzzleTexturePack.getTexturePackTextureRegionLibrary();
			
			//load levels json data
			String jsonFilePath = C.ASSETS_CFG_GAMES_PATH + activity.getString(R.string.cfg_popopuzzle_assets_path) + activity.getString(R.string.cfg_popopuzzle_levels_assets_path);
			String json = BlissStringUtils.getStringFromAssets(activity, jsonFilePath);
			Gson gson = new Gson();
			// Gson fills a Puzzle from the JSON through the TypeToken. A read or parse failure
			// here is not a TexturePackParseException, so it escapes this try block and aborts
			// createTexturePackLibraries.
			popopuzzlePuzzle = gson.fromJson(json, POPOPUZZLE_PUZZLE_DATA_TYPE);
			// Sorting relies on the levels' own ordering. createRegions later visits them in this
			// sorted order.
			Collections.sort(popopuzzlePuzzle.getLevels());
			
			//create levels atlas
			popopuzzleLevelsAtlas = new ArrayList<>();
			for(int z = 0; z < popopuzzlePuzzle.getNumberOfLevels(); z++){
				// With, say, 6 levels the loop creates atlases 0 to 5, and
				// loadPopoPuzzleLevelTextures accepts only those indices.
				popopuzzleLevelsAtlas.add(new BuildableBitmapTextureAtlas(this.textureManager, C.MAX_ATLAS_WIDTH, 
						C.MAX_ATLAS_HEIGHT, TextureOptions.BILINEAR));
			}
			
		} catch (TexturePackParseException e){
			PopoFunLogger.e("popofun", e.getMessage());
		}
		
		//popoparazzi
		try{
			String ASSETS_BASE_PATH = C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popoparazzi_assets_path);
			
			//splash scene
			popoparazziSplashLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziSplashTexturePack = popoparazziSplashLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_splash_texturepack), ASSETS_BASE_PATH);
			popoparazziSplashTPL = popoparazziSplashTexturePack.getTexturePackTextureRegionLibrary();

			//help level start scene (hls)
			popoparazziHLSLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziHLSTexturePack = popoparazziHLSLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_menus_hls_texturepack), ASSETS_BASE_PATH);
			popoparazziHLSTPL = popoparazziHLSTexturePack.getTexturePackTextureRegionLibrary();
			
			//game scene
			popoparazziGameLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziGameTexturePack = popoparazziGameLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_ingame_texturepack), ASSETS_BASE_PATH);
			popoparazziGameTPL = popoparazziGameTexturePack.getTexturePackTextureRegionLibrary();
			
			//game over scene
			popoparazziGOverLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziGOverTexturePack = popoparazziGOverLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_menus_gover_texturepack), ASSETS_BASE_PATH);
			popoparazziGOverTPL = popoparazziGOverTexturePack.getTexturePackTextureRegionLibrary();
			
			//finish scene
			popoparazziFinishLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziFinishTexturePack = popoparazziFinishLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_menu_finish_texturepack), ASSETS_BASE_PATH);
			popoparazziFinishTPL = popoparazziFinishTexturePack.getTexturePackTextureRegionLibrary();
			
			//animations texture packs
			ASSETS_BASE_PATH = C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popoparazzi_animations_assets_path);
			
			//bangtowall texture pack
			popoparazziAnimBangToWallLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziAnimBangToWallTexturePack = popoparazziAnimBangToWallLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_animation_bangtowall_texturepack), ASSETS_BASE_PATH);
			popoparazziAnimBangToWallTPL = popoparazziAnimBangToWallTexturePack.getTexturePackTextureRegionLibrary();
			
			//falltofloor texture pack
			popoparazziAnimFallToFloorLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziAnimFallToFloorTexturePack = popoparazziAnimFallToFloorLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_animation_falltofloor_texturepack), ASSETS_BASE_PATH);
			popoparazziAnimFallToFloorTPL = popoparazziAnimFallToFloorTexturePack.getTexturePackTextureRegionLibrary();
			
			//jump texture pack
			popoparazziAnimJumpLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziAnimJumpTexturePack = popoparazziAnimJumpLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_animation_jump_texturepack), ASSETS_BASE_PATH);
			popoparazziAnimJumpTPL = popoparazziAnimJumpTexturePack.getTexturePackTextureRegionLibrary();
			
			//lookback texture pack
			popoparazziAnimLookBackLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziAnimLookBackTexturePack = popoparazziAnimLookBackLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_animation_lookback_texturepack), ASSETS_BASE_PATH);
			popoparazziAnimLookBackTPL = popoparazziAnimLookBackTexturePack.getTexturePackTextureRegionLibrary();
			
			//running texture pack
			popoparazziAnimRunningLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziAnimRunningTexturePack = popoparazziAnimRunningLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_animation_running_texturepack), ASSETS_BASE_PATH);
			popoparazziAnimRunningTPL = popoparazziAnimRunningTexturePack.getTexturePackTextureRegionLibrary();
			
			//slide texture pack
			popoparazziAnimSlideLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziAnimSlideTexturePack = popoparazziAnimSlideLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_animation_slide_texturepack), ASSETS_BASE_PATH);
			popoparazziAnimSlideTPL = popoparazziAnimSlideTexturePack.getTexturePackTextureRegionLibrary();
			
			//steady texture pack
			popoparazziAnimSteadyLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziAnimSteadyTexturePack = popoparazziAnimSteadyLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_animation_steady_texturepack), ASSETS_BASE_PATH);
			popoparazziAnimSteadyTPL = popoparazziAnimSteadyTexturePack.getTexturePackTextureRegionLibrary();
			
			//paparazzi_tree texture pack
			popoparazziAnimPaparazziTreeLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziAnimPaparazziTreeTexturePack = popoparazziAnimPaparazziTreeLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_animation_paparazzi_tree_texturepack), ASSETS_BASE_PATH);
			popoparazziAnimPaparazziTreeTPL = popoparazziAnimPaparazziTreeTexturePack.getTexturePackTextureRegionLibrary();
			
			//paparazzi texture pack
			popoparazziAnimPaparazziLoader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziAnimPaparazziTexturePack = popoparazziAnimPaparazziLoader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_animation_paparazzi_texturepack), ASSETS_BASE_PATH);
			popoparazziAnimPaparazziTPL = popoparazziAnimPaparazziTexturePack.getTexturePackTextureRegionLibrary();
			
			//element background texturepack
			ASSETS_BASE_PATH = C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popoparazzi_elements_assets_path);
			
			//element_background1
			popoparazziElementsBG1Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziElementsBG1TexturePack = popoparazziElementsBG1Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_element_background1_texturepack), ASSETS_BASE_PATH);
			popoparazziElementsBG1TPL = popoparazziElementsBG1TexturePack.getTexturePackTextureRegionLibrary();
			
			//element_background2
			popoparazziElementsBG2Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziElementsBG2TexturePack = popoparazziElementsBG2Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_element_background2_texturepack), ASSETS_BASE_PATH);
			popoparazziElementsBG2TPL = popoparazziElementsBG2TexturePack.getTexturePackTextureRegionLibrary();
			
			//element_background3
			popoparazziElementsBG3Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziElementsBG3TexturePack = popoparazziElementsBG3Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_element_background3_texturepack), ASSETS_BASE_PATH);
			popoparazziElementsBG3TPL = popoparazziElementsBG3TexturePack.getTexturePackTextureRegionLibrary();
			
			//element_background4
			popoparazziElementsBG4Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziElementsBG4TexturePack = popoparazziElementsBG4Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_element_background4_texturepack), ASSETS_BASE_PATH);
			popoparazziElementsBG4TPL = popoparazziElementsBG4TexturePack.getTexturePackTextureRegionLibrary();
			
			//element_background5
			popoparazziElementsBG5Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziElementsBG5TexturePack = popoparazziElementsBG5Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_element_background5_texturepack), ASSETS_BASE_PATH);
			popoparazziElementsBG5TPL = popoparazziElementsBG5TexturePack.getTexturePackTextureRegionLibrary();
			
			//element_background6
			popoparazziElementsBG6Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziElementsBG6TexturePack = popoparazziElementsBG6Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_element_background6_texturepack), ASSETS_BASE_PATH);
			popoparazziElementsBG6TPL = popoparazziElementsBG6TexturePack.getTexturePackTextureRegionLibrary();
			
			//element_background7
			popoparazziElementsBG7Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziElementsBG7TexturePack = popoparazziElementsBG7Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_element_background7_texturepack), ASSETS_BASE_PATH);
			popoparazziElementsBG7TPL = popoparazziElementsBG7TexturePack.getTexturePackTextureRegionLibrary();
			
			//element_background8
			popoparazziElementsBG8Loader = new TexturePackLoader(activity.getAssets(), this.textureManager);
			popoparazziElementsBG8TexturePack = popoparazziElementsBG8Loader.loadFromAsset(
					ASSETS_BASE_PATH + activity.getString(R.string.popoparazzi_element_background8_texturepack), ASSETS_BASE_PATH);
			popoparazziElementsBG8TPL = popoparazziElementsBG8TexturePack.getTexturePackTextureRegionLibrary();
			
		} catch (TexturePackParseException e){
			PopoFunLogger.e("popofun", e.getMessage());
		}
	}
	
	/**
	 * Registers each sprite region under its R.string id. Most come from pack libraries by numeric
	 * id; the rest are cut from the atlases created earlier. Two-frame TiledTextureRegions pair
	 * consecutive pack entries into one button or toggle, and the first region supplies the shared
	 * texture. That requires both frames to live in the same pack. Because each puzzle level
	 * folder is visited here, this method also needs the parsed puzzle data.
	 */
	private void createRegions() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath( C.ASSETS_GFX_BASE_PATH );
		
		//Mainmenu
		regions.put(R.string.main_background, BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainBackgroundAtlas, activity, activity.getString(R.string.main_background), 0, 0));
		// The pair (25, 26) becomes frames 0 and 1 of the tiled region. Swapping the order would
		// swap which image shows for each frame index.
		regions.put(R.string.menu_btn_play, new TiledTextureRegion(mainTexturePackLibrary.get(25).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(25), mainTexturePackLibrary.get(26) } ));
		regions.put(R.string.menu_btn_share, new TiledTextureRegion(mainTexturePackLibrary.get(27).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(27), mainTexturePackLibrary.get(28) } ));
		regions.put(R.string.menu_navigation_bullet, new TiledTextureRegion(mainTexturePackLibrary.get(24).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(24), mainTexturePackLibrary.get(23) } ));
		
		//Global portrait menu area
		regions.put(R.string.global_portrait_menu_bottom, mainTexturePackLibrary.get(4));
		regions.put(R.string.global_portrait_menu_bottom_lbl, mainTexturePackLibrary.get(5));
		regions.put(R.string.global_portrait_menu_btn_open, mainTexturePackLibrary.get(7));
		// The close button repeats entry 6 in both frames, so switching frames causes no visible
		// change.
		regions.put(R.string.global_portrait_menu_btn_close, new TiledTextureRegion(mainTexturePackLibrary.get(6).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(6), mainTexturePackLibrary.get(6) } ));
		regions.put(R.string.global_portrait_menu_btn_share, new TiledTextureRegion(mainTexturePackLibrary.get(8).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(8), mainTexturePackLibrary.get(9) } ));
		regions.put(R.string.global_portrait_menu_btn_popoparazzi, new TiledTextureRegion(mainTexturePackLibrary.get(16).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(16), mainTexturePackLibrary.get(17) } ));
		regions.put(R.string.global_portrait_menu_btn_popopuzzle, new TiledTextureRegion(mainTexturePackLibrary.get(18).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(18), mainTexturePackLibrary.get(19) } ));
		regions.put(R.string.global_portrait_menu_btn_popotalk, new TiledTextureRegion(mainTexturePackLibrary.get(20).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(20), mainTexturePackLibrary.get(21) } ));
		regions.put(R.string.global_portrait_menu_btn_popobeleza, new TiledTextureRegion(mainTexturePackLibrary.get(10).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(10), mainTexturePackLibrary.get(11) } ));
		regions.put(R.string.global_portrait_menu_btn_popoestilista, new TiledTextureRegion(mainTexturePackLibrary.get(14).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(14), mainTexturePackLibrary.get(15) } ));
		regions.put(R.string.global_portrait_menu_btn_popodescida, new TiledTextureRegion(mainTexturePackLibrary.get(12).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(12), mainTexturePackLibrary.get(13) } ));
		
		//Global landscape menu area
		regions.put(R.string.global_landscape_menu_bottom, menuLandscapeTexturePackLibrary.get(0));
		regions.put(R.string.global_landscape_menu_bottom_lbl, menuLandscapeTexturePackLibrary.get(1));
		regions.put(R.string.global_landscape_menu_btn_open, menuLandscapeTexturePackLibrary.get(15));
		regions.put(R.string.global_landscape_menu_btn_close, new TiledTextureRegion(menuLandscapeTexturePackLibrary.get(14).getTexture(), 
				new ITextureRegion[]{ menuLandscapeTexturePackLibrary.get(14), menuLandscapeTexturePackLibrary.get(14) } ));
		regions.put(R.string.global_landscape_menu_btn_share, new TiledTextureRegion(menuLandscapeTexturePackLibrary.get(16).getTexture(), 
				new ITextureRegion[]{ menuLandscapeTexturePackLibrary.get(16), menuLandscapeTexturePackLibrary.get(17) } ));
		regions.put(R.string.global_landscape_menu_btn_popoparazzi, new TiledTextureRegion(menuLandscapeTexturePackLibrary.get(8).getTexture(), 
				new ITextureRegion[]{ menuLandscapeTexturePackLibrary.get(8), menuLandscapeTexturePackLibrary.get(9) } ));
		regions.put(R.string.global_landscape_menu_btn_popopuzzle, new TiledTextureRegion(menuLandscapeTexturePackLibrary.get(10).getTexture(), 
				new ITextureRegion[]{ menuLandscapeTexturePackLibrary.get(10), menuLandscapeTexturePackLibrary.get(11) } ));
		regions.put(R.string.global_landscape_menu_btn_popotalk, new TiledTextureRegion(menuLandscapeTexturePackLibrary.get(12).getTexture(), 
				new ITextureRegion[]{ menuLandscapeTexturePackLibrary.get(12), menuLandscapeTexturePackLibrary.get(13) } ));
		regions.put(R.string.global_landscape_menu_btn_popobeleza, new TiledTextureRegion(menuLandscapeTexturePackLibrary.get(2).getTexture(), 
				new ITextureRegion[]{ menuLandscapeTexturePackLibrary.get(2), menuLandscapeTexturePackLibrary.get(3) } ));
		regions.put(R.string.global_landscape_menu_btn_popoestilista, new TiledTextureRegion(menuLandscapeTexturePackLibrary.get(6).getTexture(), 
				new ITextureRegion[]{ menuLandscapeTexturePackLibrary.get(6), menuLandscapeTexturePackLibrary.get(7) } ));
		regions.put(R.string.global_landscape_menu_btn_popodescida, new TiledTextureRegion(menuLandscapeTexturePackLibrary.get(4).getTexture(), 
				new ITextureRegion[]{ menuLandscapeTexturePackLibrary.get(4), menuLandscapeTexturePackLibrary.get(5) } ));
		
		//Game menu section
		regions.put(R.string.menu_game_popoparazzi, mgTPL1.get(0));
		regions.put(R.string.menu_game_popopuzzle, mgTPL1.get(1));
		
		regions.put(R.string.menu_game_popoestilista, mgTPL2.get(0));
		regions.put(R.string.menu_game_popodescida, mgTPL2.get(1));
		
		regions.put(R.string.menu_game_popotalk, mgTPL3.get(0));
		regions.put(R.string.menu_game_popobeleza, mgTPL3.get(1));
		
		//Help
		regions.put(R.string.help_btn_back, new TiledTextureRegion(mainTexturePackLibrary.get(0).getTexture(), 
				new ITextureRegion[]{ mainTexturePackLibrary.get(0), mainTexturePackLibrary.get(1) } ));
		regions.put(R.string.help_lbl, mainTexturePackLibrary.get(22));
		
		//PopoTalk Splash
		regions.put(R.string.popotalk_splash_bg, popotalkSplashTPL.get(0));
		regions.put(R.string.popotalk_splash_title, popotalkSplashTPL.get(2));
		regions.put(R.string.popotalk_splash_popota, popotalkSplashTPL.get(1));
		
		//PopoTalk Game
		regions.put(R.string.popotalk_bg, popotalkTPL.get(8));
		regions.put(R.string.popotalk_btn_home, new TiledTextureRegion(popotalkTPL.get(2).getTexture(), 
				new ITextureRegion[]{ popotalkTPL.get(2), popotalkTPL.get(3) } ));
		regions.put(R.string.popotalk_btn_mute, new TiledTextureRegion(popotalkTPL.get(4).getTexture(), 
				new ITextureRegion[]{ popotalkTPL.get(4), popotalkTPL.get(5) } ));
		regions.put(R.string.popotalk_btn_unmute, new TiledTextureRegion(popotalkTPL.get(6).getTexture(), 
				new ITextureRegion[]{ popotalkTPL.get(6), popotalkTPL.get(7) } ));
		regions.put(R.string.popotalk_btn_help, new TiledTextureRegion(popotalkTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popotalkTPL.get(0), popotalkTPL.get(1) } ));
		regions.put(R.string.popotalk_help_step1, popotalkTPL.get(9));
		regions.put(R.string.popotalk_help_step2, popotalkTPL.get(10));
		regions.put(R.string.popotalk_help_step3, popotalkTPL.get(11));
		regions.put(R.string.popotalk_help_step4, popotalkTPL.get(12));
		
		//popotalk animated textures
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popotalk_assets_path));
		// createTiledFromAsset queues the sheet into the buildable atlas and slices it into a
		// grid: 7 columns by 2 rows gives 14 frames. The other sheets give 18 (9×2), 12 (6×2), 16
		// (8×2), 18 (6×3), 16, 16 and 18 frames.
		regions.put(R.string.popotalk_anim_listen, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(popotalkListeningAtlas,
                activity.getAssets(), activity.getString(R.string.popotalk_anim_listen), 7, 2));
		regions.put(R.string.popotalk_anim_talk, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(popotalkTalking1Atlas, 
                activity.getAssets(), activity.getString(R.string.popotalk_anim_talk), 9, 2));
        regions.put(R.string.popotalk_anim_talkend, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(popotalkTalking2Atlas, 
                activity.getAssets(), activity.getString(R.string.popotalk_anim_talkend), 6, 2));
        regions.put(R.string.popotalk_anim_shiver, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(popotalkShiverAtlas, 
                activity.getAssets(), activity.getString(R.string.popotalk_anim_shiver), 8, 2));
        regions.put(R.string.popotalk_anim_turn, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(popotalkTurnAtlas, 
        		activity.getAssets(), activity.getString(R.string.popotalk_anim_turn), 6, 3));
        regions.put(R.string.popotalk_anim_leftear, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(popotalkLeftEarAtlas, 
                activity.getAssets(), activity.getString(R.string.popotalk_anim_leftear), 8, 2));
        regions.put(R.string.popotalk_anim_rightear, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(popotalkRightEarAtlas, 
                activity.getAssets(), activity.getString(R.string.popotalk_anim_rightear), 8, 2));
        regions.put(R.string.popotalk_anim_feet, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(popotalkFeetAtlas, 
                activity.getAssets(), activity.getString(R.string.popotalk_anim_feet), 6, 3));
		
		//PopoEstilista Splash
		regions.put(R.string.popoestilista_splash_bg, popoestilistaSplashTPL.get(8));
		regions.put(R.string.popoestilista_splash_title, popoestilistaSplashTPL.get(9));
		regions.put(R.string.popoestilista_splash_btn_start, new TiledTextureRegion(popoestilistaSplashTPL.get(4).getTexture(), 
				new ITextureRegion[]{ popoestilistaSplashTPL.get(4), popoestilistaSplashTPL.get(5) } ));
		
		//PopoEstilista Game
		regions.put(R.string.popoestilista_bg, popoestilistaTPL.get(6));
		regions.put(R.string.popoestilista_btn_home, new TiledTextureRegion(popoestilistaTPL.get(4).getTexture(), 
				new ITextureRegion[]{ popoestilistaTPL.get(4), popoestilistaTPL.get(5) } ));
		regions.put(R.string.popoestilista_btn_share, new TiledTextureRegion(popoestilistaTPL.get(11).getTexture(), 
				new ITextureRegion[]{ popoestilistaTPL.get(11), popoestilistaTPL.get(12) } ));
		regions.put(R.string.popoestilista_btn_help, new TiledTextureRegion(popoestilistaTPL.get(2).getTexture(), 
				new ITextureRegion[]{ popoestilistaTPL.get(2), popoestilistaTPL.get(3) } ));
		regions.put(R.string.popoestilista_help_bg, popoestilistaTPL.get(7));
		regions.put(R.string.popoestilista_help_step1, popoestilistaTPL.get(8));
		regions.put(R.string.popoestilista_help_step2, popoestilistaTPL.get(9));
		// The first dress pack supplies the naked base at 0 and dress1 to dress5 at 1 to 5.
		regions.put(R.string.popoestilista_naked, popoestilistaDresses1TPL.get(0));
		regions.put(R.string.popoestilista_dress1, popoestilistaDresses1TPL.get(1));
		regions.put(R.string.popoestilista_dress2, popoestilistaDresses1TPL.get(2));
		regions.put(R.string.popoestilista_dress3, popoestilistaDresses1TPL.get(3));
		regions.put(R.string.popoestilista_dress4, popoestilistaDresses1TPL.get(4));
		regions.put(R.string.popoestilista_dress5, popoestilistaDresses1TPL.get(5));
		// In the second dress pack, dress6 to dress9 are entries 2 to 5 while dress10 and dress11
		// are 0 and 1, so the numbering does not follow the pack order.
		regions.put(R.string.popoestilista_dress6, popoestilistaDresses2TPL.get(2));
		regions.put(R.string.popoestilista_dress7, popoestilistaDresses2TPL.get(3));
		regions.put(R.string.popoestilista_dress8, popoestilistaDresses2TPL.get(4));
		regions.put(R.string.popoestilista_dress9, popoestilistaDresses2TPL.get(5));
		regions.put(R.string.popoestilista_dress10, popoestilistaDresses2TPL.get(0));
		regions.put(R.string.popoestilista_dress11, popoestilistaDresses2TPL.get(1));
		regions.put(R.string.popoestilista_dress12, popoestilistaDresses3TPL.get(0));
		regions.put(R.string.popoestilista_dress13, popoestilistaDresses3TPL.get(1));
		regions.put(R.string.popoestilista_dress14, popoestilistaDresses3TPL.get(2));
		regions.put(R.string.popoestilista_dress15, popoestilistaDresses3TPL.get(3));
		regions.put(R.string.popoestilista_dress16, popoestilistaDresses3TPL.get(4));
		regions.put(R.string.popoestilista_dress17, popoestilistaDresses3TPL.get(5));
		// The fourth pack contributes only dress18, at entry 0.
		regions.put(R.string.popoestilista_dress18, popoestilistaDresses4TPL.get(0));
		
		//PopoDescida Splash
		regions.put(R.string.popodescida_splash_bg, popodescidaSplashTPL.get(10));
		regions.put(R.string.popodescida_splash_title, popodescidaSplashTPL.get(11));
		regions.put(R.string.popodescida_splash_btn_start, new TiledTextureRegion(popodescidaSplashTPL.get(8).getTexture(), 
				new ITextureRegion[]{ popodescidaSplashTPL.get(8), popodescidaSplashTPL.get(9) } ));
		
		//PopoDescida Game
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popodescida_assets_path));
		// The game background fills its own maximum-size atlas at 0,0.
		regions.put(R.string.popodescida_game_bg, BitmapTextureAtlasTextureRegionFactory.createFromAsset(popoedescidaGameBgAtlas, activity, activity.getString(R.string.popodescida_game_bg), 0, 0));
		// The home, menu, share and help buttons come from the splash pack, not popodescidaTPL.
		// Their texture therefore depends on loadPopoDescidaSplashSceneTextures rather than the
		// game pack.
		regions.put(R.string.popodescida_btn_home, new TiledTextureRegion(popodescidaSplashTPL.get(2).getTexture(), 
				new ITextureRegion[]{ popodescidaSplashTPL.get(2), popodescidaSplashTPL.get(3) } ));
		regions.put(R.string.popodescida_btn_menu, new TiledTextureRegion(popodescidaSplashTPL.get(4).getTexture(), 
				new ITextureRegion[]{ popodescidaSplashTPL.get(4), popodescidaSplashTPL.get(5) } ));
		regions.put(R.string.popodescida_btn_share, new TiledTextureRegion(popodescidaSplashTPL.get(6).getTexture(), 
				new ITextureRegion[]{ popodescidaSplashTPL.get(6), popodescidaSplashTPL.get(7) } ));
		regions.put(R.string.popodescida_btn_help, new TiledTextureRegion(popodescidaSplashTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popodescidaSplashTPL.get(0), popodescidaSplashTPL.get(1) } ));
		
		// Screens after the splash read from popodescidaTPL. Pairs such as 12 and 13 form the
		// two-frame choice buttons.
		regions.put(R.string.popodescida_gametype_bg, popodescidaTPL.get(8));
		regions.put(R.string.popodescida_gametype_lbl, popodescidaTPL.get(9));
		regions.put(R.string.popodescida_gametype_btn_phone, new TiledTextureRegion(popodescidaTPL.get(12).getTexture(), 
				new ITextureRegion[]{ popodescidaTPL.get(12), popodescidaTPL.get(13) } ));
		regions.put(R.string.popodescida_gametype_btn_pc, new TiledTextureRegion(popodescidaTPL.get(10).getTexture(), 
				new ITextureRegion[]{ popodescidaTPL.get(10), popodescidaTPL.get(11) } ));
		
		// The result background is cut from its own atlas using the descida base path set above.
		regions.put(R.string.popodescida_result_bg,  BitmapTextureAtlasTextureRegionFactory.createFromAsset(popodescidaResultBgAtlas, activity, activity.getString(R.string.popodescida_result_bg), 0, 0));
		regions.put(R.string.popodescida_result_lbl, popodescidaTPL.get(18));
		regions.put(R.string.popodescida_result_restart, popodescidaTPL.get(19));
		regions.put(R.string.popodescida_result_share, popodescidaTPL.get(20));
		
		regions.put(R.string.popodescida_help_bg, popodescidaTPL.get(14));
		regions.put(R.string.popodescida_help_step1, popodescidaTPL.get(15));
		regions.put(R.string.popodescida_help_step2, popodescidaTPL.get(16));
		regions.put(R.string.popodescida_help_step3, popodescidaTPL.get(17));
		
		regions.put(R.string.popodescida_game_cloud1, popodescidaTPL.get(2));
		regions.put(R.string.popodescida_game_cloud3, popodescidaTPL.get(3));
		regions.put(R.string.popodescida_game_cloud6, popodescidaTPL.get(4));
		
		regions.put(R.string.popodescida_game_level, popodescidaTPL.get(5));
		regions.put(R.string.popodescida_game_life, popodescidaTPL.get(6));
		regions.put(R.string.popodescida_game_time, popodescidaTPL.get(7));
		
		regions.put(R.string.popodescida_btn_back, new TiledTextureRegion(popodescidaTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popodescidaTPL.get(0), popodescidaTPL.get(1) } ));
		
		// The pixel-perfect factory keeps its own base path, so it has to be set separately even
		// though the folder is the same.
		PixelPerfectTextureRegionFactory.setAssetBasePath(C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popodescida_assets_path));
		// Each sheet goes into its own atlas at the origin, with a grid of 7 by 3 for Popota. The
		// bird, object and score sheets use 3 by 1, 4 by 2 and 9 by 1.
		regions.put(R.string.popodescida_game_sprite_popota, PixelPerfectTextureRegionFactory.createTiledFromAsset(popodescidaPopotaAtlas,
                activity.getAssets(), activity.getString(R.string.popodescida_game_sprite_popota),0,0, 7, 3,0));
		regions.put(R.string.popodescida_game_sprite_bird, PixelPerfectTextureRegionFactory.createTiledFromAsset(popodescidaBirdAtlas,
                activity.getAssets(), activity.getString(R.string.popodescida_game_sprite_bird),0,0, 3, 1,0));
		regions.put(R.string.popodescida_game_sprite_objects, PixelPerfectTextureRegionFactory.createTiledFromAsset(popodescidaObjectAtlas, 
                activity.getAssets(), activity.getString(R.string.popodescida_game_sprite_objects),0,0, 4, 2,0));
		regions.put(R.string.popodescida_game_sprite_score, PixelPerfectTextureRegionFactory.createTiledFromAsset(popodescidaScoreAtlas, 
                activity.getAssets(), activity.getString(R.string.popodescida_game_sprite_score),0,0, 9, 1,0));
		
		//PopoBeleza menu
		regions.put(R.string.popobeleza_splash_bg, popobelezaSplashTPL.get(14));
		regions.put(R.string.popobeleza_splash_title, popobelezaSplashTPL.get(15));
		regions.put(R.string.popobeleza_splash_btn_start, new TiledTextureRegion(popobelezaSplashTPL.get(8).getTexture(), 
				new ITextureRegion[]{ popobelezaSplashTPL.get(8), popobelezaSplashTPL.get(9) } ));
		regions.put(R.string.popobeleza_lbl_dialog, popobelezaSplashTPL.get(11));
		regions.put(R.string.popobeleza_btn_dialog_yes, new TiledTextureRegion(popobelezaSplashTPL.get(2).getTexture(), 
				new ITextureRegion[]{ popobelezaSplashTPL.get(2), popobelezaSplashTPL.get(3) } ));
		regions.put(R.string.popobeleza_btn_dialog_no, new TiledTextureRegion(popobelezaSplashTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popobelezaSplashTPL.get(0), popobelezaSplashTPL.get(1) } ));
		regions.put(R.string.popobeleza_btn_home, new TiledTextureRegion(popobelezaSplashTPL.get(6).getTexture(), 
				new ITextureRegion[]{ popobelezaSplashTPL.get(6), popobelezaSplashTPL.get(7) } ));
		regions.put(R.string.popobeleza_btn_share, new TiledTextureRegion(popobelezaSplashTPL.get(12).getTexture(), 
				new ITextureRegion[]{ popobelezaSplashTPL.get(12), popobelezaSplashTPL.get(13) } ));
		regions.put(R.string.popobeleza_btn_help, new TiledTextureRegion(popobelezaSplashTPL.get(4).getTexture(), 
				new ITextureRegion[]{ popobelezaSplashTPL.get(4), popobelezaSplashTPL.get(5) } ));
		// This key is replaced at a later step by frames 0 and 1 of the tools pack.
		// SparseArray.put overwrites, so only the later region is returned.
		regions.put(R.string.popobeleza_btn_back, new TiledTextureRegion(popobelezaSplashTPL.get(4).getTexture(), 
				new ITextureRegion[]{ popobelezaSplashTPL.get(4), popobelezaSplashTPL.get(5) } ));
		
		//popobeleza choose level
		regions.put(R.string.popobeleza_choose_level_bg, popobelezaSplashTPL.get(10));
		regions.put(R.string.popobeleza_choose_level_title, popobelezaTPL.get(9));
		regions.put(R.string.popobeleza_choose_level_1, popobelezaTPL.get(3));
		regions.put(R.string.popobeleza_choose_level_2, popobelezaTPL.get(4));
		regions.put(R.string.popobeleza_choose_level_3, popobelezaTPL.get(5));
		regions.put(R.string.popobeleza_choose_level_4, popobelezaTPL.get(6));
		regions.put(R.string.popobeleza_choose_level_5, popobelezaTPL.get(7));
		regions.put(R.string.popobeleza_choose_level_6, popobelezaTPL.get(8));
		
		//popobeleza loading screen
		regions.put(R.string.popobeleza_game_bg, popobelezaTPL.get(10));
		regions.put(R.string.popobeleza_loading_step_bg, popobelezaTPL.get(0));
		regions.put(R.string.popobeleza_loading_step_hair, popobelezaTPL.get(1));
		regions.put(R.string.popobeleza_loading_step_makeup, popobelezaTPL.get(2));
		
		//popobeleza tools
		regions.put(R.string.popobeleza_popota_for_hairstyle, popobelezaToolsTPL.get(62));
		regions.put(R.string.popobeleza_popota_for_makeup, popobelezaToolsTPL.get(63));
		// Overwrites the popobeleza_btn_back entry set earlier with the tools pack frames.
		regions.put(R.string.popobeleza_btn_back, new TiledTextureRegion(popobelezaToolsTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(0), popobelezaToolsTPL.get(1)}));
		regions.put(R.string.popobeleza_btn_hair_continue, popobelezaToolsTPL.get(2));
		regions.put(R.string.popobeleza_btn_hair_continue_confirm, popobelezaToolsTPL.get(3));
		regions.put(R.string.popobeleza_btn_makeup_continue, popobelezaToolsTPL.get(4));
		regions.put(R.string.popobeleza_btn_makeup_continue_confirm, popobelezaToolsTPL.get(5));
		
		//popobeleza tools toolbar
		regions.put(R.string.popobeleza_toolbar_bg, popobelezaToolsTPL.get(64));
		regions.put(R.string.popobeleza_toolbar_button, popobelezaToolsTPL.get(66));
		regions.put(R.string.popobeleza_toolbar_button_arrow, popobelezaToolsTPL.get(65));
		regions.put(R.string.popobeleza_toolbar_submenu_back, popobelezaToolsTPL.get(83));
		regions.put(R.string.popobeleza_toolbar_submenu_sep, popobelezaToolsTPL.get(84));
		regions.put(R.string.popobeleza_toolbar_color_bar, popobelezaToolsTPL.get(67));
		regions.put(R.string.popobeleza_toolbar_color_bar_picker, popobelezaToolsTPL.get(68));
		// Each colour button pairs two consecutive tool ids, 69 to 82, with the pairs assigned to
		// colour keys out of order.
		regions.put(R.string.popobeleza_toolbar_color_btn_all, new TiledTextureRegion(popobelezaToolsTPL.get(69).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(69), popobelezaToolsTPL.get(70)}));
		regions.put(R.string.popobeleza_toolbar_color_btn_purple, new TiledTextureRegion(popobelezaToolsTPL.get(77).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(77), popobelezaToolsTPL.get(78)}));
		regions.put(R.string.popobeleza_toolbar_color_btn_green_sea, new TiledTextureRegion(popobelezaToolsTPL.get(73).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(73), popobelezaToolsTPL.get(74)}));
		regions.put(R.string.popobeleza_toolbar_color_btn_yellow, new TiledTextureRegion(popobelezaToolsTPL.get(81).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(81), popobelezaToolsTPL.get(82)}));
		regions.put(R.string.popobeleza_toolbar_color_btn_red, new TiledTextureRegion(popobelezaToolsTPL.get(79).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(79), popobelezaToolsTPL.get(80)}));
		regions.put(R.string.popobeleza_toolbar_color_btn_pink, new TiledTextureRegion(popobelezaToolsTPL.get(75).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(75), popobelezaToolsTPL.get(76)}));
		regions.put(R.string.popobeleza_toolbar_color_btn_green_lime, new TiledTextureRegion(popobelezaToolsTPL.get(71).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(71), popobelezaToolsTPL.get(72)}));
		
		//primary hairstyle tools
		regions.put(R.string.popobeleza_toolbar_hair_tool1, new TiledTextureRegion(popobelezaToolsTPL.get(6).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(6), popobelezaToolsTPL.get(7)}));
		regions.put(R.string.popobeleza_toolbar_hair_tool2, new TiledTextureRegion(popobelezaToolsTPL.get(8).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(8), popobelezaToolsTPL.get(9)}));
		regions.put(R.string.popobeleza_toolbar_hair_tool3, new TiledTextureRegion(popobelezaToolsTPL.get(10).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(10), popobelezaToolsTPL.get(11)}));
		regions.put(R.string.popobeleza_toolbar_hair_tool4, new TiledTextureRegion(popobelezaToolsTPL.get(12).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(12), popobelezaToolsTPL.get(13)}));
		regions.put(R.string.popobeleza_toolbar_hair_tool5, new TiledTextureRegion(popobelezaToolsTPL.get(14).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(14), popobelezaToolsTPL.get(15)}));
		regions.put(R.string.popobeleza_toolbar_hair_tool6, new TiledTextureRegion(popobelezaToolsTPL.get(16).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(16), popobelezaToolsTPL.get(17)}));
		
		//primary makeup tools
		regions.put(R.string.popobeleza_toolbar_makeup_tool1, new TiledTextureRegion(popobelezaToolsTPL.get(52).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(52), popobelezaToolsTPL.get(53)}));
		regions.put(R.string.popobeleza_toolbar_makeup_tool2, new TiledTextureRegion(popobelezaToolsTPL.get(54).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(54), popobelezaToolsTPL.get(55)}));
		regions.put(R.string.popobeleza_toolbar_makeup_tool3, new TiledTextureRegion(popobelezaToolsTPL.get(56).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(56), popobelezaToolsTPL.get(57)}));
		regions.put(R.string.popobeleza_toolbar_makeup_tool4, new TiledTextureRegion(popobelezaToolsTPL.get(58).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(58), popobelezaToolsTPL.get(59)}));
		regions.put(R.string.popobeleza_toolbar_makeup_tool5, new TiledTextureRegion(popobelezaToolsTPL.get(60).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(60), popobelezaToolsTPL.get(61)}));
		
		//eyelashes primary tools
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_eyelash1, new TiledTextureRegion(popobelezaToolsTPL.get(18).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(18), popobelezaToolsTPL.get(23)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_eyelash2, new TiledTextureRegion(popobelezaToolsTPL.get(24).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(24), popobelezaToolsTPL.get(25)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_eyelash3, new TiledTextureRegion(popobelezaToolsTPL.get(26).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(26), popobelezaToolsTPL.get(27)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_eyelash4, new TiledTextureRegion(popobelezaToolsTPL.get(28).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(28), popobelezaToolsTPL.get(29)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_eyelash5, new TiledTextureRegion(popobelezaToolsTPL.get(30).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(30), popobelezaToolsTPL.get(31)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_eyelash6, new TiledTextureRegion(popobelezaToolsTPL.get(32).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(32), popobelezaToolsTPL.get(33)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_eyelash7, new TiledTextureRegion(popobelezaToolsTPL.get(34).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(34), popobelezaToolsTPL.get(35)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_eyelash8, new TiledTextureRegion(popobelezaToolsTPL.get(36).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(36), popobelezaToolsTPL.get(37)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_eyelash9, new TiledTextureRegion(popobelezaToolsTPL.get(38).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(38), popobelezaToolsTPL.get(39)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_eyelash10, new TiledTextureRegion(popobelezaToolsTPL.get(19).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(19), popobelezaToolsTPL.get(20)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_eyelash11, new TiledTextureRegion(popobelezaToolsTPL.get(21).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(21), popobelezaToolsTPL.get(22)}));
		
		//lipstick main tools
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_lipstick1, new TiledTextureRegion(popobelezaToolsTPL.get(40).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(40), popobelezaToolsTPL.get(41)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_lipstick2, new TiledTextureRegion(popobelezaToolsTPL.get(42).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(42), popobelezaToolsTPL.get(43)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_lipstick3, new TiledTextureRegion(popobelezaToolsTPL.get(44).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(44), popobelezaToolsTPL.get(45)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_lipstick4, new TiledTextureRegion(popobelezaToolsTPL.get(46).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(46), popobelezaToolsTPL.get(47)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_lipstick5, new TiledTextureRegion(popobelezaToolsTPL.get(48).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(48), popobelezaToolsTPL.get(49)}));
		regions.put(R.string.popobeleza_toolbar_makeup_subtool_lipstick6, new TiledTextureRegion(popobelezaToolsTPL.get(50).getTexture(), 
				new ITextureRegion[]{ popobelezaToolsTPL.get(50), popobelezaToolsTPL.get(51)}));
		
		//makeup items eyelashes
		regions.put(R.string.popobeleza_toolbar_makeup_eyelash1, popobelezaMakeupElementsTPL.get(2));
		regions.put(R.string.popobeleza_toolbar_makeup_eyelash2, popobelezaMakeupElementsTPL.get(5));
		regions.put(R.string.popobeleza_toolbar_makeup_eyelash3, popobelezaMakeupElementsTPL.get(6));
		regions.put(R.string.popobeleza_toolbar_makeup_eyelash4, popobelezaMakeupElementsTPL.get(7));
		regions.put(R.string.popobeleza_toolbar_makeup_eyelash5, popobelezaMakeupElementsTPL.get(8));
		regions.put(R.string.popobeleza_toolbar_makeup_eyelash6, popobelezaMakeupElementsTPL.get(9));
		regions.put(R.string.popobeleza_toolbar_makeup_eyelash7, popobelezaMakeupElementsTPL.get(10));
		regions.put(R.string.popobeleza_toolbar_makeup_eyelash8, popobelezaMakeupElementsTPL.get(11));
		regions.put(R.string.popobeleza_toolbar_makeup_eyelash9, popobelezaMakeupElementsTPL.get(12));
		regions.put(R.string.popobeleza_toolbar_makeup_eyelash10, popobelezaMakeupElementsTPL.get(3));
		regions.put(R.string.popobeleza_toolbar_makeup_eyelash11, popobelezaMakeupElementsTPL.get(4));
		
		//makeup items lipstick
		regions.put(R.string.popobeleza_toolbar_makeup_lipstick1, popobelezaMakeupElementsTPL.get(14));
		regions.put(R.string.popobeleza_toolbar_makeup_lipstick2, popobelezaMakeupElementsTPL.get(15));
		regions.put(R.string.popobeleza_toolbar_makeup_lipstick3, popobelezaMakeupElementsTPL.get(16));
		regions.put(R.string.popobeleza_toolbar_makeup_lipstick4, popobelezaMakeupElementsTPL.get(17));
		regions.put(R.string.popobeleza_toolbar_makeup_lipstick5, popobelezaMakeupElementsTPL.get(18));
		regions.put(R.string.popobeleza_toolbar_makeup_lipstick6, popobelezaMakeupElementsTPL.get(19));
		
		//makeup to blend elements
		regions.put(R.string.popobeleza_toolbar_makeup_toblend_blush_type1, popobelezaMakeupElementsTPL.get(0));
		regions.put(R.string.popobeleza_toolbar_makeup_toblend_blush_type2, popobelezaMakeupElementsTPL.get(1));
		regions.put(R.string.popobeleza_toolbar_makeup_toblend_eyes, popobelezaMakeupElementsTPL.get(13));
		regions.put(R.string.popobeleza_toolbar_makeup_toblend_eyeshadow_type1, popobelezaMakeupElementsTPL.get(20));
		regions.put(R.string.popobeleza_toolbar_makeup_toblend_eyeshadow_type2, popobelezaMakeupElementsTPL.get(21));
		
		//popobeleza help menu
		regions.put(R.string.popobeleza_help_bg, popobelezaFinishandHelpTPL.get(11));
		regions.put(R.string.popobeleza_help_step1, popobelezaFinishandHelpTPL.get(12));
		regions.put(R.string.popobeleza_help_step2, popobelezaFinishandHelpTPL.get(13));
		regions.put(R.string.popobeleza_help_step3, popobelezaFinishandHelpTPL.get(14));
		regions.put(R.string.popobeleza_help_step4, popobelezaFinishandHelpTPL.get(15));
		
		//popobeleza finish scene
		regions.put(R.string.popobeleza_finish_bg, popobelezaFinishandHelpTPL.get(11));
		regions.put(R.string.popobeleza_finish_frame, popobelezaFinishandHelpTPL.get(10));
		// The home, restart, download and share buttons use the pairs (8, 9), (4, 5), (2, 3) and
		// (6, 7).
		regions.put(R.string.popobeleza_finish_btn_home, new TiledTextureRegion(popobelezaFinishandHelpTPL.get(8).getTexture(), 
				new ITextureRegion[]{ popobelezaFinishandHelpTPL.get(8), popobelezaFinishandHelpTPL.get(9) } ));
		regions.put(R.string.popobeleza_finish_btn_restart, new TiledTextureRegion(popobelezaFinishandHelpTPL.get(4).getTexture(), 
				new ITextureRegion[]{ popobelezaFinishandHelpTPL.get(4), popobelezaFinishandHelpTPL.get(5) } ));
		regions.put(R.string.popobeleza_finish_btn_download, new TiledTextureRegion(popobelezaFinishandHelpTPL.get(2).getTexture(), 
				new ITextureRegion[]{ popobelezaFinishandHelpTPL.get(2), popobelezaFinishandHelpTPL.get(3) } ));
		regions.put(R.string.popobeleza_finish_btn_share, new TiledTextureRegion(popobelezaFinishandHelpTPL.get(6).getTexture(), 
				new ITextureRegion[]{ popobelezaFinishandHelpTPL.get(6), popobelezaFinishandHelpTPL.get(7) } ));
		
        //popobeleza animated elements
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popobeleza_assets_path) + 
        		activity.getString(R.string.gfx_popobeleza_elements_assets_path));
        // The base path is the beleza folder plus its elements subfolder. The sheets are cut into
        // grids of 6 by 3 (18 frames) and 3 by 3 (9 frames).
        regions.put(R.string.popobeleza_elements_anim_1, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(popobelezaAnimAtlas, 
                                activity.getAssets(), activity.getString(R.string.popobeleza_elements_anim_1), 6, 3));
        regions.put(R.string.popobeleza_elements_anim_hairs, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(popobelezaElementsAtlas, 
                activity.getAssets(), activity.getString(R.string.popobeleza_elements_anim_hairs), 3, 3));
        // The water particle is one image at the origin of its small plain atlas.
        regions.put(R.string.popobeleza_elements_anim_water_particle, BitmapTextureAtlasTextureRegionFactory.createFromAsset(popobelezaWaterElementAtlas, activity, 
        		activity.getString(R.string.popobeleza_elements_anim_water_particle), 0, 0));
        
        //popopuzzle
        regions.put(R.string.popopuzzle_splash_bg, popopuzzleSplashTPL.get(12));
        regions.put(R.string.popopuzzle_splash_title, popopuzzleSplashTPL.get(13));
        regions.put(R.string.popopuzzle_splash_btn_start, new TiledTextureRegion(popopuzzleSplashTPL.get(10).getTexture(), 
				new ITextureRegion[]{ popopuzzleSplashTPL.get(10), popopuzzleSplashTPL.get(11) } ));
        
        // Home, help, small help and back come from the splash pack, while share and restart come
        // from the game pack.
        regions.put(R.string.popopuzzle_btn_home, new TiledTextureRegion(popopuzzleSplashTPL.get(6).getTexture(), 
				new ITextureRegion[]{ popopuzzleSplashTPL.get(6), popopuzzleSplashTPL.get(7) } ));
        regions.put(R.string.popopuzzle_btn_share, new TiledTextureRegion(popopuzzleTPL.get(8).getTexture(), 
				new ITextureRegion[]{ popopuzzleTPL.get(8), popopuzzleTPL.get(9) } ));
        regions.put(R.string.popopuzzle_btn_restart, new TiledTextureRegion(popopuzzleTPL.get(6).getTexture(), 
				new ITextureRegion[]{ popopuzzleTPL.get(6), popopuzzleTPL.get(7) } ));
        // btn_help and btn_back both use splash entries 4 and 5, so they look the same.
        regions.put(R.string.popopuzzle_btn_help, new TiledTextureRegion(popopuzzleSplashTPL.get(4).getTexture(), 
				new ITextureRegion[]{ popopuzzleSplashTPL.get(4), popopuzzleSplashTPL.get(5) } ));
        regions.put(R.string.popopuzzle_btn_help_small, new TiledTextureRegion(popopuzzleSplashTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popopuzzleSplashTPL.get(0), popopuzzleSplashTPL.get(1) } ));
        regions.put(R.string.popopuzzle_btn_back, new TiledTextureRegion(popopuzzleSplashTPL.get(4).getTexture(), 
				new ITextureRegion[]{ popopuzzleSplashTPL.get(4), popopuzzleSplashTPL.get(5) } ));
        
        // The help screens and the final background are entries 0 to 4 of the puzzle game pack.
        regions.put(R.string.popopuzzle_help_bg, popopuzzleTPL.get(1));
        regions.put(R.string.popopuzzle_help_step1, popopuzzleTPL.get(2));
        regions.put(R.string.popopuzzle_help_step2, popopuzzleTPL.get(3));
        regions.put(R.string.popopuzzle_help_step3, popopuzzleTPL.get(4));
        
        regions.put(R.string.popopuzzle_final_bg, popopuzzleTPL.get(0));
        
        //create puzzle regions
        int levelId;
        // Insertion order is kept, so iterating puzzleRegions follows level order and then piece
        // order.
        puzzleRegions = new LinkedHashMap<>();
        // Visits the levels in the order sorted during parsing. popopuzzlePuzzle must be non-null
        // here, or this loop throws NullPointerException.
        for(Puzzle.Level level : popopuzzlePuzzle.getLevels()){
        	// Each level's images live in a folder named after the level, e.g. the levels path
        	// followed by "level1/" for a level named "level1".
        	String bitmapPath = C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popopuzzle_assets_path) + 
                			activity.getString(R.string.popopuzzle_levels_path) + level.getName() + "/";
                	
            //set bitmap asset path
            PixelPerfectTextureRegionFactory.setAssetBasePath(bitmapPath);
            // The level id selects which per-level atlas receives the images. It must be less than
            // the number of atlases created from getNumberOfLevels, or get() throws
            // IndexOutOfBoundsException.
            levelId = popopuzzlePuzzle.getLevelId(level);
            
            //completed image
            ITextureRegion completedLevelRegion = PixelPerfectTextureRegionFactory.createFromAsset(popopuzzleLevelsAtlas.get(levelId), 
	                    													  activity.getAssets(), level.getCompletedSrc(), false, 0);
            // The key is the file name as written in the level data. A name repeated in another
            // level replaces the earlier region in the map.
            puzzleRegions.put(level.getCompletedSrc(), completedLevelRegion);
            
            // Each piece adds two regions to the same level atlas, its final image and its
            // original image, so a level with 4 pieces queues 9 images including the completed
            // picture.
            for(Puzzle.Piece piece : level.getPieces()){
            	ITextureRegion puzzleFinalPieceRegion = PixelPerfectTextureRegionFactory.createFromAsset(popopuzzleLevelsAtlas.get(levelId), 
            													  activity.getAssets(), piece.getFinalImageSrc(), false, 0);
            	puzzleRegions.put(piece.getFinalImageSrc(), puzzleFinalPieceRegion);
            	
            	ITextureRegion puzzleOrigPieceRegion = PixelPerfectTextureRegionFactory.createFromAsset(popopuzzleLevelsAtlas.get(levelId), 
						  activity.getAssets(), piece.getImageSrc(), false, 0);
            	puzzleRegions.put(piece.getImageSrc(), puzzleOrigPieceRegion);
            }
        }
        
        //popoparazzi
        regions.put(R.string.popoparazzi_game_title, popoparazziSplashTPL.get(4));
        regions.put(R.string.popoparazzi_btn_back, new TiledTextureRegion(popoparazziSplashTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziSplashTPL.get(0), popoparazziSplashTPL.get(1) } ));
        regions.put(R.string.popoparazzi_splash_bg, popoparazziSplashTPL.get(5));
        regions.put(R.string.popoparazzi_splash_btn_play, new TiledTextureRegion(popoparazziSplashTPL.get(8).getTexture(), 
				new ITextureRegion[]{ popoparazziSplashTPL.get(8), popoparazziSplashTPL.get(9) } ));
        regions.put(R.string.popoparazzi_splash_btn_help, new TiledTextureRegion(popoparazziSplashTPL.get(6).getTexture(), 
				new ITextureRegion[]{ popoparazziSplashTPL.get(6), popoparazziSplashTPL.get(7) } ));
        regions.put(R.string.popoparazzi_splash_btn_home, new TiledTextureRegion(popoparazziSplashTPL.get(2).getTexture(), 
				new ITextureRegion[]{ popoparazziSplashTPL.get(2), popoparazziSplashTPL.get(3)} ));
        
        //help menu
        regions.put(R.string.popoparazzi_menu_help_bg, popoparazziHLSTPL.get(0));
        regions.put(R.string.popoparazzi_menu_help_title, popoparazziHLSTPL.get(5));
        regions.put(R.string.popoparazzi_menu_help_step1, popoparazziHLSTPL.get(2));
        regions.put(R.string.popoparazzi_menu_help_step2, popoparazziHLSTPL.get(3));
        regions.put(R.string.popoparazzi_menu_help_step3, popoparazziHLSTPL.get(1));
        regions.put(R.string.popoparazzi_menu_help_step4, popoparazziHLSTPL.get(4));
        
        //level menu
        regions.put(R.string.popoparazzi_menu_level_bg, popoparazziHLSTPL.get(6));
        regions.put(R.string.popoparazzi_menu_level_title, popoparazziHLSTPL.get(13));
        // The difficulty pairs are easy (7, 8), medium (11, 12) and hard (9, 10).
        regions.put(R.string.popoparazzi_menu_level_btn_easy, new TiledTextureRegion(popoparazziHLSTPL.get(7).getTexture(), 
				new ITextureRegion[]{ popoparazziHLSTPL.get(7), popoparazziHLSTPL.get(8) } ));
        regions.put(R.string.popoparazzi_menu_level_btn_medium, new TiledTextureRegion(popoparazziHLSTPL.get(11).getTexture(), 
				new ITextureRegion[]{ popoparazziHLSTPL.get(11), popoparazziHLSTPL.get(12) } ));
        regions.put(R.string.popoparazzi_menu_level_btn_hard, new TiledTextureRegion(popoparazziHLSTPL.get(9).getTexture(), 
				new ITextureRegion[]{ popoparazziHLSTPL.get(9), popoparazziHLSTPL.get(10) } ));
        
        //start menu
        regions.put(R.string.popoparazzi_menu_start_title, popoparazziHLSTPL.get(19));
        regions.put(R.string.popoparazzi_menu_start_setp1, popoparazziHLSTPL.get(16));
        regions.put(R.string.popoparazzi_menu_start_setp2, popoparazziHLSTPL.get(17));
        regions.put(R.string.popoparazzi_menu_start_setp3, popoparazziHLSTPL.get(18));
        regions.put(R.string.popoparazzi_menu_start_btn_start, new TiledTextureRegion(popoparazziHLSTPL.get(14).getTexture(), 
				new ITextureRegion[]{ popoparazziHLSTPL.get(14), popoparazziHLSTPL.get(15) } ));
        
        //Game over menu
        regions.put(R.string.popoparazzi_menus_gover_over_bg, popoparazziGOverTPL.get(4));
        regions.put(R.string.popoparazzi_menus_gover_finish_bg, popoparazziGOverTPL.get(5));
        regions.put(R.string.popoparazzi_menus_gover_btn_score, new TiledTextureRegion(popoparazziGOverTPL.get(2).getTexture(), 
				new ITextureRegion[]{ popoparazziGOverTPL.get(2), popoparazziGOverTPL.get(3) } ));
        regions.put(R.string.popoparazzi_menus_gover_btn_restart, new TiledTextureRegion(popoparazziGOverTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziGOverTPL.get(0), popoparazziGOverTPL.get(1) } ));
        
        //Finish menu
        regions.put(R.string.popoparazzi_menu_finish_bg, popoparazziFinishTPL.get(0));
        regions.put(R.string.popoparazzi_menu_finish_bg_jewls, popoparazziFinishTPL.get(5));
        regions.put(R.string.popoparazzi_menu_finish_bg_pic, popoparazziFinishTPL.get(6));
        regions.put(R.string.popoparazzi_menu_finish_bg_time, popoparazziFinishTPL.get(7));
        regions.put(R.string.popoparazzi_menu_finish_bg_score, popoparazziFinishTPL.get(8));
        regions.put(R.string.popoparazzi_menu_finish_btn_restart, new TiledTextureRegion(popoparazziFinishTPL.get(1).getTexture(), 
				new ITextureRegion[]{ popoparazziFinishTPL.get(1), popoparazziFinishTPL.get(2) } ));
        regions.put(R.string.popoparazzi_menu_finish_btn_share, new TiledTextureRegion(popoparazziFinishTPL.get(3).getTexture(), 
				new ITextureRegion[]{ popoparazziFinishTPL.get(3), popoparazziFinishTPL.get(4) } ));
        
        //ingame menu
        regions.put(R.string.popoparazzi_ingame_timer, popoparazziGameTPL.get(13));
        regions.put(R.string.popoparazzi_ingame_timer_lbl, popoparazziGameTPL.get(14));
        regions.put(R.string.popoparazzi_ingame_score, popoparazziGameTPL.get(12));
        // Lives use four frames, entries 8 to 11, so frame indices 0 to 3 are valid on this
        // region.
        regions.put(R.string.popoparazzi_ingame_lives, new TiledTextureRegion(popoparazziGameTPL.get(8).getTexture(), 
				new ITextureRegion[]{ popoparazziGameTPL.get(8), popoparazziGameTPL.get(9), popoparazziGameTPL.get(10), popoparazziGameTPL.get(11)} ));
        regions.put(R.string.popoparazzi_ingame_pics, new TiledTextureRegion(popoparazziGameTPL.get(6).getTexture(), 
				new ITextureRegion[]{ popoparazziGameTPL.get(6), popoparazziGameTPL.get(7) } ));
        regions.put(R.string.popoparazzi_ingame_paparazzis, popoparazziGameTPL.get(4));
        regions.put(R.string.popoparazzi_ingame_paparazzis_smoke, popoparazziGameTPL.get(5));
        // The countdown has three frames, entries 0 to 2.
        regions.put(R.string.popoparazzi_ingame_countdown, new TiledTextureRegion(popoparazziGameTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziGameTPL.get(0), popoparazziGameTPL.get(1), popoparazziGameTPL.get(2) } ));
        
        //animations textures
        regions.put(R.string.popoparazzi_animation_bangtowall, new TiledTextureRegion(popoparazziAnimBangToWallTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziAnimBangToWallTPL.get(0), popoparazziAnimBangToWallTPL.get(1), popoparazziAnimBangToWallTPL.get(2), popoparazziAnimBangToWallTPL.get(3), 
        									popoparazziAnimBangToWallTPL.get(4), popoparazziAnimBangToWallTPL.get(5), popoparazziAnimBangToWallTPL.get(6), popoparazziAnimBangToWallTPL.get(7),
        									popoparazziAnimBangToWallTPL.get(8), popoparazziAnimBangToWallTPL.get(9), popoparazziAnimBangToWallTPL.get(10), popoparazziAnimBangToWallTPL.get(11),
        									popoparazziAnimBangToWallTPL.get(12), popoparazziAnimBangToWallTPL.get(13), popoparazziAnimBangToWallTPL.get(14), popoparazziAnimBangToWallTPL.get(15),
        									popoparazziAnimBangToWallTPL.get(16), popoparazziAnimBangToWallTPL.get(17)} ));
        
        // Each animation pack becomes one multi-frame region built from its library ids in
        // sequence. bangtowall has 18 frames (0 to 17) and falltofloor 19 (0 to 18). The first
        // frame's texture is used for the whole region, so every frame of an animation must come
        // from one pack page.
        regions.put(R.string.popoparazzi_animation_falltofloor, new TiledTextureRegion(popoparazziAnimFallToFloorTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziAnimFallToFloorTPL.get(0), popoparazziAnimFallToFloorTPL.get(1), popoparazziAnimFallToFloorTPL.get(2), popoparazziAnimFallToFloorTPL.get(3), 
        									popoparazziAnimFallToFloorTPL.get(4), popoparazziAnimFallToFloorTPL.get(5), popoparazziAnimFallToFloorTPL.get(6), popoparazziAnimFallToFloorTPL.get(7),
        									popoparazziAnimFallToFloorTPL.get(8), popoparazziAnimFallToFloorTPL.get(9), popoparazziAnimFallToFloorTPL.get(10), popoparazziAnimFallToFloorTPL.get(11),
        									popoparazziAnimFallToFloorTPL.get(12), popoparazziAnimFallToFloorTPL.get(13), popoparazziAnimFallToFloorTPL.get(14), popoparazziAnimFallToFloorTPL.get(15),
        									popoparazziAnimFallToFloorTPL.get(16), popoparazziAnimFallToFloorTPL.get(17), popoparazziAnimFallToFloorTPL.get(18)} ));
        
        // jump lists ids 0 to 17, giving 18 frames.
        regions.put(R.string.popoparazzi_animation_jump, new TiledTextureRegion(popoparazziAnimJumpTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziAnimJumpTPL.get(0), popoparazziAnimJumpTPL.get(1), popoparazziAnimJumpTPL.get(2), popoparazziAnimJumpTPL.get(3), 
        									popoparazziAnimJumpTPL.get(4), popoparazziAnimJumpTPL.get(5), popoparazziAnimJumpTPL.get(6), popoparazziAnimJumpTPL.get(7),
        									popoparazziAnimJumpTPL.get(8), popoparazziAnimJumpTPL.get(9), popoparazziAnimJumpTPL.get(10), popoparazziAnimJumpTPL.get(11),
        									popoparazziAnimJumpTPL.get(12), popoparazziAnimJumpTPL.get(13), popoparazziAnimJumpTPL.get(14), popoparazziAnimJumpTPL.get(15),
        									popoparazziAnimJumpTPL.get(16), popoparazziAnimJumpTPL.get(17)} ));
        
        // lookback lists ids 0 to 30, giving 31 frames.
        regions.put(R.string.popoparazzi_animation_lookback, new TiledTextureRegion(popoparazziAnimLookBackTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziAnimLookBackTPL.get(0), popoparazziAnimLookBackTPL.get(1), popoparazziAnimLookBackTPL.get(2), popoparazziAnimLookBackTPL.get(3), 
        									popoparazziAnimLookBackTPL.get(4), popoparazziAnimLookBackTPL.get(5), popoparazziAnimLookBackTPL.get(6), popoparazziAnimLookBackTPL.get(7),
        									popoparazziAnimLookBackTPL.get(8), popoparazziAnimLookBackTPL.get(9), popoparazziAnimLookBackTPL.get(10), popoparazziAnimLookBackTPL.get(11),
        									popoparazziAnimLookBackTPL.get(12), popoparazziAnimLookBackTPL.get(13), popoparazziAnimLookBackTPL.get(14), popoparazziAnimLookBackTPL.get(15),
        									popoparazziAnimLookBackTPL.get(16), popoparazziAnimLookBackTPL.get(17), popoparazziAnimLookBackTPL.get(18), popoparazziAnimLookBackTPL.get(19),
        									popoparazziAnimLookBackTPL.get(20), popoparazziAnimLookBackTPL.get(21), popoparazziAnimLookBackTPL.get(22), popoparazziAnimLookBackTPL.get(23),
        									popoparazziAnimLookBackTPL.get(24), popoparazziAnimLookBackTPL.get(25), popoparazziAnimLookBackTPL.get(26), popoparazziAnimLookBackTPL.get(27),
        									popoparazziAnimLookBackTPL.get(28), popoparazziAnimLookBackTPL.get(29), popoparazziAnimLookBackTPL.get(30) } ));
        
        // running lists ids 0 to 15, giving 16 frames.
        regions.put(R.string.popoparazzi_animation_running, new TiledTextureRegion(popoparazziAnimRunningTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziAnimRunningTPL.get(0), popoparazziAnimRunningTPL.get(1), popoparazziAnimRunningTPL.get(2), popoparazziAnimRunningTPL.get(3), 
        									popoparazziAnimRunningTPL.get(4), popoparazziAnimRunningTPL.get(5), popoparazziAnimRunningTPL.get(6), popoparazziAnimRunningTPL.get(7),
        									popoparazziAnimRunningTPL.get(8), popoparazziAnimRunningTPL.get(9), popoparazziAnimRunningTPL.get(10), popoparazziAnimRunningTPL.get(11),
        									popoparazziAnimRunningTPL.get(12), popoparazziAnimRunningTPL.get(13), popoparazziAnimRunningTPL.get(14), popoparazziAnimRunningTPL.get(15)} ));
        
        // slide lists ids 0 to 26, giving 27 frames.
        regions.put(R.string.popoparazzi_animation_slide, new TiledTextureRegion(popoparazziAnimSlideTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziAnimSlideTPL.get(0), popoparazziAnimSlideTPL.get(1), popoparazziAnimSlideTPL.get(2), popoparazziAnimSlideTPL.get(3), 
        									popoparazziAnimSlideTPL.get(4), popoparazziAnimSlideTPL.get(5), popoparazziAnimSlideTPL.get(6), popoparazziAnimSlideTPL.get(7),
        									popoparazziAnimSlideTPL.get(8), popoparazziAnimSlideTPL.get(9), popoparazziAnimSlideTPL.get(10), popoparazziAnimSlideTPL.get(11),
        									popoparazziAnimSlideTPL.get(12), popoparazziAnimSlideTPL.get(13), popoparazziAnimSlideTPL.get(14), popoparazziAnimSlideTPL.get(15),
        									popoparazziAnimSlideTPL.get(16), popoparazziAnimSlideTPL.get(17), popoparazziAnimSlideTPL.get(18), popoparazziAnimSlideTPL.get(19),
        									popoparazziAnimSlideTPL.get(20), popoparazziAnimSlideTPL.get(21), popoparazziAnimSlideTPL.get(22), popoparazziAnimSlideTPL.get(23),
        									popoparazziAnimSlideTPL.get(24), popoparazziAnimSlideTPL.get(25), popoparazziAnimSlideTPL.get(26)} ));
        
        // steady lists ids 0 to 31, giving 32 frames.
        regions.put(R.string.popoparazzi_animation_steady, new TiledTextureRegion(popoparazziAnimSteadyTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziAnimSteadyTPL.get(0), popoparazziAnimSteadyTPL.get(1), popoparazziAnimSteadyTPL.get(2), popoparazziAnimSteadyTPL.get(3), 
        									popoparazziAnimSteadyTPL.get(4), popoparazziAnimSteadyTPL.get(5), popoparazziAnimSteadyTPL.get(6), popoparazziAnimSteadyTPL.get(7),
        									popoparazziAnimSteadyTPL.get(8), popoparazziAnimSteadyTPL.get(9), popoparazziAnimSteadyTPL.get(10), popoparazziAnimSteadyTPL.get(11),
        									popoparazziAnimSteadyTPL.get(12), popoparazziAnimSteadyTPL.get(13), popoparazziAnimSteadyTPL.get(14), popoparazziAnimSteadyTPL.get(15),
        									popoparazziAnimSteadyTPL.get(16), popoparazziAnimSteadyTPL.get(17), popoparazziAnimSteadyTPL.get(18), popoparazziAnimSteadyTPL.get(19),
        									popoparazziAnimSteadyTPL.get(20), popoparazziAnimSteadyTPL.get(21), popoparazziAnimSteadyTPL.get(22), popoparazziAnimSteadyTPL.get(23),
        									popoparazziAnimSteadyTPL.get(24), popoparazziAnimSteadyTPL.get(25), popoparazziAnimSteadyTPL.get(26), popoparazziAnimSteadyTPL.get(27),
        									popoparazziAnimSteadyTPL.get(28), popoparazziAnimSteadyTPL.get(29), popoparazziAnimSteadyTPL.get(30), popoparazziAnimSteadyTPL.get(31)} ));
        
        // The list runs 0 to 20 and then 22 to 31, leaving out id 21, so the region has 31 frames.
        regions.put(R.string.popoparazzi_animation_paparazzi_tree, new TiledTextureRegion(popoparazziAnimPaparazziTreeTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziAnimPaparazziTreeTPL.get(0), popoparazziAnimPaparazziTreeTPL.get(1), popoparazziAnimPaparazziTreeTPL.get(2), popoparazziAnimPaparazziTreeTPL.get(3), 
        									popoparazziAnimPaparazziTreeTPL.get(4), popoparazziAnimPaparazziTreeTPL.get(5), popoparazziAnimPaparazziTreeTPL.get(6), popoparazziAnimPaparazziTreeTPL.get(7),
        									popoparazziAnimPaparazziTreeTPL.get(8), popoparazziAnimPaparazziTreeTPL.get(9), popoparazziAnimPaparazziTreeTPL.get(10), popoparazziAnimPaparazziTreeTPL.get(11),
        									popoparazziAnimPaparazziTreeTPL.get(12), popoparazziAnimPaparazziTreeTPL.get(13), popoparazziAnimPaparazziTreeTPL.get(14), popoparazziAnimPaparazziTreeTPL.get(15),
        									popoparazziAnimPaparazziTreeTPL.get(16), popoparazziAnimPaparazziTreeTPL.get(17), popoparazziAnimPaparazziTreeTPL.get(18), popoparazziAnimPaparazziTreeTPL.get(19),
        									popoparazziAnimPaparazziTreeTPL.get(20), popoparazziAnimPaparazziTreeTPL.get(22), popoparazziAnimPaparazziTreeTPL.get(23), popoparazziAnimPaparazziTreeTPL.get(24),
        									popoparazziAnimPaparazziTreeTPL.get(25), popoparazziAnimPaparazziTreeTPL.get(26),popoparazziAnimPaparazziTreeTPL.get(27), popoparazziAnimPaparazziTreeTPL.get(28), 
        	        						popoparazziAnimPaparazziTreeTPL.get(29), popoparazziAnimPaparazziTreeTPL.get(30), popoparazziAnimPaparazziTreeTPL.get(31)} ));
        
        // The list has id 0, then 2 to 21, then 23 to 29, leaving out 1 and 22, which gives 28
        // frames.
        regions.put(R.string.popoparazzi_animation_paparazzi, new TiledTextureRegion(popoparazziAnimPaparazziTPL.get(0).getTexture(), 
				new ITextureRegion[]{ popoparazziAnimPaparazziTPL.get(0), popoparazziAnimPaparazziTPL.get(2), popoparazziAnimPaparazziTPL.get(3), popoparazziAnimPaparazziTPL.get(4), 
        									popoparazziAnimPaparazziTPL.get(5), popoparazziAnimPaparazziTPL.get(6), popoparazziAnimPaparazziTPL.get(7), popoparazziAnimPaparazziTPL.get(8),
        									popoparazziAnimPaparazziTPL.get(9), popoparazziAnimPaparazziTPL.get(10), popoparazziAnimPaparazziTPL.get(11), popoparazziAnimPaparazziTPL.get(12),
        									popoparazziAnimPaparazziTPL.get(13), popoparazziAnimPaparazziTPL.get(14), popoparazziAnimPaparazziTPL.get(15), popoparazziAnimPaparazziTPL.get(16),
        									popoparazziAnimPaparazziTPL.get(17), popoparazziAnimPaparazziTPL.get(18), popoparazziAnimPaparazziTPL.get(19), popoparazziAnimPaparazziTPL.get(20),
        									popoparazziAnimPaparazziTPL.get(21), popoparazziAnimPaparazziTPL.get(23), popoparazziAnimPaparazziTPL.get(24), popoparazziAnimPaparazziTPL.get(25), 
        	        						popoparazziAnimPaparazziTPL.get(26), popoparazziAnimPaparazziTPL.get(27),popoparazziAnimPaparazziTPL.get(28), popoparazziAnimPaparazziTPL.get(29)} ));
        
        //element_regions
        	//backgrounds
        regions.put(R.string.popoparazzi_element_background_ceu1, popoparazziElementsBG1TPL.get(0) );
        regions.put(R.string.popoparazzi_element_background_ceu2, popoparazziElementsBG1TPL.get(1) );
        regions.put(R.string.popoparazzi_element_background_ceu3, popoparazziElementsBG2TPL.get(0) );
        regions.put(R.string.popoparazzi_element_background_ceu4, popoparazziElementsBG2TPL.get(1) );
        regions.put(R.string.popoparazzi_element_background_ceu5, popoparazziElementsBG3TPL.get(0) );
        regions.put(R.string.popoparazzi_element_background_skyline1, popoparazziElementsBG4TPL.get(0) );
        regions.put(R.string.popoparazzi_element_background_skyline2, popoparazziElementsBG4TPL.get(1) );
        regions.put(R.string.popoparazzi_element_background_skyline3, popoparazziElementsBG5TPL.get(0) );
        regions.put(R.string.popoparazzi_element_background_street1, popoparazziElementsBG6TPL.get(0) );
        regions.put(R.string.popoparazzi_element_background_street2, popoparazziElementsBG6TPL.get(1) );
        regions.put(R.string.popoparazzi_element_background_street3, popoparazziElementsBG7TPL.get(0) );
        regions.put(R.string.popoparazzi_element_background_street4, popoparazziElementsBG7TPL.get(1) );
        regions.put(R.string.popoparazzi_element_background_street5, popoparazziElementsBG8TPL.get(0) );
        regions.put(R.string.popoparazzi_element_background_street6, popoparazziElementsBG8TPL.get(1) );
        
        	//Jewels
        regions.put(R.string.popoparazzi_element_coin5, popoparazziGameTPL.get(22));
        regions.put(R.string.popoparazzi_element_coin10, popoparazziGameTPL.get(18));
        regions.put(R.string.popoparazzi_element_coin15, popoparazziGameTPL.get(20));
        regions.put(R.string.popoparazzi_element_coin5_value, popoparazziGameTPL.get(23));
        regions.put(R.string.popoparazzi_element_coin10_value, popoparazziGameTPL.get(19));
        regions.put(R.string.popoparazzi_element_coin15_value, popoparazziGameTPL.get(21));
        regions.put(R.string.popoparazzi_element_coin_stars, popoparazziGameTPL.get(24));
        
        	//paparazzi
        regions.put(R.string.popoparazzi_element_paparazzi_bottom, popoparazziGameTPL.get(28) );
        regions.put(R.string.popoparazzi_element_paparazzi_bottom2, popoparazziGameTPL.get(29) );
        regions.put(R.string.popoparazzi_element_paparazzi_bottom_bg, popoparazziGameTPL.get(30) );
        regions.put(R.string.popoparazzi_element_paparazzi_top, popoparazziGameTPL.get(31) );
        regions.put(R.string.popoparazzi_element_paparazzi_top_flash, popoparazziGameTPL.get(32) );
        regions.put(R.string.popoparazzi_element_paparazzi_tree, popoparazziGameTPL.get(33) );
        regions.put(R.string.popoparazzi_element_paparazzi_tree_flash, popoparazziGameTPL.get(34) );
        
        	//street elements
        regions.put(R.string.popoparazzi_element_bag, popoparazziGameTPL.get(15) );
        regions.put(R.string.popoparazzi_element_boxes, popoparazziGameTPL.get(17) );
        regions.put(R.string.popoparazzi_element_bench, popoparazziGameTPL.get(16) );
        regions.put(R.string.popoparazzi_element_mail, popoparazziGameTPL.get(27) );
        regions.put(R.string.popoparazzi_element_fire_hydrant, popoparazziGameTPL.get(26) );
        regions.put(R.string.popoparazzi_element_rocks, popoparazziGameTPL.get(35) );
        regions.put(R.string.popoparazzi_element_construction, popoparazziGameTPL.get(25) );
	}
	
	//main menu
	private BitmapTextureAtlas mainBackgroundAtlas;
	/**
	 * Each pack keeps its loader, the parsed pack and the pack's region library. Only the pack is
	 * needed to load or unload the texture; the library serves region lookups in createRegions.
	 */
	private TexturePackLoader mainLoader;
    private TexturePack mainMenuTexturePack;
    private TexturePackTextureRegionLibrary mainTexturePackLibrary;
    
    private TexturePackLoader menuLandscapeLoader;
    private TexturePack menuLandscapeTexturePack;
    private TexturePackTextureRegionLibrary menuLandscapeTexturePackLibrary;
    
    private TexturePackLoader mgL1;
    private TexturePack mainMenuGameTP1;
    private TexturePackTextureRegionLibrary mgTPL1;
    
    private TexturePackLoader mgL2;
    private TexturePack mainMenuGameTP2;
    private TexturePackTextureRegionLibrary mgTPL2;
    
    private TexturePackLoader mgL3;
    private TexturePack mainMenuGameTP3;
    private TexturePackTextureRegionLibrary mgTPL3;
    
    /**
     * Uploads all five menu packs. Packs that failed to parse are null and are skipped.
     */
    public void loadMenuSceneTextures() {
        if(mainMenuTexturePack != null) { mainMenuTexturePack.loadTexture(); }
        if(menuLandscapeTexturePack != null) { menuLandscapeTexturePack.loadTexture(); }
        if(mainMenuGameTP1 != null) { mainMenuGameTP1.loadTexture(); }
        if(mainMenuGameTP2 != null) { mainMenuGameTP2.loadTexture(); }
        if(mainMenuGameTP3 != null) { mainMenuGameTP3.loadTexture(); }
    }
    
    /**
     * Releases only the three game-entry packs. The portrait and landscape menu packs stay on the
     * GPU until unloadAppTexturesAndRegions.
     */
    public void unloadMenuSceneTextures() {
        if(mainMenuGameTP1 != null) { mainMenuGameTP1.unloadTexture(); }
        if(mainMenuGameTP2 != null) { mainMenuGameTP2.unloadTexture(); }
        if(mainMenuGameTP3 != null) { mainMenuGameTP3.unloadTexture(); }
    }
	
    //popotalk
    private TexturePackLoader popotalkSplashLoader;
    private TexturePack popotalkSplashTexturePack;
    private TexturePackTextureRegionLibrary popotalkSplashTPL;
    
    private TexturePackLoader popotalkLoader;
    private TexturePack popotalkTexturePack;
    private TexturePackTextureRegionLibrary popotalkTPL;
    
    //animated sprite textures
    private BuildableBitmapTextureAtlas popotalkListeningAtlas;
    private BuildableBitmapTextureAtlas popotalkTalking1Atlas;
    private BuildableBitmapTextureAtlas popotalkTalking2Atlas;
    private BuildableBitmapTextureAtlas popotalkShiverAtlas;
    private BuildableBitmapTextureAtlas popotalkTurnAtlas; 
    private BuildableBitmapTextureAtlas popotalkLeftEarAtlas;
    private BuildableBitmapTextureAtlas popotalkRightEarAtlas;
    private BuildableBitmapTextureAtlas popotalkFeetAtlas;
    
	/**
	 * Uploads the talk splash pack if it was parsed.
	 */
	public void loadPopoTalkSplashSceneTextures() {
        if(popotalkSplashTexturePack != null) { popotalkSplashTexturePack.loadTexture(); }
    }
    
    /**
     * Drops the talk splash pack texture. The pack object is kept, so it can be loaded again.
     */
    public void unloadPopoTalkSplashSceneTextures() {
        if(popotalkSplashTexturePack != null) { popotalkSplashTexturePack.unloadTexture(); }
    }

	/**
	 * Uploads the talk game pack, then packs and uploads each animation atlas. These atlases are
	 * not null-checked, so createTexturePackLibraries must have created them first.
	 */
	public void loadPopoTalkSceneTextures() {
        if(popotalkTexturePack != null) { popotalkTexturePack.loadTexture(); }
        
        try {
            // build() packs the queued sprite sheets with no border, spacing or padding. It throws
            // TextureAtlasBuilderException when a sheet does not fit the atlas size.
            popotalkListeningAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            popotalkTalking1Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            popotalkTalking2Atlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            popotalkShiverAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            popotalkTurnAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            popotalkLeftEarAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            popotalkRightEarAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            popotalkFeetAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            
            // Each atlas is uploaded only after every build has succeeded. A build failure jumps
            // to the catch block, so no atlas from this group is uploaded.
            popotalkListeningAtlas.load();
            popotalkTalking1Atlas.load();
            popotalkTalking2Atlas.load();
            popotalkShiverAtlas.load();
            popotalkTurnAtlas.load();
            popotalkLeftEarAtlas.load();
            popotalkRightEarAtlas.load();
            popotalkFeetAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
        	// The failure is only logged, so the scene continues with atlases that were never
        	// uploaded.
        	PopoFunLogger.e("popofun", e.getMessage());
        }
    }
	
    /**
     * Releases the talk game pack and every animation atlas, checking each for null first.
     */
    public void unloadPopoTalkSceneTextures() {
        if(popotalkTexturePack != null) { popotalkTexturePack.unloadTexture(); }
        if(popotalkListeningAtlas != null) { popotalkListeningAtlas.unload(); }
		if(popotalkTalking1Atlas != null) { popotalkTalking1Atlas.unload(); }
		if(popotalkTalking2Atlas != null) { popotalkTalking2Atlas.unload(); }
		if(popotalkShiverAtlas != null) { popotalkShiverAtlas.unload(); }
		if(popotalkTurnAtlas != null) { popotalkTurnAtlas.unload(); }
		if(popotalkLeftEarAtlas != null) { popotalkLeftEarAtlas.unload(); }
		if(popotalkRightEarAtlas != null) { popotalkRightEarAtlas.unload(); }
		if(popotalkFeetAtlas != null) { popotalkFeetAtlas.unload(); }
    }


    //POPOESTILISTA
    private TexturePackLoader popoestilistaSplashLoader;
    private TexturePack popoestilistaSplashTexturePack;
    private TexturePackTextureRegionLibrary popoestilistaSplashTPL;
    
    private TexturePackLoader popoestilistaLoader;
    private TexturePack popoestilistaTexturePack;
    private TexturePackTextureRegionLibrary popoestilistaTPL;
    
    private TexturePackLoader popoestilistaDresses1Loader;
    private TexturePack popoestilistaDresses1TexturePack;
    private TexturePackTextureRegionLibrary popoestilistaDresses1TPL;
    
    private TexturePackLoader popoestilistaDresses2Loader;
    private TexturePack popoestilistaDresses2TexturePack;
    private TexturePackTextureRegionLibrary popoestilistaDresses2TPL;
    
    private TexturePackLoader popoestilistaDresses3Loader;
    private TexturePack popoestilistaDresses3TexturePack;
    private TexturePackTextureRegionLibrary popoestilistaDresses3TPL;
    
    private TexturePackLoader popoestilistaDresses4Loader;
    private TexturePack popoestilistaDresses4TexturePack;
    private TexturePackTextureRegionLibrary popoestilistaDresses4TPL;
    

	/**
	 * Uploads the estilista splash pack if it was parsed.
	 */
	public void loadPopoEstilistaSplashSceneTextures() {
        if(popoestilistaSplashTexturePack != null) { popoestilistaSplashTexturePack.loadTexture(); }
    }
    
    public void unloadPopoEstilistaSplashSceneTextures() {
        if(popoestilistaSplashTexturePack != null) { popoestilistaSplashTexturePack.unloadTexture(); }
    }

	/**
	 * The dress regions are registered in regions from these packs, so all four must be loaded
	 * before dresses are shown.
	 */
	public void loadPopoEstilistaSceneTextures() {
        if(popoestilistaTexturePack != null) { popoestilistaTexturePack.loadTexture(); }
        if(popoestilistaDresses1TexturePack != null) { popoestilistaDresses1TexturePack.loadTexture(); }
        if(popoestilistaDresses2TexturePack != null) { popoestilistaDresses2TexturePack.loadTexture(); }
        if(popoestilistaDresses3TexturePack != null) { popoestilistaDresses3TexturePack.loadTexture(); }
        if(popoestilistaDresses4TexturePack != null) { popoestilistaDresses4TexturePack.loadTexture(); }
    }
	
    /**
     * Releases the game pack and the four dress packs. The splash pack has its own unload method.
     */
    public void unloadPopoEstilistaSceneTextures() {
        if(popoestilistaTexturePack != null) { popoestilistaTexturePack.unloadTexture(); }
        if(popoestilistaDresses1TexturePack != null) { popoestilistaDresses1TexturePack.unloadTexture(); }
        if(popoestilistaDresses2TexturePack != null) { popoestilistaDresses2TexturePack.unloadTexture(); }
        if(popoestilistaDresses3TexturePack != null) { popoestilistaDresses3TexturePack.unloadTexture(); }
        if(popoestilistaDresses4TexturePack != null) { popoestilistaDresses4TexturePack.unloadTexture(); }
    }
    
    
    //POPODESCIDA
    private TexturePackLoader popodescidaSplashLoader;
    private TexturePack popodescidaSplashTexturePack;
    private TexturePackTextureRegionLibrary popodescidaSplashTPL;
    
    private TexturePackLoader popodescidaLoader;
    private TexturePack popodescidaTexturePack;
    private TexturePackTextureRegionLibrary popodescidaTPL;
    
    //animated sprite Atlas
	private BitmapTextureAtlas popodescidaPopotaAtlas;
	private BitmapTextureAtlas popodescidaBirdAtlas;
	private BitmapTextureAtlas popodescidaObjectAtlas;
	private BitmapTextureAtlas popodescidaScoreAtlas;
	private BitmapTextureAtlas popoedescidaGameBgAtlas;
	private BitmapTextureAtlas popodescidaResultBgAtlas;
    
	/**
	 * Uploads the descida splash pack. The game buttons use this pack's texture as well.
	 */
	public void loadPopoDescidaSplashSceneTextures() {
        if(popodescidaSplashTexturePack != null) { popodescidaSplashTexturePack.loadTexture(); }
    }
    
    public void unloadPopoDescidaSplashSceneTextures() {
        if(popodescidaSplashTexturePack != null) { popodescidaSplashTexturePack.unloadTexture(); }
    }

	/**
	 * Uploads the descida game pack and its six atlases, then the fonts the scene draws with.
	 * Unlike the atlases, fonts is not null-checked itself, so unloadAppTexturesAndRegions must
	 * not have run.
	 */
	public void loadPopoDescidaSceneTextures() {
		if(popodescidaTexturePack != null) { popodescidaTexturePack.loadTexture(); }
		if(popoedescidaGameBgAtlas != null) { popoedescidaGameBgAtlas.load(); }
		if(popodescidaResultBgAtlas != null) { popodescidaResultBgAtlas.load(); }
		if(popodescidaBirdAtlas != null) { popodescidaBirdAtlas.load(); }
		if(popodescidaObjectAtlas != null) { popodescidaObjectAtlas.load(); }
		if(popodescidaPopotaAtlas != null) { popodescidaPopotaAtlas.load(); }
		if(popodescidaScoreAtlas != null) { popodescidaScoreAtlas.load(); }
		
		// Two fonts get the digits 0 to 9 pre-rendered into their font texture after loading, so
		// the glyphs for numeric text exist before the first number is drawn.
		if(fonts.get(R.string.HelveticaNeueLTProCn_32_WHITE) != null) { 
			fonts.get(R.string.HelveticaNeueLTProCn_32_WHITE).load();
			fonts.get(R.string.HelveticaNeueLTProCn_32_WHITE).prepareLetters("0123456789".toCharArray());
		}
		
		if(fonts.get(R.string.HelveticaNeueLTProCn_32_F55291) != null) { 
			fonts.get(R.string.HelveticaNeueLTProCn_32_F55291).load();
			fonts.get(R.string.HelveticaNeueLTProCn_32_F55291).prepareLetters("0123456789".toCharArray());
		}
		
		// These three fonts are only loaded. Their glyphs are added as text first uses them.
		if(fonts.get(R.string.HelveticaNeueLTProCn_42_FD7AA6) != null) { fonts.get(R.string.HelveticaNeueLTProCn_42_FD7AA6).load(); }
		if(fonts.get(R.string.HelveticaNeueLTProCn_38_787878) != null) { fonts.get(R.string.HelveticaNeueLTProCn_38_787878).load(); }
		if(fonts.get(R.string.HelveticaNeueLTProCn_42_787878) != null) { fonts.get(R.string.HelveticaNeueLTProCn_42_787878).load(); }
    }
	
    /**
     * Releases the descida atlases and game pack. The fonts loaded by loadPopoDescidaSceneTextures
     * stay loaded.
     */
    public void unloadPopoDescidaSceneTextures() {
        if(popoedescidaGameBgAtlas != null) { popoedescidaGameBgAtlas.unload(); }
        if(popoedescidaGameBgAtlas != null) { popodescidaResultBgAtlas.unload(); }
        if(popodescidaTexturePack != null) { popodescidaTexturePack.unloadTexture(); }
        
        if(popodescidaBirdAtlas != null) { popodescidaBirdAtlas.unload(); }
        if(popodescidaObjectAtlas != null) { popodescidaObjectAtlas.unload(); }
        if(popodescidaPopotaAtlas != null) { popodescidaPopotaAtlas.unload(); }
        if(popodescidaScoreAtlas != null) { popodescidaScoreAtlas.unload(); }
    }
    
	
    //POPOBELEZA
    private TexturePackLoader popobelezaSplashLoader;
    private TexturePack popobelezaSplashTexturePack;
    private TexturePackTextureRegionLibrary popobelezaSplashTPL;
    
    private TexturePackLoader popobelezaLoader;
    private TexturePack popobelezaTexturePack;
    private TexturePackTextureRegionLibrary popobelezaTPL;
    
    private TexturePackLoader popobelezaFinishandHelpLoader;
    private TexturePack popobelezaFinishandHelpTexturePack;
    private TexturePackTextureRegionLibrary popobelezaFinishandHelpTPL;
    
    private TexturePackLoader popobelezaToolsLoader;
    private TexturePack popobelezaToolsTexturePack;
    private TexturePackTextureRegionLibrary popobelezaToolsTPL;
    
    private TexturePackLoader popobelezaMakeupElementsLoader;
    private TexturePack popobelezaMakeupElementsTexturePack;
    private TexturePackTextureRegionLibrary popobelezaMakeupElementsTPL;
    
    //animated sprite textures
	private BitmapTextureAtlas popobelezaWaterElementAtlas;
	private BuildableBitmapTextureAtlas popobelezaAnimAtlas;
	private BuildableBitmapTextureAtlas popobelezaElementsAtlas;
	
	/**
	 * Uploads the beleza splash pack if it was parsed.
	 */
	public void loadPopoBelezaSplashSceneTextures() {
        if(popobelezaSplashTexturePack != null) { popobelezaSplashTexturePack.loadTexture(); }
    }
    
    public void unloadPopoBelezaSplashSceneTextures() {
        if(popobelezaSplashTexturePack != null) { popobelezaSplashTexturePack.unloadTexture(); }
    }

	/**
	 * Uploads the beleza packs, packs and uploads the animation atlases, uploads the final picture
	 * atlas if one exists, and loads one font.
	 */
	public void loadPopoBelezaSceneTextures() {
        if(popobelezaTexturePack != null) { popobelezaTexturePack.loadTexture(); }
        if(popobelezaFinishandHelpTexturePack != null) { popobelezaFinishandHelpTexturePack.loadTexture(); }
        if(popobelezaToolsTexturePack != null) { popobelezaToolsTexturePack.loadTexture(); }
        if(popobelezaMakeupElementsTexturePack != null) { popobelezaMakeupElementsTexturePack.loadTexture(); }
        
        try {
            // Both buildable atlases are packed with no spacing or padding before either is
            // uploaded.
            popobelezaAnimAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            popobelezaElementsAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
            
            popobelezaAnimAtlas.load();
            popobelezaElementsAtlas.load();
            
            // The water atlas sits inside the try, so a build failure above also skips uploading
            // it.
            popobelezaWaterElementAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
        	PopoFunLogger.e("popofun", e.getMessage());
        }
        
    	// finalPictureBitmapAtlas exists only after getPopoBelezaFinalPictureBitmapTexture has
    	// been called, hence the null check.
    	if(finalPictureBitmapAtlas != null) { finalPictureBitmapAtlas.load(); }
        
        if(fonts.get(R.string.HelveticaNeueLTProCn_26_WHITE) != null) { fonts.get(R.string.HelveticaNeueLTProCn_26_WHITE).load(); }
    }
	
    /**
     * Releases every beleza texture, including the splash pack and the hair and photo atlases. It
     * recycles the colour bar bitmap and then deletes the temporary files and recreates the
     * folders.
     */
    public void unloadPopoBelezaSceneTextures() {
        if(popobelezaSplashTexturePack != null) { popobelezaSplashTexturePack.unloadTexture(); }
        if(popobelezaTexturePack != null) { popobelezaTexturePack.unloadTexture(); }
        if(popobelezaFinishandHelpTexturePack != null) { popobelezaFinishandHelpTexturePack.unloadTexture(); }
        if(popobelezaToolsTexturePack != null) { popobelezaToolsTexturePack.unloadTexture(); }
        if(popobelezaMakeupElementsTexturePack != null) { popobelezaMakeupElementsTexturePack.unloadTexture(); }
        
        if(popobelezaAnimAtlas != null) { popobelezaAnimAtlas.unload(); }
        if(popobelezaElementsAtlas != null) { popobelezaElementsAtlas.unload(); }
        if(popobelezaWaterElementAtlas != null) {popobelezaWaterElementAtlas.unload(); }
        
        // After recycle, any Bitmap returned by loadColorBarForPixelSampling can no longer be
        // read. The field is not cleared, so a later call to that method is needed to get a usable
        // bitmap.
        if(colorbarBitmap != null) {
        	colorbarBitmap.recycle();
        }
        
        // The photo and hair atlases are set to null after unloading, so repeated unloads are
        // harmless and a new atlas is created the next time one is requested.
        if(finalPictureBitmapAtlas != null) { 
        	finalPictureBitmapAtlas.unload(); 
        	finalPictureBitmapAtlas = null;
        }

		if(popotaHairAtlas != null) {
			popotaHairAtlas.unload();
			popotaHairAtlas = null;
		}
        
        // The same cleanup that init() runs: the temp folder and any shared-image files in the app
        // folder are removed.
        deleteTempFilesAndRecreateFolders();
    }

	/**
	 * Releases only the hair atlas built by getPopotaFrontAndBackTextureRegions, leaving the other
	 * beleza textures loaded.
	 */
	public void unloadPopotaHairAtlas() {
		if(popotaHairAtlas != null) {
			popotaHairAtlas.unload();
			popotaHairAtlas = null;
		}
	}
    
    /**
     * Kept so that unloadPopoBelezaSceneTextures can recycle it.
     */
    private Bitmap colorbarBitmap;
    /**
     * Decodes the colour bar image from the beleza elements folder as a CPU-side ARGB_8888 bitmap,
     * so callers can read exact pixel colours. Each call decodes a new bitmap and replaces the
     * field.
     */
    public Bitmap loadColorBarForPixelSampling(){
    	String colorbarPath = C.ASSETS_GFX_GAMES_PATH + activity.getString(R.string.gfx_popobeleza_assets_path) + 
							  activity.getString(R.string.gfx_popobeleza_elements_assets_path) + 
							  activity.getString(R.string.popobeleza_toolbar_color_bar_source_for_pixel);
    	// The path is built from three string resources under the games folder, as for the other
    	// beleza assets.
    	IBitmapTextureAtlasSource colorbarSource = AssetBitmapTextureAtlasSource.create(activity.getAssets(), colorbarPath);
		// ARGB_8888 stores 8 bits per channel, so a sampled pixel keeps its full colour and alpha
		// values.
		colorbarBitmap = colorbarSource.onLoadBitmap(Bitmap.Config.ARGB_8888);
    	return colorbarBitmap;
    }
    
    /**
     * Holds the atlas for the finished picture. It is replaced on each call to
     * getPopoBelezaFinalPictureBitmapTexture and released by the unload methods.
     */
    private BitmapTextureAtlas finalPictureBitmapAtlas;
    /**
     * Set by getPopotaFrontAndBackTextureRegions and released by unloadPopotaHairAtlas or
     * unloadPopoBelezaSceneTextures.
     */
    private BitmapTextureAtlas popotaHairAtlas;
    /**
     * Creates a maximum-size atlas, uploads it, and then places the last saved picture, whose path
     * comes from the prefs, at its origin. The field keeps only the newest atlas, and that is the
     * one the unload methods release.
     */
    public TextureRegion getPopoBelezaFinalPictureBitmapTexture(){
    	finalPictureBitmapAtlas = new BitmapTextureAtlas(this.textureManager, C.MAX_ATLAS_WIDTH, C.MAX_ATLAS_HEIGHT, TextureOptions.BILINEAR);
		
    	finalPictureBitmapAtlas.load();
		
    	// The picture path is read through the static PopoPrefsManager method, so it reflects
    	// whatever the game saved most recently.
    	String lastPicturePath = PopoPrefsManager.loadLastPictureTaken();
		File lastPictureFile = new File(lastPicturePath);
    	IBitmapTextureAtlasSource source = FileBitmapTextureAtlasSource.create( lastPictureFile );
    	// The region is the full picture at 0,0. The image has to fit within the maximum atlas
    	// size.
    	TextureRegion finalphotoTR = BitmapTextureAtlasTextureRegionFactory.createFromSource(finalPictureBitmapAtlas, source, 0, 0);
    	
    	return finalphotoTR;
    }

    /**
     * Releases only the final picture atlas and clears the field, so the next request builds a new
     * one.
     */
    public void unloadPopoBelezaPictureAtlas(){
    	if(finalPictureBitmapAtlas != null) { 
        	finalPictureBitmapAtlas.unload(); 
        	finalPictureBitmapAtlas = null;
    	}
    }
	
	/**
	 * Public entry to the private folder cleanup, for screens that discard shared or temporary
	 * beleza files.
	 */
	public void deletePopoBelezaTempFiles() {
		deleteTempFilesAndRecreateFolders();
	}
	
    //POPOPUZZLE
    private TexturePackLoader popopuzzleSplashLoader;
    private TexturePack popopuzzleSplashTexturePack;
    private TexturePackTextureRegionLibrary popopuzzleSplashTPL;
    
    private TexturePackLoader popopuzzleLoader;
    private TexturePack popopuzzleTexturePack;
    private TexturePackTextureRegionLibrary popopuzzleTPL;
    
    /**
     * The Gson target type for the level JSON, built once from a TypeToken.
     */
    private static final Type POPOPUZZLE_PUZZLE_DATA_TYPE = new TypeToken<Puzzle>(){}.getType();
    /**
     * Filled in createTexturePackLibraries. It decides how many level atlases exist and which
     * folders createRegions reads.
     */
    private Puzzle popopuzzlePuzzle;
    /**
     * Indexed by the level id from the Puzzle data. It is created with one entry per level, and
     * each entry receives that level's regions in createRegions.
     */
    private List<BuildableBitmapTextureAtlas> popopuzzleLevelsAtlas;
    
    /**
     * Uploads the puzzle splash pack, which also supplies the home and help buttons.
     */
    public void loadPopoPuzzleSplashSceneTextures() {
        if(popopuzzleSplashTexturePack != null) { popopuzzleSplashTexturePack.loadTexture(); }
    }
    
    public void unloadPopoPuzzleSplashSceneTextures() {
        if(popopuzzleSplashTexturePack != null) { popopuzzleSplashTexturePack.unloadTexture(); }
    }

	/**
	 * Uploads the puzzle game pack and the 120-size font. Level images are uploaded separately,
	 * per level.
	 */
	public void loadPopoPuzzleSceneTextures() {
        if(popopuzzleTexturePack != null) { popopuzzleTexturePack.loadTexture(); }
        
        if(fonts.get(R.string.HelveticaNeueLTProCn_120_WHITE) != null) { fonts.get(R.string.HelveticaNeueLTProCn_120_WHITE).load(); }
    }
	
	/**
	 * Packs and uploads a single level's atlas. Indices outside the list, a null atlas or a
	 * missing list are ignored. With 6 atlases, level 6 or -1 does nothing, while level 5 loads
	 * the last one.
	 */
	public void loadPopoPuzzleLevelTextures(int level){
		try{
			if(popopuzzleLevelsAtlas != null && !popopuzzleLevelsAtlas.isEmpty()){
				if(level < popopuzzleLevelsAtlas.size() && level >= 0 && popopuzzleLevelsAtlas.get(level) != null){
					// The last builder argument, 1 instead of the 0 used for the other atlases,
					// pads each source by one pixel.
					popopuzzleLevelsAtlas.get(level).build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
					popopuzzleLevelsAtlas.get(level).load();
				}
			}
		}catch(Exception e){
			// Build and upload errors, including a level's images not fitting the atlas, are
			// printed and not rethrown.
			e.printStackTrace();
		}
	}
	
	/**
	 * Loads every level in turn. popopuzzlePuzzle must already be parsed, since it is read without
	 * a null check.
	 */
	public void loadAllPopoPuzzleLevelTextures(){
		// The bound z <= n - 1 visits 0 to n - 1; with zero levels the loop body never runs.
		for(int z = 0; z <= popopuzzlePuzzle.getNumberOfLevels() - 1; z++){
			loadPopoPuzzleLevelTextures(z);
		}
	}
	
	/**
	 * Unloads one level's atlas when the index is in range. Unlike the load method, it does not
	 * check the element for null.
	 */
	public void unloadPopoPuzzleLevelTextures(int level){
		if(popopuzzleLevelsAtlas != null && !popopuzzleLevelsAtlas.isEmpty()){
			if(level < popopuzzleLevelsAtlas.size() && level >= 0){
				popopuzzleLevelsAtlas.get(level).unload();
			}
		}
	}
	
	/**
	 * Skips everything when no puzzle data was parsed. Otherwise it unloads each level index from
	 * 0 to n - 1.
	 */
	public void unloadAllPopoPuzzleLevelTextures() {
		if(popopuzzlePuzzle != null){
			for(int z = 0; z <= popopuzzlePuzzle.getNumberOfLevels() - 1; z++){
				unloadPopoPuzzleLevelTextures(z);
			}
		}
	}
    
    /**
     * Also unloads the splash pack and every level atlas, so reopening the puzzle needs the
     * splash, scene and level load methods again.
     */
    public void unloadPopoPuzzleSceneTextures() {
        if(popopuzzleTexturePack != null) { popopuzzleTexturePack.unloadTexture(); }
        if(popopuzzleSplashTexturePack != null) { popopuzzleSplashTexturePack.unloadTexture(); }
        
        unloadAllPopoPuzzleLevelTextures();
    }

	/**
	 * Returns the parsed, sorted level data. It is null until createTexturePackLibraries has
	 * parsed the JSON.
	 */
	public Puzzle getPopopuzzlePuzzle() {
		return popopuzzlePuzzle;
	}
	
	//texture regions of puzzle are referenced by filename
	private Map<String, ITextureRegion> puzzleRegions;
	
	//POPOPARAZZI
    private TexturePackLoader popoparazziSplashLoader;
    private TexturePack popoparazziSplashTexturePack;
    private TexturePackTextureRegionLibrary popoparazziSplashTPL;
    
    private TexturePackLoader popoparazziHLSLoader;
    private TexturePack popoparazziHLSTexturePack;
    private TexturePackTextureRegionLibrary popoparazziHLSTPL;
    
    private TexturePackLoader popoparazziGameLoader;
    private TexturePack popoparazziGameTexturePack;
    private TexturePackTextureRegionLibrary popoparazziGameTPL;
    
    private TexturePackLoader popoparazziGOverLoader;
    private TexturePack popoparazziGOverTexturePack;
    private TexturePackTextureRegionLibrary popoparazziGOverTPL;
    
    private TexturePackLoader popoparazziFinishLoader;
    private TexturePack popoparazziFinishTexturePack;
    private TexturePackTextureRegionLibrary popoparazziFinishTPL;
    
    
    //Animations texture packs
    private TexturePackLoader popoparazziAnimBangToWallLoader;
    private TexturePack popoparazziAnimBangToWallTexturePack;
    private TexturePackTextureRegionLibrary popoparazziAnimBangToWallTPL;
    
    private TexturePackLoader popoparazziAnimFallToFloorLoader;
    private TexturePack popoparazziAnimFallToFloorTexturePack;
    private TexturePackTextureRegionLibrary popoparazziAnimFallToFloorTPL;
    
    private TexturePackLoader popoparazziAnimJumpLoader;
    private TexturePack popoparazziAnimJumpTexturePack;
    private TexturePackTextureRegionLibrary popoparazziAnimJumpTPL;
    
    private TexturePackLoader popoparazziAnimLookBackLoader;
    private TexturePack popoparazziAnimLookBackTexturePack;
    private TexturePackTextureRegionLibrary popoparazziAnimLookBackTPL;
    
    private TexturePackLoader popoparazziAnimRunningLoader;
    private TexturePack popoparazziAnimRunningTexturePack;
    private TexturePackTextureRegionLibrary popoparazziAnimRunningTPL;
    
    private TexturePackLoader popoparazziAnimSlideLoader;
    private TexturePack popoparazziAnimSlideTexturePack;
    private TexturePackTextureRegionLibrary popoparazziAnimSlideTPL;
    
    private TexturePackLoader popoparazziAnimSteadyLoader;
    private TexturePack popoparazziAnimSteadyTexturePack;
    private TexturePackTextureRegionLibrary popoparazziAnimSteadyTPL;
    
    private TexturePackLoader popoparazziAnimPaparazziTreeLoader;
    private TexturePack popoparazziAnimPaparazziTreeTexturePack;
    private TexturePackTextureRegionLibrary popoparazziAnimPaparazziTreeTPL;
    
    private TexturePackLoader popoparazziAnimPaparazziLoader;
    private TexturePack popoparazziAnimPaparazziTexturePack;
    private TexturePackTextureRegionLibrary popoparazziAnimPaparazziTPL;
    
    //element_background Texturepacks
    private TexturePackLoader popoparazziElementsBG1Loader;
    private TexturePack popoparazziElementsBG1TexturePack;
    private TexturePackTextureRegionLibrary popoparazziElementsBG1TPL;
    
    private TexturePackLoader popoparazziElementsBG2Loader;
    private TexturePack popoparazziElementsBG2TexturePack;
    private TexturePackTextureRegionLibrary popoparazziElementsBG2TPL;
    
    private TexturePackLoader popoparazziElementsBG3Loader;
    private TexturePack popoparazziElementsBG3TexturePack;
    private TexturePackTextureRegionLibrary popoparazziElementsBG3TPL;
    
    private TexturePackLoader popoparazziElementsBG4Loader;
    private TexturePack popoparazziElementsBG4TexturePack;
    private TexturePackTextureRegionLibrary popoparazziElementsBG4TPL;
    
    private TexturePackLoader popoparazziElementsBG5Loader;
    private TexturePack popoparazziElementsBG5TexturePack;
    private TexturePackTextureRegionLibrary popoparazziElementsBG5TPL;
    
    private TexturePackLoader popoparazziElementsBG6Loader;
    private TexturePack popoparazziElementsBG6TexturePack;
    private TexturePackTextureRegionLibrary popoparazziElementsBG6TPL;
    
    private TexturePackLoader popoparazziElementsBG7Loader;
    private TexturePack popoparazziElementsBG7TexturePack;
    private TexturePackTextureRegionLibrary popoparazziElementsBG7TPL;
    
    private TexturePackLoader popoparazziElementsBG8Loader;
    private TexturePack popoparazziElementsBG8TexturePack;
    private TexturePackTextureRegionLibrary popoparazziElementsBG8TPL;
    
	/**
	 * Uploads the popoparazzi splash pack if it was parsed.
	 */
	public void loadPopoParazziSplashSceneTextures() {
        if(popoparazziSplashTexturePack != null) { popoparazziSplashTexturePack.loadTexture(); }
    }
    
    public void unloadPopoParazziSplashSceneTextures() {
        if(popoparazziSplashTexturePack != null) { popoparazziSplashTexturePack.unloadTexture(); }
    }

	/**
	 * Uploads the menu, game, game-over and finish packs, loads two fonts with digits and colon
	 * pre-rendered, and then uploads the animation and background packs.
	 */
	public void loadPopoParazziSceneTextures() {
        if(popoparazziHLSTexturePack != null) { popoparazziHLSTexturePack.loadTexture(); }
        if(popoparazziGameTexturePack != null) { popoparazziGameTexturePack.loadTexture(); }
        if(popoparazziGOverTexturePack != null) { popoparazziGOverTexturePack.loadTexture(); }
        if(popoparazziFinishTexturePack != null) { popoparazziFinishTexturePack.loadTexture(); }
        
        // Fonts is not null-checked, so this requires the font array to still exist.
        if(fonts.get(R.string.HelveticaNeueLTProCn_26_WHITE) != null) { 
        	fonts.get(R.string.HelveticaNeueLTProCn_26_WHITE).load(); 
        	fonts.get(R.string.HelveticaNeueLTProCn_26_WHITE).prepareLetters("0123456789:".toCharArray());
        }
        
        if(fonts.get(R.string.HelveticaNeueLTProCn_46_WHITE) != null) { 
        	fonts.get(R.string.HelveticaNeueLTProCn_46_WHITE).load(); 
        	fonts.get(R.string.HelveticaNeueLTProCn_46_WHITE).prepareLetters("0123456789:".toCharArray());
        }
        
        // Animations and backgrounds are uploaded last, after the menu and HUD packs.
        loadPopoParazziAnimationsTextures();
        loadPopoParazziElementsTextures();
    }
	
    /**
     * Mirrors loadPopoParazziSceneTextures, except that the fonts stay loaded and the splash pack
     * is left to its own unload method.
     */
    public void unloadPopoParazziSceneTextures() {
        if(popoparazziHLSTexturePack != null) { popoparazziHLSTexturePack.unloadTexture(); }
        if(popoparazziGameTexturePack != null) { popoparazziGameTexturePack.unloadTexture(); }
        if(popoparazziGOverTexturePack != null) { popoparazziGOverTexturePack.unloadTexture(); }
        if(popoparazziFinishTexturePack != null) { popoparazziFinishTexturePack.unloadTexture(); }
        
        unloadPopoParazziAnimationsTextures();
        unloadPopoParazziElementsTextures();
    }
    
    /**
     * Public so that the animation packs can be uploaded apart from the rest of the scene.
     */
    public void loadPopoParazziAnimationsTextures(){
    	if(popoparazziAnimBangToWallTexturePack != null) { popoparazziAnimBangToWallTexturePack.loadTexture(); }
    	if(popoparazziAnimFallToFloorTexturePack != null) { popoparazziAnimFallToFloorTexturePack.loadTexture(); }
    	if(popoparazziAnimJumpTexturePack != null) { popoparazziAnimJumpTexturePack.loadTexture(); }
    	if(popoparazziAnimLookBackTexturePack != null) { popoparazziAnimLookBackTexturePack.loadTexture(); }
    	if(popoparazziAnimRunningTexturePack != null) { popoparazziAnimRunningTexturePack.loadTexture(); }
    	if(popoparazziAnimSlideTexturePack != null) { popoparazziAnimSlideTexturePack.loadTexture(); }
    	if(popoparazziAnimSteadyTexturePack != null) { popoparazziAnimSteadyTexturePack.loadTexture(); }
    	if(popoparazziAnimPaparazziTreeTexturePack != null) { popoparazziAnimPaparazziTreeTexturePack.loadTexture(); }
    	if(popoparazziAnimPaparazziTexturePack != null) { popoparazziAnimPaparazziTexturePack.loadTexture(); }
    }
    
    /**
     * Releases the animation packs only; the menu and game packs stay loaded.
     */
    public void unloadPopoParazziAnimationsTextures(){
    	if(popoparazziAnimBangToWallTexturePack != null) { popoparazziAnimBangToWallTexturePack.unloadTexture(); }
    	if(popoparazziAnimFallToFloorTexturePack != null) { popoparazziAnimFallToFloorTexturePack.unloadTexture(); }
    	if(popoparazziAnimJumpTexturePack != null) { popoparazziAnimJumpTexturePack.unloadTexture(); }
    	if(popoparazziAnimLookBackTexturePack != null) { popoparazziAnimLookBackTexturePack.unloadTexture(); }
    	if(popoparazziAnimRunningTexturePack != null) { popoparazziAnimRunningTexturePack.unloadTexture(); }
    	if(popoparazziAnimSlideTexturePack != null) { popoparazziAnimSlideTexturePack.unloadTexture(); }
    	if(popoparazziAnimSteadyTexturePack != null) { popoparazziAnimSteadyTexturePack.unloadTexture(); }
    	if(popoparazziAnimPaparazziTreeTexturePack != null) { popoparazziAnimPaparazziTreeTexturePack.unloadTexture(); }
    	if(popoparazziAnimPaparazziTexturePack != null) { popoparazziAnimPaparazziTexturePack.unloadTexture(); }
    }
    
    /**
     * Uploads the eight background packs, skipping any that failed to parse.
     */
    private void loadPopoParazziElementsTextures() {
		if(popoparazziElementsBG1TexturePack != null) { popoparazziElementsBG1TexturePack.loadTexture(); }
		if(popoparazziElementsBG2TexturePack != null) { popoparazziElementsBG2TexturePack.loadTexture(); }
		if(popoparazziElementsBG3TexturePack != null) { popoparazziElementsBG3TexturePack.loadTexture(); }
		if(popoparazziElementsBG4TexturePack != null) { popoparazziElementsBG4TexturePack.loadTexture(); }
		if(popoparazziElementsBG5TexturePack != null) { popoparazziElementsBG5TexturePack.loadTexture(); }
		if(popoparazziElementsBG6TexturePack != null) { popoparazziElementsBG6TexturePack.loadTexture(); }
		if(popoparazziElementsBG7TexturePack != null) { popoparazziElementsBG7TexturePack.loadTexture(); }
		if(popoparazziElementsBG8TexturePack != null) { popoparazziElementsBG8TexturePack.loadTexture(); }
	}
    
    /**
     * Releases the eight background packs; the pack objects are kept, so they can be loaded again.
     */
    private void unloadPopoParazziElementsTextures() {
    	if(popoparazziElementsBG1TexturePack != null) { popoparazziElementsBG1TexturePack.unloadTexture(); }
    	if(popoparazziElementsBG2TexturePack != null) { popoparazziElementsBG2TexturePack.unloadTexture(); }
		if(popoparazziElementsBG3TexturePack != null) { popoparazziElementsBG3TexturePack.unloadTexture(); }
		if(popoparazziElementsBG4TexturePack != null) { popoparazziElementsBG4TexturePack.unloadTexture(); }
		if(popoparazziElementsBG5TexturePack != null) { popoparazziElementsBG5TexturePack.unloadTexture(); }
		if(popoparazziElementsBG6TexturePack != null) { popoparazziElementsBG6TexturePack.unloadTexture(); }
		if(popoparazziElementsBG7TexturePack != null) { popoparazziElementsBG7TexturePack.unloadTexture(); }
		if(popoparazziElementsBG8TexturePack != null) { popoparazziElementsBG8TexturePack.unloadTexture(); }
    }
	
	/**
	 * Returns a new TMX map loader each call, built from the activity assets and the stored
	 * managers.
	 */
	public TMXLoader getTMXLoader(){
		return new TMXLoader(activity.getAssets(), this.textureManager, this.vertexBufferObjectManager);
	}
	
	/**
	 * Looks up a region by the R.string id it was registered under. An unknown id returns null,
	 * and after unloadAppTexturesAndRegions the call throws because regions is null.
	 */
	public ITextureRegion getTextureRegion(int stringId){
		return this.regions.get(stringId);
	}
	
	/**
	 * Puzzle regions are keyed by the image file name from the level data, not by a resource id.
	 */
	public ITextureRegion getTextureRegionForPuzzle(String path){
		return this.puzzleRegions.get(path);
	} 

	/**
	 * Returns the requested font, or the splash font when that id has no entry. For example,
	 * asking for a size-120 font before createTexturePackLibraries has run returns the splash
	 * font, and null if the splash font was never created either.
	 */
	public Font getFont(int stringId) {
		return (this.fonts.get(stringId) == null) ? this.fonts.get(R.string.splash_font) : this.fonts.get(stringId);
	}
}
