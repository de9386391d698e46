// Part of the collisions stand-in: pixel tests in scene space. Each side's scene transform is taken as its scene centre
// turned by the summed rotations and stretched by the multiplied scales of it and its parents (no skew).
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
		Transform ta = new Transform(a);
		Transform tb = new Transform(b);
		int mw = maskA.getWidth();
		int mh = maskA.getHeight();
		float[] point = new float[2];
		for (int v = 0; v < mh; v++) {
			for (int u = 0; u < mw; u++) {
				if (!maskA.isSolid(u, v)) {
					continue;
				}
				ta.maskToScene(u + 0.5f, v + 0.5f, mw, mh, point);
				if (tb.containsScenePoint(point[0], point[1], maskB)) {
					return true;
				}
			}
		}
		return false;
	}

	private static final class Transform {
		final float centerX;
		final float centerY;
		final float cos;
		final float sin;
		final float scaleX;
		final float scaleY;
		final float width;
		final float height;

		Transform(IEntity entity) {
			float[] center = entity.getSceneCenterCoordinates();
			centerX = center[0];
			centerY = center[1];
			float rotation = 0;
			float sx = 1;
			float sy = 1;
			for (IEntity e = entity; e != null; e = e.getParent()) {
				rotation += e.getRotation();
				sx *= e.getScaleX();
				sy *= e.getScaleY();
			}
			double radians = Math.toRadians(rotation);
			cos = (float) Math.cos(radians);
			sin = (float) Math.sin(radians);
			scaleX = sx;
			scaleY = sy;
			width = entity.getWidth();
			height = entity.getHeight();
		}

		// mask coordinates run right and down from the image's top-left; scene y runs up; rotation is clockwise
		void maskToScene(float u, float v, int mw, int mh, float[] out) {
			float dx = (u / mw - 0.5f) * width * scaleX;
			float dy = (0.5f - v / mh) * height * scaleY;
			out[0] = centerX + dx * cos + dy * sin;
			out[1] = centerY - dx * sin + dy * cos;
		}

		boolean containsScenePoint(float x, float y, PixelPerfectMask mask) {
			float dx = x - centerX;
			float dy = y - centerY;
			float lx = (dx * cos - dy * sin) / scaleX;
			float ly = (dx * sin + dy * cos) / scaleY;
			float fx = lx / width + 0.5f;
			float fy = 0.5f - ly / height;
			if (fx < 0 || fx >= 1 || fy < 0 || fy >= 1) {
				return false;
			}
			return mask == null || mask.isSolid((int) (fx * mask.getWidth()), (int) (fy * mask.getHeight()));
		}
	}
}
