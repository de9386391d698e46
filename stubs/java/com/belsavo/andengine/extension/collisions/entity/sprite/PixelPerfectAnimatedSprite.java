// Stand-in for the collisions extension's PixelPerfectAnimatedSprite: an AnimatedSprite whose collisions test the solid pixels of its current frame.
package com.belsavo.andengine.extension.collisions.entity.sprite;

import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectMask;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTiledTextureRegion;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PixelPerfectAnimatedSprite extends AnimatedSprite implements IPixelPerfectShape {
	public PixelPerfectAnimatedSprite(float x, float y, PixelPerfectTiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiledTextureRegion, vertexBufferObjectManager);
	}

	@Override
	public PixelPerfectMask getPixelMask() {
		return ((PixelPerfectTiledTextureRegion) getTiledTextureRegion()).getPixelMask(getCurrentTileIndex());
	}

	public boolean collidesWith(IShape other) {
		// the boxes must overlap before any pixel can
		return super.collidesWith((IEntity) other) && PixelPerfectCollisions.collide(this, other);
	}
}
