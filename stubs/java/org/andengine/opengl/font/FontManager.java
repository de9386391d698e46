// Stand-in for AndEngine's FontManager (GLES2-AnchorCenter): tracks loaded fonts.
package org.andengine.opengl.font;

import java.util.ArrayList;
import java.util.List;

public class FontManager {
	private final List<IFont> fonts = new ArrayList<IFont>();

	public synchronized void loadFont(IFont font) {
		if (!fonts.contains(font)) {
			fonts.add(font);
		}
	}

	public synchronized void unloadFont(IFont font) {
		fonts.remove(font);
	}
}
