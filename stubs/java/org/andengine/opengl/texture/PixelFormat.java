// Stand-in for AndEngine's PixelFormat (GLES2-AnchorCenter).
package org.andengine.opengl.texture;

public enum PixelFormat {
	RGBA_4444, RGBA_5551, RGBA_8888, RGB_565, A_8, I_8, AI_88
}
