/*
 * Splash scene that sets a centred full-size background sprite and builds a centred loading label
 * at height LABEL_VERTICAL_OFFSET. The label starts detached, and callers show or hide it through
 * showLoadingLabel once createScene has run. disposeScene takes the label off the scene and clears
 * the references.
 */
package com.sylario.popota.scenes;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.base.BaseScene;
import com.sylario.popota.scenes.base.SceneType;
import com.sylario.popota.utils.C;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.align.HorizontalAlign;

public class SplashScene extends BaseScene{
	
	//Managing RESOURCES
	//TEXTURES
	private ITextureRegion backgroundTextureRegion;
	
	//FONTS
	private Text menuText;
	
	//-------ON TOP LABEL---------------
	private static final int LABEL_VERTICAL_OFFSET=50;

	@Override
	protected void createScene() {
		
		/*------------------------------------
		 * Loading Background Textures
		 ------------------------------------*/
		backgroundTextureRegion = ResourceManager.getInstance().getTextureRegion(R.string.splash_bg);
		// The sprite sits at half of C.TEXTURE_WIDTH and C.TEXTURE_HEIGHT, which centres it on the
		// scene.
		setBackground(new SpriteBackground(new Sprite(C.TEXTURE_WIDTH/2, C.TEXTURE_HEIGHT/2, backgroundTextureRegion, vertexBufferObjectManager)));
		
		/*------------------------------------
		 * Show label
		 ------------------------------------*/
		menuText = new Text(C.TEXTURE_WIDTH/2, LABEL_VERTICAL_OFFSET, ResourceManager.getInstance().getFont(R.string.splash_font),
				activity.getString(R.string.splash_loading_lbl), vertexBufferObjectManager);
		menuText.setHorizontalAlign(HorizontalAlign.CENTER);
		// The label is built here but kept off the scene until a caller asks for it.
		showLoadingLabel(false);
	}

	@Override
	public void disposeScene() {
		detachChildren();
		
		backgroundTextureRegion = null;
		
		// detachChildren above already removed the label if it was shown. These calls drop the
		// label's own children and its parent link before the reference is cleared.
		menuText.detachChildren();
		menuText.detachSelf();
		menuText = null;
		
		dispose();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SPLASH;
	}

	@Override
	public boolean onBackKeyPressed() {
		return false;
	}
	/**
	 * Needs menuText from createScene. Any failure while attaching or detaching is swallowed, so
	 * nothing reports it.
	 */
	public void showLoadingLabel(boolean show) {
		try{
			if(show){
				attachChild(menuText);
			}else{
				detachChild(menuText);
			}
		}catch(IllegalStateException e){
			// Label already attached; ignored
		}catch(Exception e){
			// Ignored
		}
	}


}
