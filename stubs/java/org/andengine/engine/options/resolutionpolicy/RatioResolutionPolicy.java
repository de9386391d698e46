// Stand-in for AndEngine's RatioResolutionPolicy (GLES2-AnchorCenter): keeps the asked ratio as data.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float ratio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.ratio = pWidthRatio / pHeightRatio;
	}
}
