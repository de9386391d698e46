// Stand-in for AndEngine's TextureRegionFactory (GLES2-AnchorCenter): a region covering a whole texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegionFactory {
	public static TextureRegion extractFromTexture(ITexture texture) {
		TextureRegion region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
		region.setSourceName(texture.getClass().getSimpleName());
		return region;
	}
}
