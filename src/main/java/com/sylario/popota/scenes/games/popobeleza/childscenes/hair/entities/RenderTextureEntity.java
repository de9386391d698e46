/*
 * Captures what its children draw into an off-screen RenderTexture on request, then hands the
 * texture and a Bitmap read back from it to a listener. requestRenderTexture only raises a flag,
 * and the capture happens during the next onManagedDraw, where the GL state is available.
 * getTexture wraps the same texture in a new region on each call.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.entities;

import android.graphics.Bitmap;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class RenderTextureEntity extends Entity
{

    private IOnRenderTextureListener onRenderTextureListener;

    public IOnRenderTextureListener getOnRenderTextureListener()
    {
        return onRenderTextureListener;
    }

    public void setOnRenderTextureListener(IOnRenderTextureListener onRenderTextureListener)
    {
        this.onRenderTextureListener = onRenderTextureListener;
    }

    public RenderTextureEntity(TextureManager textureManager, int w, int h){
        // Only allocated here; the GL texture is built in onManagedDraw on first capture.
        texture = new RenderTexture(textureManager,w,h, PixelFormat.RGBA_8888,TextureOptions.BILINEAR);
    }

    /**
     * Consumed by the next draw, which clears it after one capture.
     */
    boolean renderTextureRequested = false;

    public void requestRenderTexture(){
        renderTextureRequested = true;
    }

    private RenderTexture texture;
    private Bitmap bitmap;

    public TextureRegion getTexture(){
        return TextureRegionFactory.extractFromTexture(texture);
    }

    @Override
    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        if (renderTextureRequested){
            // Each capture uses a freshly built texture: the first request initializes it, and
            // later ones destroy and rebuild it.
            if (!texture.isInitialized()){
                texture.init(pGLState);
            }else{
                texture.destroy(pGLState);
                texture.init(pGLState);
            }

            // Until end, the children's drawing goes into the texture rather than to the screen,
            // with transparent as the color passed.
            texture.begin(pGLState, false, true, Color.TRANSPARENT);
        }

        super.onManagedDraw(pGLState, pCamera);

        if (renderTextureRequested){
            texture.end(pGLState);
            bitmap = texture.getBitmap(pGLState);

            renderTextureRequested = false;
            if (this.onRenderTextureListener != null)
            {
                // Called during drawing, after the bitmap has been read and the flag cleared.
                this.onRenderTextureListener.onRenderTextureCompleted(this, texture, bitmap);
            }

            // The first pass went into the texture, so without this second pass the children would
            // be missing on screen for this frame.
            super.onManagedDraw(pGLState, pCamera);
        }
    }

    public interface IOnRenderTextureListener
    {
        void onRenderTextureCompleted(RenderTextureEntity entity, RenderTexture texture, Bitmap bitmap);
    }
}
