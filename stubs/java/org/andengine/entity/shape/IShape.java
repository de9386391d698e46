// Stand-in for AndEngine's IShape (GLES2-AnchorCenter): an entity with something to draw.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public interface IShape extends IEntity {
	VertexBufferObjectManager getVertexBufferObjectManager();
}
