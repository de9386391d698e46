// Stand-in for AndEngine's PoolUpdateHandler (GLES2-AnchorCenter): items posted from anywhere are handled on the
// next update, then recycled.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Items posted from any thread wait in a locked list. Each onUpdate takes a copy, empties the
 * list, then handles and recycles each item. reset recycles pending items without handling them.
 */
public abstract class PoolUpdateHandler<T extends PoolItem> implements IUpdateHandler {
	private final GenericPool<T> pool;
	private final ArrayList<T> scheduledPoolItems = new ArrayList<T>();

	public PoolUpdateHandler() {
		this(0);
	}

	public PoolUpdateHandler(final int pInitialPoolSize) {
		this.pool = new GenericPool<T>() {
			@Override
			protected T onAllocatePoolItem() {
				return PoolUpdateHandler.this.onAllocatePoolItem();
			}
		};
		this.pool.batchAllocatePoolItems(pInitialPoolSize);
	}

	protected abstract T onAllocatePoolItem();

	protected abstract void onHandlePoolItem(T pPoolItem);

	public T obtainPoolItem() {
		return this.pool.obtainPoolItem();
	}

	public void postPoolItem(final T pPoolItem) {
		synchronized (this.scheduledPoolItems) {
			this.scheduledPoolItems.add(pPoolItem);
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<T> items;
		synchronized (this.scheduledPoolItems) {
			if (this.scheduledPoolItems.isEmpty()) {
				return;
			}
			items = new ArrayList<T>(this.scheduledPoolItems);
			this.scheduledPoolItems.clear();
		}
		for (final T item : items) {
			this.onHandlePoolItem(item);
			this.pool.recyclePoolItem(item);
		}
	}

	@Override
	public void reset() {
		synchronized (this.scheduledPoolItems) {
			for (final T item : this.scheduledPoolItems) {
				this.pool.recyclePoolItem(item);
			}
			this.scheduledPoolItems.clear();
		}
	}
}
