// Stand-in for AndEngine's IMatcher (GLES2-AnchorCenter).
package org.andengine.util;

public interface IMatcher<T> {
	boolean matches(T pObject);
}
