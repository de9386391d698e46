// Stand-in for AndEngine's TextureManager (GLES2-AnchorCenter): tracks which textures are loaded.
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.List;

public class TextureManager {
	private final List<ITexture> loaded = new ArrayList<ITexture>();

	public synchronized void loadTexture(ITexture texture) {
		if (!loaded.contains(texture)) {
			loaded.add(texture);
		}
	}

	public synchronized void unloadTexture(ITexture texture) {
		loaded.remove(texture);
	}
}
