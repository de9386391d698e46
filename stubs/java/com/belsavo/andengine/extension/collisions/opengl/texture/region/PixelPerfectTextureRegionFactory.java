// Stand-in for the collisions extension's PixelPerfectTextureRegionFactory: regions sized from the image, with masks from its alpha.
package com.belsavo.andengine.extension.collisions.opengl.texture.region;

import android.content.res.AssetManager;
import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;

public class PixelPerfectTextureRegionFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		if (path.endsWith("/") || path.length() == 0) {
			assetBasePath = path;
		} else {
			throw new IllegalStateException("pAssetBasePath must end with '/' or be lenght zero.");
		}
	}

	public static PixelPerfectTextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, AssetManager assetManager, String path, boolean rotated, int alphaThreshold) {
		AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(assetManager, assetBasePath + path);
		atlas.addTextureAtlasSource(source);
		int width = source.getTextureWidth();
		int height = source.getTextureHeight();
		Bitmap bitmap = loadBitmap(source);
		PixelPerfectTextureRegion region = new PixelPerfectTextureRegion(atlas, 0, 0, width, height, rotated, mask(bitmap, 0, 0, width, height, alphaThreshold));
		region.setSourceName(source.getSourceName());
		return region;
	}

	public static PixelPerfectTiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, AssetManager assetManager, String path, int x, int y, int columns, int rows, int alphaThreshold) {
		AssetBitmapTextureAtlasSource source = AssetBitmapTextureAtlasSource.create(assetManager, assetBasePath + path);
		atlas.addTextureAtlasSource(source, x, y);
		Bitmap bitmap = loadBitmap(source);
		int tileWidth = source.getTextureWidth() / columns;
		int tileHeight = source.getTextureHeight() / rows;
		ITextureRegion[] frames = new ITextureRegion[columns * rows];
		PixelPerfectMask[] masks = new PixelPerfectMask[frames.length];
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < columns; col++) {
				int i = row * columns + col;
				masks[i] = mask(bitmap, col * tileWidth, row * tileHeight, tileWidth, tileHeight, alphaThreshold);
				PixelPerfectTextureRegion frame = new PixelPerfectTextureRegion(atlas, x + col * tileWidth, y + row * tileHeight, tileWidth, tileHeight, false, masks[i]);
				frame.setSourceName(source.getSourceName());
				frames[i] = frame;
			}
		}
		return new PixelPerfectTiledTextureRegion(atlas, false, masks, frames);
	}

	// null when the image gives no alpha to go by: the masks are then solid
	private static Bitmap loadBitmap(AssetBitmapTextureAtlasSource source) {
		if (source.getTextureWidth() == 0 || source.getTextureHeight() == 0) {
			return null;
		}
		Bitmap bitmap = source.onLoadBitmap(Bitmap.Config.ARGB_8888);
		// a decoder without pixel data (Robolectric's legacy graphics) gives an all-clear image
		if (bitmap == null || PixelPerfectMask.fromBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), 0).isEmpty()) {
			return null;
		}
		return bitmap;
	}

	private static PixelPerfectMask mask(Bitmap bitmap, int x, int y, int width, int height, int alphaThreshold) {
		return bitmap == null ? PixelPerfectMask.full(width, height) : PixelPerfectMask.fromBitmap(bitmap, x, y, width, height, alphaThreshold);
	}
}
