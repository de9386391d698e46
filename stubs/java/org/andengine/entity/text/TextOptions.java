// Stand-in for AndEngine's TextOptions (GLES2-AnchorCenter): only the horizontal alignment is used.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {
	private HorizontalAlign horizontalAlign;

	public TextOptions() {
		this(HorizontalAlign.LEFT);
	}

	public TextOptions(HorizontalAlign horizontalAlign) {
		this.horizontalAlign = horizontalAlign;
	}

	public HorizontalAlign getHorizontalAlign() {
		return horizontalAlign;
	}

	public void setHorizontalAlign(HorizontalAlign horizontalAlign) {
		this.horizontalAlign = horizontalAlign;
	}
}
