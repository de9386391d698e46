// Stand-in for AndEngine's FileBitmapTextureAtlasSource (GLES2-AnchorCenter): an image file on disk; its size is read from the file.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Keeps no atlas position; AndEngine's sources also carry the x and y that the builder assigns
 * when it places them.
 */
public class FileBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final File file;
	private final int width;
	private final int height;

	private FileBitmapTextureAtlasSource(File file, int width, int height) {
		this.file = file;
		this.width = width;
		this.height = height;
	}

	public static FileBitmapTextureAtlasSource create(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		return new FileBitmapTextureAtlasSource(file, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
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
		return file.getName();
	}

	@Override
	public Bitmap onLoadBitmap(Bitmap.Config bitmapConfig) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = bitmapConfig;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
}
