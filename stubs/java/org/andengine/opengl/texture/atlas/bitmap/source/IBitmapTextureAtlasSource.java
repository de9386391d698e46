// Stand-in for AndEngine's IBitmapTextureAtlasSource (GLES2-AnchorCenter): an image with a size and a name that can be decoded.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();

	// readable name for the phone console (file name)
	String getSourceName();

	Bitmap onLoadBitmap(Bitmap.Config bitmapConfig);
}
