// Stand-in for AndEngine's BaseTextureRegion (GLES2-AnchorCenter): holds the texture and a readable source name for the phone console.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public abstract class BaseTextureRegion implements ITextureRegion {
	protected final ITexture texture;
	// pack `src` attribute or asset file name; not part of the real engine, the console shows it
	protected String sourceName;

	protected BaseTextureRegion(ITexture texture) {
		this.texture = texture;
	}

	@Override
	public ITexture getTexture() {
		return texture;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
}
