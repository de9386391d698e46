// Stand-in for AndEngine's Font (GLES2-AnchorCenter): measures text from its size (half the size per character, one size per line).
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	protected final FontManager fontManager;
	protected final ITexture texture;
	protected final float size;

	public Font(FontManager fontManager, ITexture texture, Typeface typeface, float size, boolean antiAlias, int color) {
		this.fontManager = fontManager;
		this.texture = texture;
		this.size = size;
	}

	@Override
	public ITexture getTexture() {
		return texture;
	}

	@Override
	public float getLineHeight() {
		return size;
	}

	@Override
	public float getTextWidth(String text) {
		return text == null ? 0 : text.length() * size * 0.5f;
	}

	@Override
	public void load() {
		texture.load();
		if (fontManager != null) {
			fontManager.loadFont(this);
		}
	}

	@Override
	public void unload() {
		texture.unload();
		if (fontManager != null) {
			fontManager.unloadFont(this);
		}
	}

	@Override
	public void prepareLetters(char... letters) {
		// glyphs are not rasterised without OpenGL
	}
}
