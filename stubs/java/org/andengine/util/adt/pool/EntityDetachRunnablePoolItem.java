// Stand-in for AndEngine's EntityDetachRunnablePoolItem (GLES2-AnchorCenter; RunnablePoolItem flattened away):
// detaches its entity when run.
package org.andengine.util.adt.pool;

import org.andengine.entity.IEntity;

public class EntityDetachRunnablePoolItem extends PoolItem implements Runnable {
	private IEntity entity;

	public void setEntity(final IEntity pEntity) {
		this.entity = pEntity;
	}

	@Override
	public void run() {
		if (this.entity != null) {
			this.entity.detachSelf();
			this.entity = null;
		}
	}
}
