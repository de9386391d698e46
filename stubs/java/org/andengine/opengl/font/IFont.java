// Stand-in for AndEngine's IFont (GLES2-AnchorCenter): what Text needs to measure itself (no glyph rendering here).
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public interface IFont {
	ITexture getTexture();

	float getLineHeight();

	float getTextWidth(String text);

	void load();

	void unload();

	void prepareLetters(char... letters);
}
