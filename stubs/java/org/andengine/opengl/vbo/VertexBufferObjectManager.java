// Stand-in for AndEngine's VertexBufferObjectManager (GLES2-AnchorCenter): only passed around, no buffers exist without OpenGL.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
