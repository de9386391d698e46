// Stand-in for AndEngine's TiledTextureRegion (GLES2-AnchorCenter): frames of one texture; size queries answer for the current frame.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends BaseTextureRegion implements ITiledTextureRegion {
	protected final ITextureRegion[] textureRegions;
	protected int currentTileIndex;

	public TiledTextureRegion(ITexture texture, ITextureRegion... textureRegions) {
		this(texture, true, textureRegions);
	}

	public TiledTextureRegion(ITexture texture, boolean performSameTextureSanityCheck, ITextureRegion... textureRegions) {
		super(texture);
		this.textureRegions = textureRegions;
		if (performSameTextureSanityCheck) {
			for (ITextureRegion region : textureRegions) {
				if (region.getTexture() != texture) {
					throw new IllegalArgumentException("The textureRegions must all use the same texture.");
				}
			}
		}
		// the console names a tiled region by its first frame
		if (textureRegions.length > 0 && textureRegions[0] instanceof BaseTextureRegion) {
			sourceName = ((BaseTextureRegion) textureRegions[0]).getSourceName();
		}
	}

	@Override
	public int getTileCount() {
		return textureRegions.length;
	}

	@Override
	public ITextureRegion getTextureRegion(int tileIndex) {
		return textureRegions[tileIndex];
	}

	@Override
	public int getCurrentTileIndex() {
		return currentTileIndex;
	}

	@Override
	public void setCurrentTileIndex(int tileIndex) {
		currentTileIndex = tileIndex;
	}

	private ITextureRegion current() {
		return textureRegions[currentTileIndex];
	}

	@Override
	public float getTextureX() {
		return current().getTextureX();
	}

	@Override
	public float getTextureY() {
		return current().getTextureY();
	}

	@Override
	public float getWidth() {
		return current().getWidth();
	}

	@Override
	public float getHeight() {
		return current().getHeight();
	}

	@Override
	public boolean isRotated() {
		return current().isRotated();
	}
}
