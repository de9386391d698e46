// Stand-in for AndEngine's IModifier (GLES2-AnchorCenter): something that changes an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	// returns the seconds it used up (less than given once it finishes)
	float onUpdate(float secondsElapsed, T item);

	void reset();

	boolean isFinished();

	float getDuration();

	float getSecondsElapsed();

	void addModifierListener(IModifierListener<T> listener);

	boolean removeModifierListener(IModifierListener<T> listener);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> modifier, T item);

		void onModifierFinished(IModifier<T> modifier, T item);
	}
}
