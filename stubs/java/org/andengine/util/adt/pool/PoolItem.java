// Stand-in for AndEngine's PoolItem (GLES2-AnchorCenter): an item a PoolUpdateHandler hands out and takes back.
package org.andengine.util.adt.pool;

public abstract class PoolItem {
}
