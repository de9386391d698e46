// Stand-in for AndEngine's ITextureRegion (GLES2-AnchorCenter): a rectangle of a texture with a size.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	ITexture getTexture();

	float getTextureX();

	float getTextureY();

	float getWidth();

	float getHeight();

	boolean isRotated();
}
