// Stand-in for AndEngine's Shape (GLES2-AnchorCenter): an entity of a given size that keeps its buffer manager
// (nothing is uploaded).
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Shape extends Entity implements IShape {
	private final VertexBufferObjectManager vertexBufferObjectManager;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		this(pX, pY, pWidth, pHeight, null);
	}

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		this.vertexBufferObjectManager = pVertexBufferObjectManager;
	}

	@Override
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.vertexBufferObjectManager;
	}
}
