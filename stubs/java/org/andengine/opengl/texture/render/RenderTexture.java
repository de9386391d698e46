// Stand-in for AndEngine's RenderTexture (GLES2-AnchorCenter): no renderer here, so the result is a blank bitmap of the texture's size.
package org.andengine.opengl.texture.render;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class RenderTexture extends Texture {
	private final int width;
	private final int height;
	private boolean initialized;

	public RenderTexture(TextureManager textureManager, int width, int height, PixelFormat pixelFormat, TextureOptions textureOptions) {
		super(textureManager, pixelFormat, textureOptions);
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Only sets a flag; AndEngine's init creates the GL texture and its framebuffer.
	 */
	public void init(GLState glState) {
		initialized = true;
	}

	public void destroy(GLState glState) {
		initialized = false;
	}

	public void begin(GLState glState, boolean flipX, boolean flipY, Color clearColor) {
		if (!initialized) {
			throw new IllegalStateException("RenderTexture is not initialized.");
		}
	}

	/**
	 * Empty; AndEngine's end unbinds the framebuffer that begin bound.
	 */
	public void end(GLState glState) {
	}

	public Bitmap getBitmap(GLState glState) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}
}
