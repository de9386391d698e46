// Stand-in for AndEngine's AssetBitmapTextureAtlasSource (GLES2-AnchorCenter): an asset image; its size is read from the file's header.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps no atlas position; AndEngine's sources also carry the x and y that the builder assigns
 * when it places them.
 */
public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final AssetManager assetManager;
	private final String assetPath;
	private final int width;
	private final int height;

	private AssetBitmapTextureAtlasSource(AssetManager assetManager, String assetPath, int width, int height) {
		this.assetManager = assetManager;
		this.assetPath = assetPath;
		this.width = width;
		this.height = height;
	}

	public static AssetBitmapTextureAtlasSource create(AssetManager assetManager, String assetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		InputStream in = null;
		try {
			in = assetManager.open(assetPath);
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			// the engine only logs a missing asset; the region ends up empty
			Log.e("AndEngine", "Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + assetPath, e);
		} finally {
			close(in);
		}
		return new AssetBitmapTextureAtlasSource(assetManager, assetPath, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
	}

	public String getAssetPath() {
		return assetPath;
	}

	@Override
	public int getTextureWidth() {
		return width;
	}

	@Override
	public int getTextureHeight() {
		return height;
	}

	@Override
	public String getSourceName() {
		return assetPath.substring(assetPath.lastIndexOf('/') + 1);
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config bitmapConfig) {
		InputStream in = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = bitmapConfig;
			in = assetManager.open(assetPath);
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			Log.e("AndEngine", "Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + assetPath, e);
			return null;
		} finally {
			close(in);
		}
	}

	private static void close(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}
}
