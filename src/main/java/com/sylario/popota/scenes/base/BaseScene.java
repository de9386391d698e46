package com.sylario.popota.scenes.base;

import com.sylario.popota.MainActivity;
import com.sylario.popota.managers.resourcesManager.ResourceManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * <h1>The base scene class for the all the scenes of the game</h1>
 *
 */
public abstract class BaseScene extends Scene {

    protected ResourceManager resourceManager;
    protected Engine engine;
    protected MainActivity activity;
    protected VertexBufferObjectManager vertexBufferObjectManager;
    protected Camera camera;

    /**
     * Base consturctor for the scenes
     */
    public BaseScene() {
        this.resourceManager = ResourceManager.getInstance();
        this.engine = resourceManager.engine;
        this.activity = ResourceManager.activity;
        this.vertexBufferObjectManager = resourceManager.vertexBufferObjectManager;
        this.camera = resourceManager.camera;

        // Binding keeps a touch that began on an area routed to that area on down and move, even
        // after the finger leaves it.
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.setTouchAreaBindingOnActionMoveEnabled(true);

        // createScene runs inside this constructor, before subclass field initializers. A subclass
        // field given an initializer, even = null, is reset after createScene sets it.
        // ResourceManager must be set up before any scene is built.
        createScene();
    }

    /**
     * Method for the creation of the scene.
     * This method is only called once, when the object BaseScene is created.
     */
    protected abstract void createScene();

    /**
     * Handles the BACK key action for the scene
     *
     * @return true if the BACK action should be stop in the scene and not propage
     */
    public abstract boolean onBackKeyPressed();

    /**
     * Gets the type of the scene
     */
    public abstract SceneType getSceneType();

    /**
     * Disposes the scene resources
     * This method should be only called once when the System is about to close
     * the scene's object, to reset the class properties and save resources
     */
    public abstract void disposeScene();
}
