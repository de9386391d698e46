// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (GLES2-AnchorCenter): regions sized from the image files (header only).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		if (path.endsWith("/") || path.length() == 0) {
			assetBasePath = path;
		} else {
			throw new IllegalStateException("pAssetBasePath must end with '/' or be lenght zero.");
		}
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String path, int x, int y) {
		return createFromSource(atlas, AssetBitmapTextureAtlasSource.create(context.getAssets(), assetBasePath + path), x, y);
	}

	public static TextureRegion createFromSource(BitmapTextureAtlas atlas, IBitmapTextureAtlasSource source, int x, int y) {
		atlas.addTextureAtlasSource(source, x, y);
		TextureRegion region = new TextureRegion(atlas, x, y, source.getTextureWidth(), source.getTextureHeight());
		region.setSourceName(source.getSourceName());
		return region;
	}

	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas atlas, AssetManager assetManager, String path, int columns, int rows) {
		return createTiledFromSource(atlas, AssetBitmapTextureAtlasSource.create(assetManager, assetBasePath + path), columns, rows);
	}

	public static TiledTextureRegion createTiledFromSource(BuildableBitmapTextureAtlas atlas, IBitmapTextureAtlasSource source, int columns, int rows) {
		// The frames stay at atlas origin 0,0 here, while AndEngine moves the tiled region to
		// wherever the atlas build places the source.
		atlas.addTextureAtlasSource(source);
		return split(atlas, source, 0, 0, columns, rows);
	}

	// frames run row by row, left to right, each a column/row share of the image
	private static TiledTextureRegion split(org.andengine.opengl.texture.ITexture texture, IBitmapTextureAtlasSource source, int x, int y, int columns, int rows) {
		int tileWidth = source.getTextureWidth() / columns;
		int tileHeight = source.getTextureHeight() / rows;
		ITextureRegion[] frames = new ITextureRegion[columns * rows];
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns; col++) {
				TextureRegion frame = new TextureRegion(texture, x + col * tileWidth, y + row * tileHeight, tileWidth, tileHeight);
				frame.setSourceName(source.getSourceName());
				frames[row * columns + col] = frame;
			}
		}
		return new TiledTextureRegion(texture, false, frames);
	}
}
