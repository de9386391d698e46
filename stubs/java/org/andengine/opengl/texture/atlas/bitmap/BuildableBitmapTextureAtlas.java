// Stand-in for AndEngine's BuildableBitmapTextureAtlas (GLES2-AnchorCenter): a buildable wrapper around a BitmapTextureAtlas.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.BuildableTextureAtlas;

public class BuildableBitmapTextureAtlas extends BuildableTextureAtlas<IBitmapTextureAtlasSource, BitmapTextureAtlas> {
	public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height) {
		this(textureManager, width, height, TextureOptions.DEFAULT);
	}

	public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions textureOptions) {
		super(new BitmapTextureAtlas(textureManager, width, height, textureOptions));
	}
}
