// Stand-in for AndEngine's TextureRegion (GLES2-AnchorCenter): position and size inside a texture; a rotated region reports swapped width/height as the engine does.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion extends BaseTextureRegion {
	protected final float textureX;
	protected final float textureY;
	protected final float textureWidth;
	protected final float textureHeight;
	protected final boolean rotated;

	public TextureRegion(ITexture texture, float textureX, float textureY, float textureWidth, float textureHeight) {
		this(texture, textureX, textureY, textureWidth, textureHeight, false);
	}

	public TextureRegion(ITexture texture, float textureX, float textureY, float textureWidth, float textureHeight, boolean rotated) {
		super(texture);
		this.textureX = textureX;
		this.textureY = textureY;
		this.textureWidth = textureWidth;
		this.textureHeight = textureHeight;
		this.rotated = rotated;
	}

	@Override
	public float getTextureX() {
		return textureX;
	}

	@Override
	public float getTextureY() {
		return textureY;
	}

	/**
	 * There is no scale factor here; AndEngine's TextureRegion multiplies width and height by its
	 * scale, which defaults to 1.
	 */
	@Override
	public float getWidth() {
		return rotated ? textureHeight : textureWidth;
	}

	@Override
	public float getHeight() {
		return rotated ? textureWidth : textureHeight;
	}

	@Override
	public boolean isRotated() {
		return rotated;
	}
}
