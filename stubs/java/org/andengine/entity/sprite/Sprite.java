// Stand-in for AndEngine's Sprite (GLES2-AnchorCenter): a shape showing a texture region; nothing is drawn, the region is kept for the phone console.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Shape {
	protected final ITextureRegion textureRegion;

	public Sprite(float x, float y, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
		// the size is the region's, as in the engine
		super(x, y, textureRegion.getWidth(), textureRegion.getHeight(), vertexBufferObjectManager);
		this.textureRegion = textureRegion;
	}

	public ITextureRegion getTextureRegion() {
		return textureRegion;
	}

	public void setFlippedHorizontal(boolean flippedHorizontal) {
	}
}
