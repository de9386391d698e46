// Stand-in for AndEngine's EntityDetachRunnablePoolUpdateHandler (GLES2-AnchorCenter; RunnablePoolUpdateHandler
// flattened away): detaches posted entities on the next update, outside any child iteration.
package org.andengine.util.adt.pool;

public class EntityDetachRunnablePoolUpdateHandler extends PoolUpdateHandler<EntityDetachRunnablePoolItem> {
	public EntityDetachRunnablePoolUpdateHandler() {
		super();
	}

	public EntityDetachRunnablePoolUpdateHandler(final int pInitialPoolSize) {
		super(pInitialPoolSize);
	}

	@Override
	protected EntityDetachRunnablePoolItem onAllocatePoolItem() {
		return new EntityDetachRunnablePoolItem();
	}

	@Override
	protected void onHandlePoolItem(final EntityDetachRunnablePoolItem pPoolItem) {
		pPoolItem.run();
	}
}
