// Stand-in for AndEngine's RenderOptions (GLES2-AnchorCenter): nothing is rendered, so dithering is not used.
package org.andengine.engine.options;

public class RenderOptions {
	public void setDithering(final boolean pDithering) {
	}
}
