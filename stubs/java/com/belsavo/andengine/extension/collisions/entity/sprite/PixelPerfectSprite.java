// Stand-in for the collisions extension's PixelPerfectSprite: a Sprite whose collisions test the solid pixels of its region.
package com.belsavo.andengine.extension.collisions.entity.sprite;

import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectMask;
import com.belsavo.andengine.extension.collisions.opengl.texture.region.PixelPerfectTextureRegion;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PixelPerfectSprite extends Sprite implements IPixelPerfectShape {
	public PixelPerfectSprite(float x, float y, PixelPerfectTextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, textureRegion, vertexBufferObjectManager);
	}

	@Override
	public PixelPerfectMask getPixelMask() {
		return ((PixelPerfectTextureRegion) getTextureRegion()).getPixelMask();
	}

	public boolean collidesWith(IShape other) {
		// the boxes must overlap before any pixel can
		return super.collidesWith((IEntity) other) && PixelPerfectCollisions.collide(this, other);
	}
}
