// Stand-in for AndEngine's TexturePackTextureRegion (GLES2-AnchorCenter): a pack region with its id and `src` name.
package org.andengine.util.texturepack;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackTextureRegion extends TextureRegion {
	private final int id;

	public TexturePackTextureRegion(ITexture texture, int x, int y, int width, int height, int id, String source, boolean rotated) {
		super(texture, x, y, width, height, rotated);
		this.id = id;
		setSourceName(source);
	}

	public int getId() {
		return id;
	}
}
