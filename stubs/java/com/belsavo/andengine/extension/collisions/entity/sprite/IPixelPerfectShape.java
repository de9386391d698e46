// Stand-in for the collisions extension's IPixelPerfectShape: a shape that can tell its current pixel mask.
package com.belsavo.andengine.extension.collisions.entity.sprite;

import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectMask;

import org.andengine.entity.shape.IShape;

public interface IPixelPerfectShape extends IShape {
	PixelPerfectMask getPixelMask();
}
