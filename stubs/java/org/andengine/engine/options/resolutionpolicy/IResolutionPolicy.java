// Stand-in for AndEngine's IResolutionPolicy (GLES2-AnchorCenter): no surface is sized here.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
