// Stand-in for AndEngine's TexturePack (GLES2-AnchorCenter): the pack's texture plus its region library.
package org.andengine.util.texturepack;

import org.andengine.opengl.texture.ITexture;

/**
 * Pairs a texture with its region library; loading and unloading go to the texture.
 */
public class TexturePack {
	private final ITexture texture;
	private final TexturePackTextureRegionLibrary library;

	public TexturePack(ITexture texture, TexturePackTextureRegionLibrary library) {
		this.texture = texture;
		this.library = library;
	}

	public ITexture getTexture() {
		return texture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return library;
	}

	public void loadTexture() {
		texture.load();
	}

	public void unloadTexture() {
		texture.unload();
	}
}
