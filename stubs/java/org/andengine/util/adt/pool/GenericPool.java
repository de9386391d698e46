// Stand-in for AndEngine's GenericPool (GLES2-AnchorCenter): recycles items the subclass allocates.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> availableItems = new ArrayList<T>();
	private int unrecycledItemCount;

	public GenericPool() {
	}

	protected abstract T onAllocatePoolItem();

	/** Called on each item handed out by obtainPoolItem. */
	protected void onHandleObtainItem(final T pItem) {
	}

	/** Called on each item given back through recyclePoolItem. */
	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized void batchAllocatePoolItems(final int pCount) {
		for (int i = 0; i < pCount; i++) {
			this.availableItems.add(this.onAllocatePoolItem());
		}
	}

	public synchronized T obtainPoolItem() {
		final T item;
		if (this.availableItems.isEmpty()) {
			item = this.onAllocatePoolItem();
		} else {
			item = this.availableItems.remove(this.availableItems.size() - 1);
		}
		this.onHandleObtainItem(item);
		this.unrecycledItemCount++;
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		this.onHandleRecycleItem(pItem);
		this.availableItems.add(pItem);
		this.unrecycledItemCount--;
	}
}
