// Stand-in for AndEngine TMX extension's TMXObject (GLES2-AnchorCenter): one object of an object group, in Tiled's pixels (y down).
package org.andengine.extension.tmx;

public class TMXObject {
	private final String name;
	private final String type;
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	public TMXObject(String name, String type, int x, int y, int width, int height) {
		this.name = name;
		this.type = type;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
