// Stand-in for AndEngine's ITiledTextureRegion (GLES2-AnchorCenter): a list of frames; the ITextureRegion size is the current frame's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	ITextureRegion getTextureRegion(int tileIndex);

	int getCurrentTileIndex();

	void setCurrentTileIndex(int tileIndex);
}
