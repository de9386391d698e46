/*
 * Contract for PopoParazzi child scenes: build entities, dispose them, and report whether a back
 * press was consumed.
 */
package com.sylario.popota.scenes.games.popoparazzi.childscenes;

import android.app.Activity;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class PopoParazziBaseChildScene extends Scene 
{
	public abstract void createScene(VertexBufferObjectManager vertexBufferObjectManager, Activity activity);
	public abstract void disposeScene();
	public abstract boolean isOnBackPressedHandled();
}
