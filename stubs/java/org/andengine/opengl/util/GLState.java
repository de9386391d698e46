// Stand-in for AndEngine's GLState (GLES2-AnchorCenter): a plain token passed through the draw path; there is no OpenGL here.
package org.andengine.opengl.util;

public class GLState {
}
