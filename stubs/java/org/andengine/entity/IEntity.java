// Stand-in for AndEngine's IEntity (GLES2-AnchorCenter): the scene-graph node as the game and the engine see it.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IDrawHandler;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.util.IDisposable;
import org.andengine.util.adt.color.Color;

public interface IEntity extends IDrawHandler, IUpdateHandler, IDisposable, ITouchArea {
	int TAG_INVALID = Integer.MIN_VALUE;

	boolean isVisible();

	void setVisible(boolean pVisible);

	boolean isIgnoreUpdate();

	void setIgnoreUpdate(boolean pIgnoreUpdate);

	int getTag();

	void setTag(int pTag);

	Object getUserData();

	void setUserData(Object pUserData);

	int getZIndex();

	void setZIndex(int pZIndex);

	boolean hasParent();

	IEntity getParent();

	void setParent(IEntity pEntity);

	void onAttached();

	void onDetached();

	float getX();

	float getY();

	void setX(float pX);

	void setY(float pY);

	void setPosition(float pX, float pY);

	void setPosition(IEntity pOtherEntity);

	float getWidth();

	float getHeight();

	float getRotation();

	void setRotation(float pRotation);

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	void setScale(float pScaleX, float pScaleY);

	void setScaleX(float pScaleX);

	void setScaleY(float pScaleY);

	float getAlpha();

	void setAlpha(float pAlpha);

	Color getColor();

	void setColor(float pRed, float pGreen, float pBlue);

	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

	void setColor(Color pColor);

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	IEntity getChildByTag(int pTag);

	void attachChild(IEntity pEntity) throws IllegalStateException;

	boolean detachChild(IEntity pEntity);

	void detachChildren();

	boolean detachSelf();

	void sortChildren();

	void sortChildren(boolean pImmediate);

	ArrayList<IEntity> query(IEntityMatcher pEntityMatcher);

	void registerUpdateHandler(IUpdateHandler pUpdateHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

	void clearUpdateHandlers();

	void registerEntityModifier(IEntityModifier pEntityModifier);

	boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

	void clearEntityModifiers();

	int getEntityModifierCount();

	boolean collidesWith(IEntity pOtherEntity);

	float[] getSceneCenterCoordinates();
}
