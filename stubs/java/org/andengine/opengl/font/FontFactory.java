// Stand-in for AndEngine's FontFactory (GLES2-AnchorCenter): opens the font asset (so a missing font fails) and makes a size-measuring Font.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String path) {
		if (path.endsWith("/") || path.length() == 0) {
			assetBasePath = path;
		} else {
			throw new IllegalStateException("pAssetBasePath must end with '/' or be lenght zero.");
		}
	}

	public static Font createFromAsset(FontManager fontManager, TextureManager textureManager, int textureWidth, int textureHeight, AssetManager assetManager, String path, float size, boolean antiAlias, int color) {
		return createFromAsset(fontManager, textureManager, textureWidth, textureHeight, TextureOptions.DEFAULT, assetManager, path, size, antiAlias, color);
	}

	public static Font createFromAsset(FontManager fontManager, TextureManager textureManager, int textureWidth, int textureHeight, TextureOptions textureOptions, AssetManager assetManager, String path, float size, boolean antiAlias, int color) {
		return createFromAsset(fontManager, new BitmapTextureAtlas(textureManager, textureWidth, textureHeight, textureOptions), assetManager, path, size, antiAlias, color);
	}

	public static Font createFromAsset(FontManager fontManager, ITexture texture, AssetManager assetManager, String path, float size, boolean antiAlias, int color) {
		Typeface typeface = Typeface.createFromAsset(assetManager, assetBasePath + path);
		return new Font(fontManager, texture, typeface, size, antiAlias, color);
	}
}
