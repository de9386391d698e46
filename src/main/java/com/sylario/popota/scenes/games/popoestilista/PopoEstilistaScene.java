package com.sylario.popota.scenes.games.popoestilista;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.managers.scenesManager.SceneManager;
import com.sylario.popota.scenes.base.BaseScene;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.scenes.games.popoestilista.utils.DetectBlow;
import com.sylario.popota.utils.C;
import com.sylario.popota.utils.PopoFunLogger;

import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.ButtonSprite.OnClickListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

/**
 * PopoEstilista game scene: shaking the device changes the Popota's dress,
 * blowing into the microphone puts the bikini on.
 */
public class PopoEstilistaScene extends BaseScene implements IAccelerationListener {

	/**
	 * Speed above which the device counts as being shaken.
	 */
	private static final int SHAKE_SPEED_THRESHOLD = 600;
	/**
	 * Dress tile shown when the game starts.
	 */
	private static final int START_DRESS_INDEX = 16;
	/** 
	 * The Constant that indicates the number of different dresses.
	 */
	private static final int NUMBER_OF_DIFFERENT_DRESSES = 18;
	/** 
	 * The Constant that indicate the index of the naked Popota, is the number 14
	 */
	private static final int NAKED_DRESS_INDEX = 14;
	/** 
	 * Minimum time between dress changes, in milliseconds.
	 */
	private static final long DELAY_BETWEEN_SHUFFLE_DRESS = 1500;
	/**
	 * The Constant that indicates the horizontal offset of the Popota
	 */
	public static final float POPOTA_HORIZONTAL_OFFSET = 50f;
	/**
	 * Message code for a detected blow.
	 */
	public static final int BLOW_DETECTED = 1;
	/**
	 * Message code to register the UI messenger at the service.
	 */
	public static final int REGISTER_UI = 0;
	/**
	 * The Constant that indicates how many different sounds contains when playing random clothes sounds
	 */
	private static final int NUMBER_OF_DIFFERENT_SOUNDS = 3;
	/**
	 * This Constant is for the Facebook image share.
	 */
	public static final String FB_SHARE_ESTILISTA_BASE_URL = "http://share.example/popofun/Media/FBShare_PopoEstilista_[%dressIndex].png";
	/** The lock. */
	private static final Object lock = new Object(); 
	
	/** The popota sprite. */
	private Sprite popotaSprite;
	
	/** The popota dresse sprite. */
	private TiledSprite popotaDresseSprite;
	
	/** The last time. */
	private long lastShakeTime;
	
	/** The last time dress change. */
	private long lastDressChangeTime;
	
	/** The center y. */
	private float centerY;
	
	/** The center x. */
	private float centerX;
	
	/** The title. */
	private Sprite title;
	
	/** The random. */
	private Random random;
	
	/** The is shaking. */
	private boolean isShaking;
	
	/** The shake below limit counter. */
	private int shakeBelowLimitCounter;
	
	/** The last dress index. */
	private int lastDressIndex;
	
	/** The popota texture region. */
	private TiledTextureRegion popotaTextureRegion;
	
	/** The buttons. */
	private ButtonSprite homeButton, menuButton, helpButton, playButton;
	
	/** The button tiled regions. */
	private TiledTextureRegion homeButtonTiledRegion, 
							   helpButtonTiledRegion,
							   playButtonTiledRegion;
	
	/** The play text. */
	private Text playText;
    
    /** The blow intent launched. */
    private boolean blowIntentLaunched;
    
    /** The blow intent. */
    private Intent blowIntent;
    
    /** The ui messenger. */
    private Messenger uiMessenger;
    
    /** The service messenger. */
    private Messenger serviceMessenger;
    
    /** The m connection. */
    private ServiceConnection mConnection;
    
    /** The m is bound. */
    private boolean mIsBound;
    
    /**
     * All three start at 0, so the first accepted sample is measured against zero.
     */
    private float lastShakeX, lastShakeY, lastShakeZ = 0;
    
