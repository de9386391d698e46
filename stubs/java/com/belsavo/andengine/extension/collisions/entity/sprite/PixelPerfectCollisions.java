// Part of the collisions stand-in: pixel tests in scene space, using the entities' own local/scene conversions.
package com.belsavo.andengine.extension.collisions.entity.sprite;

import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectMask;

import org.andengine.entity.IEntity;

final class PixelPerfectCollisions {
	private PixelPerfectCollisions() {
	}

	// caller has already checked that the boxes overlap
	static boolean collide(IPixelPerfectShape shape, IEntity other) {
		PixelPerfectMask mask = shape.getPixelMask();
		PixelPerfectMask otherMask = other instanceof IPixelPerfectShape ? ((IPixelPerfectShape) other).getPixelMask() : null;
		// walk the smaller mask's pixels
		if (otherMask != null && otherMask.getWidth() * otherMask.getHeight() < mask.getWidth() * mask.getHeight()) {
			return walk((IPixelPerfectShape) other, otherMask, shape, mask);
		}
		return walk(shape, mask, other, otherMask);
	}

	private static boolean walk(IEntity a, PixelPerfectMask maskA, IEntity b, PixelPerfectMask maskB) {
		int mw = maskA.getWidth();
		int mh = maskA.getHeight();
		float wa = a.getWidth();
		float ha = a.getHeight();
		float wb = b.getWidth();
		float hb = b.getHeight();
		// local/scene transforms are affine: sample them once
		Affine toScene = Affine.of(a, true);
		Affine toB = Affine.of(b, false);
		for (int v = 0; v < mh; v++) {
			for (int u = 0; u < mw; u++) {
				if (!maskA.isSolid(u, v)) {
					continue;
				}
				// mask rows run down from the image top, local y runs up
				float lx = (u + 0.5f) / mw * wa;
				float ly = ha - (v + 0.5f) / mh * ha;
				float sx = toScene.x(lx, ly);
				float sy = toScene.y(lx, ly);
				float bx = toB.x(sx, sy);
				float by = toB.y(sx, sy);
				if (bx < 0 || by < 0 || bx >= wb || by >= hb) {
					continue;
				}
				if (maskB == null || maskB.isSolid((int) (bx / wb * maskB.getWidth()), (int) ((hb - by) / hb * maskB.getHeight()))) {
					return true;
				}
			}
		}
		return false;
	}

	private static final class Affine {
		final float ox, oy, xx, xy, yx, yy;

		private Affine(float[] o, float[] ex, float[] ey) {
			ox = o[0];
			oy = o[1];
			xx = ex[0] - o[0];
			xy = ex[1] - o[1];
			yx = ey[0] - o[0];
			yy = ey[1] - o[1];
		}

		static Affine of(IEntity entity, boolean localToScene) {
			if (localToScene) {
				return new Affine(entity.convertLocalCoordinatesToSceneCoordinates(0, 0), entity.convertLocalCoordinatesToSceneCoordinates(1, 0), entity.convertLocalCoordinatesToSceneCoordinates(0, 1));
			}
			return new Affine(entity.convertSceneCoordinatesToLocalCoordinates(0, 0), entity.convertSceneCoordinatesToLocalCoordinates(1, 0), entity.convertSceneCoordinatesToLocalCoordinates(0, 1));
		}

		float x(float px, float py) {
			return ox + px * xx + py * yx;
		}

		float y(float px, float py) {
			return oy + px * xy + py * yy;
		}
	}
}
