/*
 * Abstract HUD base that takes the activity, vertex buffer manager, camera and engine from
 * ResourceManager and then lets subclasses build their content. Field initializers run before the
 * constructor body, so these references exist by the time createScene is called. Fields declared
 * in a subclass are not yet initialised at that point, because Java runs subclass initializers
 * only after this constructor returns.
 */
package com.sylario.popota.scenes.base;

import android.app.Activity;

import com.sylario.popota.managers.resourcesManager.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * 
 * @description: this abstract class is an upgrade and simplification Hud from base class Hud contained on andengine framework
 *
 */

public abstract class BaseHUD extends HUD {
	
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	protected ResourceManager resourceManager = ResourceManager.getInstance();
	protected Engine engine = resourceManager.engine;

	protected Activity activity;
	protected VertexBufferObjectManager vertexBufferObjectManager;
	protected Camera camera;

	// ---------------------------------------------
	// CONSTRUCTOR METHOD
	// ---------------------------------------------

	public BaseHUD() {
		activity = ResourceManager.activity;
		vertexBufferObjectManager = resourceManager.vertexBufferObjectManager;
		camera = resourceManager.camera;
		
		// With binding on, later move events stay with the child touch area that received the down
		// event.
		this.setTouchAreaBindingOnActionDownEnabled(true); //Child touch action
		this.setTouchAreaBindingOnActionMoveEnabled(true); //Child touch action
		createScene();
	}

	// ---------------------------------------------
	// ABSTRACT METHODS
	// ---------------------------------------------

	protected abstract void createScene();

	protected abstract void disposeScene();

	protected abstract boolean onBackKeyPressed();

	protected abstract HUDType getHUDType();

}
