// Stand-in for AndEngine's TextureOptions (GLES2-AnchorCenter): named filter presets, kept only as values.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions("NEAREST");
	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR");
	public static final TextureOptions DEFAULT = NEAREST;

	private final String name;

	private TextureOptions(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
