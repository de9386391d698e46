// Stand-in for the collisions extension's pixel mask: which pixels of a region are solid (alpha above a threshold).
package com.belsavo.andengine.extension.collisions.opengl.texture.region;

import android.graphics.Bitmap;

public class PixelPerfectMask {
	private final int width;
	private final int height;
	private final boolean[] solid;

	public PixelPerfectMask(int width, int height, boolean[] solid) {
		this.width = width;
		this.height = height;
		this.solid = solid;
	}

	public static PixelPerfectMask full(int width, int height) {
		boolean[] solid = new boolean[Math.max(0, width * height)];
		java.util.Arrays.fill(solid, true);
		return new PixelPerfectMask(width, height, solid);
	}

	// the part of the bitmap at (x, y, width, height); pixels outside the bitmap count as empty
	public static PixelPerfectMask fromBitmap(Bitmap bitmap, int x, int y, int width, int height, int alphaThreshold) {
		boolean[] solid = new boolean[width * height];
		int w = Math.max(0, Math.min(width, bitmap.getWidth() - x));
		int h = Math.max(0, Math.min(height, bitmap.getHeight() - y));
		if (w > 0 && h > 0) {
			int[] pixels = new int[w * h];
			bitmap.getPixels(pixels, 0, w, x, y, w, h);
			for (int row = 0; row < h; row++) {
				for (int col = 0; col < w; col++) {
					solid[row * width + col] = (pixels[row * w + col] >>> 24) > alphaThreshold;
				}
			}
		}
		return new PixelPerfectMask(width, height, solid);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isEmpty() {
		for (boolean s : solid) {
			if (s) {
				return false;
			}
		}
		return true;
	}

	// x to the right, y down from the image's top-left, as in the image file
	public boolean isSolid(int x, int y) {
		return x >= 0 && y >= 0 && x < width && y < height && solid[y * width + x];
	}
}
