// Stand-in for AndEngine TMX extension's TMXObjectGroup (GLES2-AnchorCenter): a named list of objects.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final String name;
	private final ArrayList<TMXObject> objects = new ArrayList<TMXObject>();

	public TMXObjectGroup(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addTMXObject(TMXObject object) {
		objects.add(object);
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return objects;
	}
}
