// Stand-in for AndEngine's ITexture (GLES2-AnchorCenter): a texture with a size and a loaded flag.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	TextureOptions getTextureOptions();

	boolean isLoadedToHardware();

	void load();

	void unload();
}
