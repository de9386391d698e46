// Stand-in for the collisions extension's PixelPerfectTiledTextureRegion: a tiled region with one mask per frame.
package com.belsavo.andengine.extension.collisions.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class PixelPerfectTiledTextureRegion extends TiledTextureRegion {
	private final PixelPerfectMask[] pixelMasks;

	public PixelPerfectTiledTextureRegion(ITexture texture, boolean performSameTextureSanityCheck, PixelPerfectMask[] pixelMasks, ITextureRegion... textureRegions) {
		super(texture, performSameTextureSanityCheck, textureRegions);
		if (pixelMasks == null) {
			// without explicit masks each frame brings its own (or is solid)
			pixelMasks = new PixelPerfectMask[textureRegions.length];
			for (int i = 0; i < textureRegions.length; i++) {
				ITextureRegion frame = textureRegions[i];
				pixelMasks[i] = frame instanceof PixelPerfectTextureRegion ? ((PixelPerfectTextureRegion) frame).getPixelMask() : PixelPerfectMask.full((int) frame.getWidth(), (int) frame.getHeight());
			}
		}
		this.pixelMasks = pixelMasks;
	}

	public PixelPerfectMask getPixelMask(int tileIndex) {
		return pixelMasks[tileIndex];
	}
}
