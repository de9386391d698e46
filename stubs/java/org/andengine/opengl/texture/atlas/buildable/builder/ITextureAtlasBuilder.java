// Stand-in for AndEngine's ITextureAtlasBuilder (GLES2-AnchorCenter): places sources on an atlas or fails.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.ITexture;

public interface ITextureAtlasBuilder<S, A extends ITexture> {
	void build(A textureAtlas, List<S> sources) throws TextureAtlasBuilderException;

	public static class TextureAtlasBuilderException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasBuilderException(String message) {
			super(message);
		}
	}
}
