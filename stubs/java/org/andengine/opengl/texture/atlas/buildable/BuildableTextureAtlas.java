// Stand-in for AndEngine's BuildableTextureAtlas (GLES2-AnchorCenter): wraps an atlas, collects sources and lets a builder check they fit.
package org.andengine.opengl.texture.atlas.buildable;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableTextureAtlas<S, A extends ITexture> implements IBuildableTextureAtlas<S, A> {
	protected final A textureAtlas;
	private final List<S> sources = new ArrayList<S>();

	public BuildableTextureAtlas(A textureAtlas) {
		this.textureAtlas = textureAtlas;
	}

	@Override
	public synchronized void addTextureAtlasSource(S source) {
		sources.add(source);
	}

	@Override
	public IBuildableTextureAtlas<S, A> build(ITextureAtlasBuilder<S, A> builder) throws TextureAtlasBuilderException {
		List<S> copy;
		synchronized (this) {
			copy = new ArrayList<S>(sources);
		}
		// The sources stay listed after building, so a later build checks them again; AndEngine's
		// build clears the list once they are placed.
		builder.build(textureAtlas, copy);
		return this;
	}

	@Override
	public int getWidth() {
		return textureAtlas.getWidth();
	}

	@Override
	public int getHeight() {
		return textureAtlas.getHeight();
	}

	@Override
	public TextureOptions getTextureOptions() {
		return textureAtlas.getTextureOptions();
	}

	@Override
	public boolean isLoadedToHardware() {
		return textureAtlas.isLoadedToHardware();
	}

	@Override
	public void load() {
		textureAtlas.load();
	}

	@Override
	public void unload() {
		textureAtlas.unload();
	}
}
