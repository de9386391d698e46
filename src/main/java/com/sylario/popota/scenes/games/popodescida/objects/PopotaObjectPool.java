/*
 * Shared recycle entry point, met by GenericPool's own recyclePoolItem in each pool.
 */
package com.sylario.popota.scenes.games.popodescida.objects;

public interface PopotaObjectPool<T> {

    public void recyclePoolItem(T item);

}