    boolean maySetBundle = true;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createScene() {
		
		// Create the uiMessenger
		createMessenger();
		
		// Create the serviceConnection
		createServiceConnection();
		
		// Initialize the global variables
		centerX = C.TEXTURE_WIDTH / 2;
		centerY = C.TEXTURE_HEIGHT / 2;
		random = new Random();
		
		lastShakeTime = 0;
		lastDressChangeTime = 0;
		isShaking = false;
		// This starts equal to the first shown tile, so the first shuffle never repeats it.
		lastDressIndex = START_DRESS_INDEX;
		shakeBelowLimitCounter = 0;
		blowIntentLaunched = false;
		mIsBound = false;
		
		// Set the main background
		setBackground(new SpriteBackground(new Sprite(C.TEXTURE_WIDTH / 2,C.TEXTURE_HEIGHT / 2, ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_splash_bg), vertexBufferObjectManager)));
		
		// Create the main background
		if(playButton == null){
			// Built only on the first createScene. Existing objects are reused.
			loadPlayButtonAndText();
		}
		if (popotaTextureRegion == null){
			loadPopota();
		}

	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void disposeScene() {		
		// Detach the scene
		detachChildren();
		
		// Unbind and stop the service while blowIntent is still set
		doUnbindService();
		
		// Destroy all the resources
		destroyAllResources();
		
		// Disabling the sensor stops acceleration callbacks into the disposed scene.
		activity.disableAccSensor();
		
		detachSelf();
		dispose();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public SceneType getSceneType() {
		return SceneType.POPOESTILISTA;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onBackKeyPressed() {
		return false;
	}
	
	/**
	 * Update share bundle.
	 */
	private void updateShareBundle(){
		// Create the bundle to set the params that will be shared
		Bundle newParams = new Bundle();

		// Creating the bundle
		newParams.putString("picture",FB_SHARE_ESTILISTA_BASE_URL.replace("[%dressIndex]", ""+lastDressIndex));
		newParams.putString("link", FB_SHARE_ESTILISTA_BASE_URL.replace("[%dressIndex]", ""+lastDressIndex));
		newParams.putString("name",activity.getString(R.string.facebook_share_estilista_name));
		newParams.putString("description",activity.getString(R.string.facebook_share_estilista_message));
		newParams.putString("message",activity.getString(R.string.facebook_share_estilista_message));

		// The share params are rebuilt on each dress change. Picture and link both have
		// [%dressIndex] replaced, so dress 3 gives FBShare_PopoEstilista_3.png.
		SceneManager.getInstance().setBundleToShare(newParams);
	}
	
	/* INIT UTILITIES METHODS */
	
	/**
	 * Creates the messenger.
	 */
	private void createMessenger() {
		// UIHandler receives BLOW_DETECTED from the service through this messenger, which is
		// registered with the service on connect.
		uiMessenger = new Messenger(new UIHandler(this));
	}

	/**
	 * Creates the service connection.
	 */
	private void createServiceConnection() {
		mConnection = new ServiceConnection() {
	        public void onServiceConnected(ComponentName className, IBinder service) {
	        	serviceMessenger = new Messenger(service);
	            Message msg = Message.obtain(null,
	                    REGISTER_UI);
	            // replyTo hands the scene's messenger to the service, which stores it as its
	            // uiMessenger for blow replies.
	            msg.replyTo = uiMessenger;
	            try {
	                serviceMessenger.send(msg);
	            } catch (RemoteException e) {
	            	PopoFunLogger.d("popofun", e.getMessage());
	            }
	        }

	        public void onServiceDisconnected(ComponentName className) {
	            // Only the flag is cleared, so a later doBindService binds again.
	            mIsBound = false;
	        }
	    };	    
	}
	
	/* END INIT UTILITIES METHODS */
	
	/*BIND UTILITIES METHODS*/
	
	/**
	 * Do bind service.
	 */
	private void doBindService() {
		// This binds and starts the service at most once per bind cycle, and only after the play
		// button has created blowIntent. mIsBound is set before onServiceConnected arrives.
		if (!mIsBound && blowIntent != null) {
			activity.bindService(blowIntent, mConnection, Context.BIND_AUTO_CREATE);
			mIsBound = true;
			activity.startService(blowIntent);
		}
		// The accelerometer is enabled even when the service was already bound.
		activity.enableAccSensor(this);
	}

	/**
	 * Do unbind service.
	 */
	private void doUnbindService() {
		// Failures while unbinding or stopping are logged and swallowed, so disposal carries on.
		try {
			if (mIsBound) {
				activity.unbindService(mConnection);
				mIsBound = false;
			}
			activity.stopService(blowIntent);
		} catch (Exception e) {
			PopoFunLogger.e("popofun", e.getMessage());
		}
	}

	/* END BIND UTILITIES METHODS */
	
	/**
	 * Populate main menu.
	 */
	private void populateMainScene(){
		maySetBundle = true;
		activity.enableAccSensor(this);
		// Creating the background of the main scene.
        setBackground(new SpriteBackground(new 
        								   Sprite(centerX,                               // X Position of the center of the Sprite. 
        								          centerY,                               // Y Position of the center of the Sprite.
        								          ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_bg),// Texture for the background.
        								          vertexBufferObjectManager)));                 // vertex buffer object manager.
		
		if (popotaSprite == null){
			// Creating the popota.
			popotaSprite = new Sprite(centerX + RC.C(POPOTA_HORIZONTAL_OFFSET), 
									  centerY,
									  ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_naked),
									  vertexBufferObjectManager);
		}
		// Attaching it to the scene.
		if(!popotaSprite.hasParent())
			attachChild(popotaSprite);
		
		if(popotaDresseSprite == null){
			// The dress sprite sits at the base sprite's position. It is attached after the base,
			// so it draws on top.
			popotaDresseSprite = new TiledSprite(popotaSprite.getX(), 
    				   							popotaSprite.getY(), 
    				   							popotaTextureRegion, 
    				   							vertexBufferObjectManager);
		}
		
		// Each entry into the main scene resets the shown dress to tile 16, matching
		// lastDressIndex as set in createScene.
		popotaDresseSprite.setCurrentTileIndex(START_DRESS_INDEX);
		if(!popotaDresseSprite.hasParent())
			attachChild(popotaDresseSprite);

	}
	
