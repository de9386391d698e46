/*
 * Scene with no content: createScene adds nothing, getSceneType returns null, and disposeScene
 * detaches any children before disposing.
 */
package com.sylario.popota.scenes;

import com.sylario.popota.scenes.base.BaseScene;
import com.sylario.popota.scenes.base.SceneType;

public class MainScene extends BaseScene{

	@Override
	public void disposeScene() {
		detachChildren();
		dispose();
	}

	@Override
	public SceneType getSceneType() {
		return null;
	}

	@Override
	public boolean onBackKeyPressed() {
		return false;
	}

	@Override
	protected void createScene() {
	}

}
