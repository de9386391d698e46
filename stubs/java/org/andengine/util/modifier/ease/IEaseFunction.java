// Stand-in for AndEngine's IEaseFunction (GLES2-AnchorCenter): maps elapsed time to a done fraction.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float secondsElapsed, float duration);
}
