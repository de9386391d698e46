// Stand-in for AndEngine's IEntityMatcher (GLES2-AnchorCenter).
package org.andengine.entity;

import org.andengine.util.IMatcher;

public interface IEntityMatcher extends IMatcher<IEntity> {
	@Override
	boolean matches(IEntity pEntity);
}
