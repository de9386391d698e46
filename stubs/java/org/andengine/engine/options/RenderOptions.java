// Stand-in for AndEngine's RenderOptions (GLES2-AnchorCenter): nothing is rendered, the flag is only kept.
package org.andengine.engine.options;

public class RenderOptions {
	private boolean dithering;

	public void setDithering(final boolean pDithering) {
		this.dithering = pDithering;
	}
}