	/**
	 * Load play button.
	 */
	private void loadPlayButtonAndText() {
		
		// Load bottom menu
		setBottomMenu();
		
		/* LOAD TITLE */
		title = new Sprite(0,
                  		   0, 
                  		   ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_splash_title), 
                  		   vertexBufferObjectManager);
		// The title is centred horizontally, with its centre one title height below the top edge.
		title.setPosition(C.TEXTURE_WIDTH/2,
						  C.TEXTURE_HEIGHT - title.getHeight());
		// Attach the title.
		attachChild(title);

		/* LOAD PLAY BUTTON */
		playButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_splash_btn_start);
		// The two tiles of the region are the normal and pressed states.
		playButton = new ButtonSprite(0, 
				   					  0, 
				   					  playButtonTiledRegion.getTextureRegion(0), 
				   					  playButtonTiledRegion.getTextureRegion(1), 
				   					  vertexBufferObjectManager);
		
		// The play button's centre is one third of the height up from the bottom.
		playButton.setPosition(centerX, 
							   C.TEXTURE_HEIGHT*1/3);
		
		// Adding event listeners.
        playButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(final ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Binding and starting the service go through the activity, so this work is posted
				// to the UI thread.
				activity.runOnUiThread(new Runnable() {
		            @Override
					public void run() {
						playButton.setVisible(false);
						// Play the sound of menu enter
						ResourceManager.getSoundManager().playSound(R.string.menu_sound_enter_game);
						
						playText.setVisible(false);
						
						// The service is launched only on the first press during this scene's
						// life.
						if(!blowIntentLaunched){
							blowIntent = new Intent(activity, EstilistaService.class);
							blowIntentLaunched = true;
							doBindService();
						}
						populateMainScene();
					}
		        });
			}
		});
        
        // Attaching it to the scene.
		attachChild(playButton);
		// Register the touch area.
		registerTouchArea(playButton);
		
		// Gettin the label from the strings.
		String lbl = activity.getString(R.string.popoestilista_splash_start_lbl);
		
		/* LOAD PLAY TEXT */
		playText = new Text(playButton.getX(),
							playButton.getY() - playButton.getHeight() * 0.75f, 
							ResourceManager.getInstance().getFont(R.string.splash_font), 
							lbl, 
							vertexBufferObjectManager);
		playText.setHorizontalAlign(HorizontalAlign.CENTER);
		
		attachChild(playText);
		
	}
	
	/**
	 * Load popota.
	 */
	private void loadPopota(){
		// Load the textures.
		popotaTextureRegion = new TiledTextureRegion( ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress1).getTexture(),
														      		  false, 
														      		  new ITextureRegion []{ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress1),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress2),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress3),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress4),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress5),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress6),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress7),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress8),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress9),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress10),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress11),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress12),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress13),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress14),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress15),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress16),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress17),
														      	                            ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_dress18)});
	}
	
	/**
	 * Sets the bottom menu.
	 */
	private void setBottomMenu() {
		
		float defaultXOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET);
		float defaultYOfSet = RC.C(C.GLOBAL_BOTTOM_BTNS_VERTICAL_OFFSET);

		// Home Button
		homeButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_btn_home);
		homeButton = new ButtonSprite(0,
									  0, 
									  homeButtonTiledRegion.getTextureRegion(0), 
									  homeButtonTiledRegion.getTextureRegion(1), 
									  vertexBufferObjectManager);
		homeButton.setPosition(defaultXOfSet,
							   defaultYOfSet);
        homeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_exit_game);
				// The 1000 ms delay lets the exit sound play before going back.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						SceneManager.getInstance().performBackAction();
						timer.cancel();
					}
				}, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
			}
		});
        // Attaching it to the scene and to the responses registry.
		attachChild(homeButton);
		registerTouchArea(homeButton);
		
		// Menu Button
		menuButton = new ButtonSprite(C.TEXTURE_WIDTH - defaultXOfSet, 
				   					  defaultYOfSet, 
				   					  ResourceManager.getInstance().getTextureRegion(R.string.global_portrait_menu_btn_open), 
				   					  vertexBufferObjectManager);
        menuButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
				SceneManager.getInstance().openMenu();
			}
		});
		//Attaching it to the scene and to the responses registry.
		attachChild(menuButton);
		registerTouchArea(menuButton);
		
		// Help Button
		helpButtonTiledRegion = (TiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoestilista_btn_help);
		// The help button is placed one and a half menu-button widths left of the menu button's
		// centre. A width of 80 puts it 120 to the left.
		helpButton = new ButtonSprite(menuButton.getX() - (menuButton.getWidth() + menuButton.getWidth()/2f), 
								  	  defaultYOfSet, 
								  	  helpButtonTiledRegion.getTextureRegion(0), 
								  	  helpButtonTiledRegion.getTextureRegion(1), 
								  	  vertexBufferObjectManager);
        helpButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						activity.runOnUiThread(new Runnable() {
				            @Override
				            public void run() {
				            	// Blow detection is unbound before the help scene replaces this
				            	// one.
				            	doUnbindService();
				            	SceneManager.getInstance().setPopoEstilistaHelpScene();
				            }
				        });
					}
				}, C.BTN_SOUND_DELAY_BEFORE_EXECUTE);
			}
		});
		// Attaching it to the scene and to the responses registry.
		attachChild(helpButton);
		registerTouchArea(helpButton);
	}
	
	/**
	 * AccData Listener.
	 * {@inheritDoc}
	 */
	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
	}

	/**
	 * onAccelerationChanged Listener.
	 * {@inheritDoc}
	 */
	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		
		/*
		 * Only react while this scene is shown and the game has started
		 */
		if(SceneManager.getInstance().getCurrentSceneType() != null &&
		   SceneManager.getInstance().getCurrentSceneType() == SceneType.POPOESTILISTA && 
		   (playButton == null || !playButton.isVisible()) ){
			
			// Only reached while this scene is current and the play button is absent or hidden, so
			// splash-screen readings are ignored.
			long currentTime = System.currentTimeMillis();

			synchronized (lock) {
				// Within 1500 ms of the last dress change, samples are dropped without updating
				// lastShakeTime or the stored axes. The first sample after the pause is therefore
				// compared with readings taken before it.
				if ((currentTime - lastDressChangeTime) < DELAY_BETWEEN_SHUFFLE_DRESS) {
					return;
				}
			}

			// Checking the difference between last shake and the current
			if ((currentTime - lastShakeTime) > 100) {
				long diffTime = (currentTime - lastShakeTime);
				lastShakeTime = currentTime;
				float x = pAccelerationData.getX();
				float y = pAccelerationData.getY();
				float z = pAccelerationData.getZ();
				// Speed is the change in the sum of the three axes since the last accepted sample,
				// per millisecond, times 10000. For example, a sum change of 7 over 110 ms gives
				// about 636, which is above 600 and counts as shaking.
				float speed = Math.abs(x + y + z - lastShakeX - lastShakeY
						- lastShakeZ)
						/ diffTime * 10000;

				// While above the threshold, the shake sound is set to loop and played on every
				// accepted sample.
				if (speed > SHAKE_SPEED_THRESHOLD) {
					// The device is being shaken; mark it so the Popota is
					// only reloaded once the device has stopped being shaken.
					isShaking = true;
					shakeBelowLimitCounter = 0;

					// Looping is set only if the music exists. playMusic is still called either
					// way.
					if (ResourceManager.getSoundManager().getMusic(
							R.string.popoestilista_sound_shake) != null) {
						ResourceManager
								.getSoundManager()
								.getMusic(R.string.popoestilista_sound_shake)
								.setLooping(true);
					}

					ResourceManager.getSoundManager().playMusic(
							R.string.popoestilista_sound_shake);

				} else if (speed < 200 && isShaking) {

					// Shuffle the Popota if the device has stoped to be shaked.
					shakeBelowLimitCounter++;
					// The dress changes only after three slow samples (below 200) with no sample
					// above the threshold in between. Samples between 200 and 600 neither advance
					// nor reset the counter.
					if (shakeBelowLimitCounter >= 3) {

						// Pause a shake sound
						ResourceManager.getSoundManager().pauseMusic(
								R.string.popoestilista_sound_shake);

						// The dress changes only once shaking has stopped, not while it is going
						// on.
						shufflePopota();
						isShaking = false;
						shakeBelowLimitCounter = 0;
					}
				}
				lastShakeX = x;
				lastShakeY = y;
				lastShakeZ = z;
			}
		}
	}
	
	/* OTHER UTILITIES METHODS */
	
	/**
	 * Shuffle popota.
	 */
	private void shufflePopota(){
		
		// Choose a random dress that differs from the last one
		// and is not the naked one.
		int selectedDressIndex = lastDressIndex;
		// nextInt(18) yields 0 to 17. Re-rolling excludes the current dress and tile
		// NAKED_DRESS_INDEX, so 16 candidates remain, or 17 when the current one is that tile.
		while(selectedDressIndex == lastDressIndex || selectedDressIndex == NAKED_DRESS_INDEX){
			selectedDressIndex = random.nextInt(NUMBER_OF_DIFFERENT_DRESSES);
		}
		
		// lastDressIndex also selects the image named in the share bundle.
		lastDressIndex = selectedDressIndex;
		
		// Set the last time the dress change
		synchronized(lock){
			// lastDressChangeTime is shared between the accelerometer callback and the blow
			// message path, so writes and the cooldown read go through lock.
			lastDressChangeTime = System.currentTimeMillis();
		}
		
		// Playing a random clothes sound.
		playRandomClothesSound();

		// Setting the current index to show the new random dress.
		popotaDresseSprite.setCurrentTileIndex(selectedDressIndex);

		// Update the bundle to share
		updateShareBundle();
	}
	
	/**
	 * Play random clothes sound. Is similar to play some of the sounds.
	 */
	private void playRandomClothesSound(){
		int index;
		Music clothSound;
		
		// Create an array of posible sounds.
		Music soundArray[] = {ResourceManager.getSoundManager().getMusic(R.string.popoestilista_sound_clothes_0),
   				   			  ResourceManager.getSoundManager().getMusic(R.string.popoestilista_sound_clothes_0),
   				   			  ResourceManager.getSoundManager().getMusic(R.string.popoestilista_sound_clothes_0)};
		
		// Selecting a random value to determine the sound.
		index = random.nextInt(NUMBER_OF_DIFFERENT_SOUNDS);
		
		// Get the sound to be played.
		clothSound = soundArray[index];
		
		// Play the sound
		if(clothSound != null){
			clothSound.play();
		}
		
	}
	
	/**
	 * Sets the Popota with a bikini (only a screen).
	 */
	private void setBikini() {
		/*
		 * Only react while this scene is shown
		 */
		if (SceneManager.getInstance().getCurrentSceneType() != null && 
				SceneManager.getInstance().getCurrentSceneType() == SceneType.POPOESTILISTA) {
			long currentTime = System.currentTimeMillis();
			// A blow within 1500 ms of the last dress change is ignored.
			if ((currentTime - lastDressChangeTime) < DELAY_BETWEEN_SHUFFLE_DRESS) {
				return;
			}

			// The bikini is set only when no shake is in progress and that tile is not already
			// shown.
			if (!isShaking
					&& popotaDresseSprite.getCurrentTileIndex() != NAKED_DRESS_INDEX) {

				// Set the last time the dress change
				synchronized (lock) {
					lastDressChangeTime = currentTime;
				}

				// Playing the bikini sound.
				ResourceManager.getSoundManager().playMusic(
						R.string.popoestilista_sound_bikini);

				// Setting the current index to show the bikini.
				popotaDresseSprite.setCurrentTileIndex(NAKED_DRESS_INDEX);
				// Recording this index makes the next shuffle avoid it and puts it in the share
				// bundle.
				lastDressIndex = NAKED_DRESS_INDEX;
			}

			// Update the bundle to share.
			updateShareBundle();

		}
			
	}
	
	/* END OTHER UTILITIES METHODS */

	/* DISPOSE UTILITIES METHODS */
	
	/**
	 * Destroy all resources.
	 */
	private void destroyAllResources() {
		// Release the microphone
		DetectBlow.getInstance().releaseDetectBlow();
		
		if(playButton != null){
			playButton.detachSelf();
			playButton.dispose();
		}
		if(popotaDresseSprite != null){
			popotaDresseSprite.detachSelf();
			popotaDresseSprite.dispose();
		}
		popotaSprite = null;
		if(popotaTextureRegion != null){	
			popotaTextureRegion = null;
		}
		blowIntent = null;
		System.gc();
	}
	
	/* END DISPOSE UTILITIES METHODS */
	
	/* INNER CLASSES */
	
	/**
	 * Handles the messages sent from the service to the scene.
	 */
	private class UIHandler extends Handler{

		
	    /** The m target. */
	    private final WeakReference<PopoEstilistaScene> mTarget;

	    /**
	     * Instantiates a new UI handler.
	     *
	     * @param scene the scene
	     */
	    public UIHandler(PopoEstilistaScene scene) {
	        mTarget = new WeakReference<PopoEstilistaScene>(scene);
	    }
	    
	    /**
	     * {@inheritDoc}
	     */
	    @Override
	    public void handleMessage(Message msg) {
	    	PopoEstilistaScene popoEstilista = mTarget.get();
	    	// A message is dropped while another with the same code is still queued, so a burst of
	    	// blows collapses into one.
	    	if (popoEstilista != null && !hasMessages(msg.what)){
	    		switch (msg.what) {
	    		case BLOW_DETECTED:
	            	PopoFunLogger.d("popofun", "DetectBlowHandler BLOW_DETECTED");
	            	setBikini();
	            	break;
	             default:
	                 super.handleMessage(msg);
	    		}
	    	}
	    }
	}
	
	/**
	 * Handles the messages received by the service.
	 */
	private static class DetectBlowHandler extends Handler{
		
		/** The m target. */
		private final WeakReference<EstilistaService> mTarget;
		
		/**
		 * Instantiates a new detect blow handler.
		 *
		 * @param mTarget the m target
		 */
		public DetectBlowHandler(EstilistaService mTarget) {
			this.mTarget = new WeakReference<EstilistaService>(mTarget);
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
        public void handleMessage(Message msg) {
            EstilistaService service = mTarget.get();
            // Same rule as the UI handler: queued duplicates of a code suppress the current one.
            if(service != null && !hasMessages(msg.what)){
	            switch (msg.what) {
	            	case REGISTER_UI:
	            		PopoFunLogger.d("popofun", "DetectBlowHandler - REGISTER_UI");
	            		// The messenger sent as replyTo of REGISTER_UI becomes the target for
	            		// forwarded blows. Forwarding depends on this message arriving first.
	            		service.uiMessenger = msg.replyTo;
	                    break;
	            	case BLOW_DETECTED:
	                	PopoFunLogger.d("popofun", "DetectBlowHandler BLOW_DETECTED");
	                	sendMessageToUI(service, msg);
	                    break;
	                 default:
	                     super.handleMessage(msg);
	            }
            }
        }

		/**
		 * Send message to ui.
		 * @param service the {@code service} that calls the method.
		 * @param msg the Message to be send
		 */
		private void sendMessageToUI(EstilistaService service, Message msg){
            try {
            	// The incoming Message is still owned by the looper while being handled, so a copy
            	// is sent instead.
            	Message aux = new Message();
            	aux.copyFrom(msg);
            	if (service.uiMessenger != null) {
            		service.uiMessenger.send(aux);
            	}
            } catch (RemoteException e) {
		         PopoFunLogger.d("popofun", e.getMessage());
		    }
		}
	}
	
	/**
	 * Service that runs the blow detection.
	 */
	public static class EstilistaService extends IntentService {

		/** The detect blow messenger. */
		private final Messenger detectBlowMessenger =  new Messenger(new DetectBlowHandler(this));
		
		/** The ui messenger. */
		private Messenger uiMessenger;
		
		/**
		 * Default constructor
		 */
		public EstilistaService() {
			// This name is given to the IntentService worker thread.
			super("EstilistaService");
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		protected void onHandleIntent(Intent intent) {
			// This runs on the IntentService worker thread. The detector reports blows to
			// detectBlowMessenger, whose handler forwards them to the scene.
			DetectBlow.getInstance().setBlowMessenger(detectBlowMessenger);
			DetectBlow.getInstance().runDetection();
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public IBinder onBind(Intent intent) {
			// Bound clients talk to the same messenger that DetectBlow reports to, so REGISTER_UI
			// and blows meet in one handler.
			return detectBlowMessenger.getBinder();
		}
		
		/**
		 * Execution.
		 */
		protected void blow() {
			PopoFunLogger.d("popofun","EstilistaServive - blow");
		}	
	}
	
	/* END INNER CLASSES */
}
