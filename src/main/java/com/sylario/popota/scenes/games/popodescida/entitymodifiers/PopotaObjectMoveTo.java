/*
 * Moves an entity the way MoveModifier does. When the move finishes, it hands the entity back to
 * the pool it came from.
 */
package com.sylario.popota.scenes.games.popodescida.entitymodifiers;

import com.sylario.popota.scenes.games.popodescida.objects.PopotaObjectPool;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;

public class PopotaObjectMoveTo<T> extends MoveModifier {
  private PopotaObjectPool<T> pool;

  public PopotaObjectMoveTo(PopotaObjectPool<T> pPool, float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
    super(pDuration, pFromX, pFromY, pToX, pToY);
    this.pool = pPool;
  }

  @Override
  protected void onModifierFinished(IEntity pItem) {
    super.onModifierFinished(pItem);
    // The unchecked cast assumes the entity is of the pool's item type T.
    this.pool.recyclePoolItem((T) pItem);
  }
}
