// Stand-in for AndEngine's BaseModifier (GLES2-AnchorCenter): listeners and the started/finished hooks subclasses override.
package org.andengine.util.modifier;

import java.util.ArrayList;

/**
 * Holds the finished flag and the non-null listeners. The started and finished hooks notify a copy
 * of the listener list, in the order the listeners were added.
 */
public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean finished;
	private final ArrayList<IModifierListener<T>> listeners = new ArrayList<IModifierListener<T>>();

	public BaseModifier() {
	}

	public BaseModifier(IModifierListener<T> listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void addModifierListener(IModifierListener<T> listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	@Override
	public boolean removeModifierListener(IModifierListener<T> listener) {
		return listeners.remove(listener);
	}

	protected void onModifierStarted(T item) {
		// a copy: listeners may add or remove listeners while being told
		for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(listeners)) {
			listener.onModifierStarted(this, item);
		}
	}

	protected void onModifierFinished(T item) {
		for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(listeners)) {
			listener.onModifierFinished(this, item);
		}
	}
}
