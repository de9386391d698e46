// Stand-in for AndEngine's Texture (GLES2-AnchorCenter): keeps size and options; load/unload only flip a flag (no GPU here).
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
	protected final TextureManager textureManager;
	protected final TextureOptions textureOptions;
	// volatile: textures are loaded from a background thread by the game
	private volatile boolean loaded;

	protected Texture(TextureManager textureManager, PixelFormat pixelFormat, TextureOptions textureOptions) {
		this.textureManager = textureManager;
		this.textureOptions = textureOptions == null ? TextureOptions.DEFAULT : textureOptions;
	}

	@Override
	public TextureOptions getTextureOptions() {
		return textureOptions;
	}

	@Override
	public boolean isLoadedToHardware() {
		return loaded;
	}

	@Override
	public void load() {
		loaded = true;
		if (textureManager != null) {
			textureManager.loadTexture(this);
		}
	}

	@Override
	public void unload() {
		loaded = false;
		if (textureManager != null) {
			textureManager.unloadTexture(this);
		}
	}
}
