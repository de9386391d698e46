// Stand-in for AndEngine's IBuildableTextureAtlas (GLES2-AnchorCenter): a texture whose sources are placed by a builder.
package org.andengine.opengl.texture.atlas.buildable;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public interface IBuildableTextureAtlas<S, A extends ITexture> extends ITexture {
	void addTextureAtlasSource(S source);

	IBuildableTextureAtlas<S, A> build(ITextureAtlasBuilder<S, A> builder) throws TextureAtlasBuilderException;
}
