// Stand-in for AndEngine's TexturePackTextureRegionLibrary (GLES2-AnchorCenter): pack regions by id.
package org.andengine.util.texturepack;

import android.util.SparseArray;

/**
 * Regions by id; a repeated id replaces the earlier region.
 */
public class TexturePackTextureRegionLibrary {
	private final SparseArray<TexturePackTextureRegion> regions = new SparseArray<TexturePackTextureRegion>();

	public void put(TexturePackTextureRegion region) {
		regions.put(region.getId(), region);
	}

	public TexturePackTextureRegion get(int id) {
		return regions.get(id);
	}

	public int size() {
		return regions.size();
	}
}
