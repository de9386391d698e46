// Stand-in for AndEngine TMX extension's TMXTiledMap (GLES2-AnchorCenter): map size and object groups only; tile layers are not read.
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.andengine.entity.Entity;

/**
 * Unlike AndEngine's TMXTiledMap, this stub has no getters for tile columns, rows or tile size.
 */
public class TMXTiledMap extends Entity {
	private final int tileColumns;
	private final int tileRows;
	private final int tileWidth;
	private final int tileHeight;
	private final ArrayList<TMXObjectGroup> objectGroups = new ArrayList<TMXObjectGroup>();

	public TMXTiledMap(int tileColumns, int tileRows, int tileWidth, int tileHeight) {
		this.tileColumns = tileColumns;
		this.tileRows = tileRows;
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
	}

	@Override
	public float getWidth() {
		return tileColumns * tileWidth;
	}

	@Override
	public float getHeight() {
		return tileRows * tileHeight;
	}

	public void addTMXObjectGroup(TMXObjectGroup group) {
		objectGroups.add(group);
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return objectGroups;
	}
}
