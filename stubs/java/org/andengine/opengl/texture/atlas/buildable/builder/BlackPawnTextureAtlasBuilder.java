// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (GLES2-AnchorCenter): no packing is drawn here, it only checks each source fits the atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S, A extends ITexture> implements ITextureAtlasBuilder<S, A> {
	private final int textureAtlasBorderSpacing;
	private final int textureAtlasSourceSpacing;
	private final int textureAtlasSourcePadding;

	public BlackPawnTextureAtlasBuilder(int textureAtlasBorderSpacing, int textureAtlasSourceSpacing, int textureAtlasSourcePadding) {
		this.textureAtlasBorderSpacing = textureAtlasBorderSpacing;
		this.textureAtlasSourceSpacing = textureAtlasSourceSpacing;
		this.textureAtlasSourcePadding = textureAtlasSourcePadding;
	}

	/**
	 * Places nothing and checks each source on its own against the atlas; AndEngine's builder
	 * packs all sources together and fails when they do not fit jointly.
	 */
	@Override
	public void build(A textureAtlas, List<S> sources) throws TextureAtlasBuilderException {
		int border = 2 * textureAtlasBorderSpacing;
		int extra = 2 * textureAtlasSourcePadding + textureAtlasSourceSpacing;
		for (S source : sources) {
			if (source instanceof IBitmapTextureAtlasSource) {
				IBitmapTextureAtlasSource s = (IBitmapTextureAtlasSource) source;
				if (s.getTextureWidth() + extra > textureAtlas.getWidth() - border || s.getTextureHeight() + extra > textureAtlas.getHeight() - border) {
					throw new TextureAtlasBuilderException("Could not build: '" + s.getSourceName() + "' does not fit into the TextureAtlas.");
				}
			}
		}
	}
}
