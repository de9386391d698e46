// Stand-in for AndEngine's BitmapTextureAtlas (GLES2-AnchorCenter): a sized texture that records the sources placed on it.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas extends Texture {
	private final int width;
	private final int height;
	private final List<IBitmapTextureAtlasSource> sources = new ArrayList<IBitmapTextureAtlasSource>();

	public BitmapTextureAtlas(TextureManager textureManager, int width, int height) {
		this(textureManager, width, height, TextureOptions.DEFAULT);
	}

	public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions textureOptions) {
		super(textureManager, PixelFormat.RGBA_8888, textureOptions);
		this.width = width;
		this.height = height;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	/**
	 * This stub ignores x and y, while AndEngine records them and throws IllegalArgumentException
	 * for a source outside the atlas.
	 */
	public synchronized void addTextureAtlasSource(IBitmapTextureAtlasSource source, int x, int y) {
		sources.add(source);
	}
}
