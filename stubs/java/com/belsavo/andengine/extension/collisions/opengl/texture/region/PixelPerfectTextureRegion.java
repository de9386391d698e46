// Stand-in for the collisions extension's PixelPerfectTextureRegion: a texture region carrying the mask of its image.
package com.belsavo.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class PixelPerfectTextureRegion extends TextureRegion {
	private final PixelPerfectMask pixelMask;

	public PixelPerfectTextureRegion(ITexture texture, float textureX, float textureY, float textureWidth, float textureHeight, boolean rotated, PixelPerfectMask pixelMask) {
		super(texture, textureX, textureY, textureWidth, textureHeight, rotated);
		this.pixelMask = pixelMask != null ? pixelMask : PixelPerfectMask.full((int) textureWidth, (int) textureHeight);
	}

	public PixelPerfectMask getPixelMask() {
		return pixelMask;
	}
}
