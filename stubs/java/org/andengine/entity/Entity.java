// Stand-in for AndEngine's Entity (GLES2-AnchorCenter): a scene-graph node with AnchorCenter geometry. The position
// is where the anchor (the centre by default) sits in the parent's space, y up, whose origin is the parent's
// bottom-left corner; scale and rotation (degrees, clockwise) pivot on their own centres, given as fractions of the
// size like the anchor. Nothing is rendered: onDraw only walks the visible tree so draw hooks run.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
	private static final Comparator<IEntity> Z_INDEX_COMPARATOR = new Comparator<IEntity>() {
		@Override
		public int compare(final IEntity pA, final IEntity pB) {
			return Integer.compare(pA.getZIndex(), pB.getZIndex());
		}
	};

	// Copy-on-write lists: the game changes the tree and the handler lists from other threads and from inside
	// the callbacks that are iterating them.
	private final List<IEntity> children = new CopyOnWriteArrayList<IEntity>();
	private final List<IUpdateHandler> updateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<IEntityModifier> entityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
	private volatile boolean childrenSortPending;

	private IEntity parent;
	private boolean disposed;
	private boolean visible = true;
	private boolean ignoreUpdate;
	private int tag = TAG_INVALID;
	private int zIndex;
	private Object userData;

	private float x;
	private float y;
	private float width;
	private float height;
	private float anchorCenterX = 0.5f;
	private float anchorCenterY = 0.5f;
	private float rotation;
	private float rotationCenterX = 0.5f;
	private float rotationCenterY = 0.5f;
	private float scaleX = 1;
	private float scaleY = 1;
	private float scaleCenterX = 0.5f;
	private float scaleCenterY = 0.5f;
	private final Color color = new Color(1, 1, 1, 1);

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.x = pX;
		this.y = pY;
		this.width = pWidth;
		this.height = pHeight;
	}

	// ===== flags and data

	@Override
	public boolean isDisposed() {
		return this.disposed;
	}

	@Override
	public void dispose() throws AlreadyDisposedException {
		if (this.disposed) {
			throw new AlreadyDisposedException();
		}
		this.disposed = true;
	}

	@Override
	public boolean isVisible() {
		return this.visible;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.visible = pVisible;
	}

	@Override
	public boolean isIgnoreUpdate() {
		return this.ignoreUpdate;
	}

	@Override
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.ignoreUpdate = pIgnoreUpdate;
	}

	/**
	 * The flag is ignored, so off-camera entities are still walked. AndEngine stores the flag and
	 * skips drawing culled entities.
	 */
	public void setCullingEnabled(final boolean pCullingEnabled) {
	}

	@Override
	public int getTag() {
		return this.tag;
	}

	@Override
	public void setTag(final int pTag) {
		this.tag = pTag;
	}

	@Override
	public Object getUserData() {
		return this.userData;
	}

	@Override
	public void setUserData(final Object pUserData) {
		this.userData = pUserData;
	}

	@Override
	public int getZIndex() {
		return this.zIndex;
	}

	@Override
	public void setZIndex(final int pZIndex) {
		this.zIndex = pZIndex;
	}

	// ===== geometry

	@Override
	public float getX() {
		return this.x;
	}

	@Override
	public float getY() {
		return this.y;
	}

	@Override
	public void setX(final float pX) {
		this.x = pX;
	}

	@Override
	public void setY(final float pY) {
		this.y = pY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}

	@Override
	public void setPosition(final IEntity pOtherEntity) {
		this.setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}

	@Override
	public float getWidth() {
		return this.width;
	}

	@Override
	public float getHeight() {
		return this.height;
	}

	public void setWidth(final float pWidth) {
		this.width = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.height = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.width = pWidth;
		this.height = pHeight;
	}

	public void setAnchorCenter(final float pAnchorCenterX, final float pAnchorCenterY) {
		this.anchorCenterX = pAnchorCenterX;
		this.anchorCenterY = pAnchorCenterY;
	}

	/** The anchor centre under its other AnchorCenter name. */
	public float getOffsetCenterX() {
		return this.anchorCenterX;
	}

	public float getOffsetCenterY() {
		return this.anchorCenterY;
	}

	@Override
	public float getRotation() {
		return this.rotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.rotation = pRotation;
	}

	public float getRotationCenterX() {
		return this.rotationCenterX;
	}

	public float getRotationCenterY() {
		return this.rotationCenterY;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.rotationCenterX = pRotationCenterX;
		this.rotationCenterY = pRotationCenterY;
	}

	@Override
	public float getScaleX() {
		return this.scaleX;
	}

	@Override
	public float getScaleY() {
		return this.scaleY;
	}

	@Override
	public void setScaleX(final float pScaleX) {
		this.scaleX = pScaleX;
	}

	@Override
	public void setScaleY(final float pScaleY) {
		this.scaleY = pScaleY;
	}

	@Override
	public void setScale(final float pScale) {
		this.scaleX = pScale;
		this.scaleY = pScale;
	}

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		this.scaleX = pScaleX;
		this.scaleY = pScaleY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.scaleCenterX = pScaleCenterX;
		this.scaleCenterY = pScaleCenterY;
	}

	// ===== colour

	@Override
	public Color getColor() {
		return this.color;
	}

	public float getRed() {
		return this.color.getRed();
	}

	public float getGreen() {
		return this.color.getGreen();
	}

	public float getBlue() {
		return this.color.getBlue();
	}

	@Override
	public float getAlpha() {
		return this.color.getAlpha();
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.color.setAlpha(pAlpha);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.color.set(pRed, pGreen, pBlue);
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.color.set(pRed, pGreen, pBlue, pAlpha);
	}

	@Override
	public void setColor(final Color pColor) {
		this.color.set(pColor);
	}

	// ===== tree

	@Override
	public boolean hasParent() {
		return this.parent != null;
	}

	@Override
	public IEntity getParent() {
		return this.parent;
	}

	@Override
	public void setParent(final IEntity pEntity) {
		this.parent = pEntity;
	}

	@Override
	public void onAttached() {
	}

	@Override
	public void onDetached() {
	}

	@Override
	public int getChildCount() {
		return this.children.size();
	}

	@Override
	public IEntity getChildByIndex(final int pIndex) {
		return this.children.get(pIndex);
	}

	@Override
	public IEntity getChildByTag(final int pTag) {
		for (final IEntity child : this.children) {
			if (child.getTag() == pTag) {
				return child;
			}
		}
		return null;
	}

	public IEntity getLastChild() {
		final List<IEntity> children = new ArrayList<IEntity>(this.children);
		return children.isEmpty() ? null : children.get(children.size() - 1);
	}

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent: '"
					+ pEntity.getParent().getClass().getSimpleName() + "'. New parent: '" + this.getClass().getSimpleName() + "'!");
		}
		this.children.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (this.children.remove(pEntity)) {
			pEntity.setParent(null);
			pEntity.onDetached();
			return true;
		}
		return false;
	}

	@Override
	public void detachChildren() {
		for (final IEntity child : this.children) {
			if (this.children.remove(child)) {
				child.setParent(null);
				child.onDetached();
			}
		}
	}

	@Override
	public boolean detachSelf() {
		final IEntity parent = this.parent;
		return parent != null && parent.detachChild(this);
	}

	@Override
	public void sortChildren() {
		this.sortChildren(true);
	}

	/** Stable sort by z-index; not immediate means before the next update or draw. */
	@Override
	public void sortChildren(final boolean pImmediate) {
		if (pImmediate) {
			this.childrenSortPending = false;
			this.children.sort(Z_INDEX_COMPARATOR);
		} else {
			this.childrenSortPending = true;
		}
	}

	@Override
	public ArrayList<IEntity> query(final IEntityMatcher pEntityMatcher) {
		final ArrayList<IEntity> result = new ArrayList<IEntity>();
		for (final IEntity child : this.children) {
			if (pEntityMatcher.matches(child)) {
				result.add(child);
			}
			result.addAll(child.query(pEntityMatcher));
		}
		return result;
	}

	// ===== update handlers and modifiers

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.updateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.updateHandlers.remove(pUpdateHandler);
	}

	@Override
	public void clearUpdateHandlers() {
		this.updateHandlers.clear();
	}

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.entityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return this.entityModifiers.remove(pEntityModifier);
	}

	@Override
	public void clearEntityModifiers() {
		this.entityModifiers.clear();
	}

	@Override
	public int getEntityModifierCount() {
		return this.entityModifiers.size();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!this.ignoreUpdate) {
			this.onManagedUpdate(pSecondsElapsed);
		}
	}

	/** Own modifiers, then own update handlers, then the children. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.childrenSortPending) {
			this.sortChildren(true);
		}
		for (final IEntityModifier modifier : this.entityModifiers) {
			// skip ones a callback earlier in this pass took away
			if (!this.entityModifiers.contains(modifier)) {
				continue;
			}
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.entityModifiers.remove(modifier);
			}
		}
		for (final IUpdateHandler updateHandler : this.updateHandlers) {
			if (this.updateHandlers.contains(updateHandler)) {
				updateHandler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntity child : this.children) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Resets only this entity's flags, rotation, scale and colour. AndEngine's reset also resets
	 * the entity's modifiers and its children.
	 */
	@Override
	public void reset() {
		this.visible = true;
		this.ignoreUpdate = false;
		this.rotation = 0;
		this.scaleX = 1;
		this.scaleY = 1;
		this.color.set(1, 1, 1, 1);
	}

	// ===== draw pass (no rendering)

	@Override
	public void onDraw(final GLState pGLState, final Camera pCamera) {
		if (this.visible) {
			this.onManagedDraw(pGLState, pCamera);
		}
	}

	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		if (this.childrenSortPending) {
			this.sortChildren(true);
		}
		for (final IEntity child : this.children) {
			child.onDraw(pGLState, pCamera);
		}
	}

	// ===== coordinates, hit tests and collisions

	/** Local point (origin bottom-left) to the parent's space: scale, then rotate, then put the anchor at x/y. */
	private float[] convertLocalToParent(final float pX, final float pY) {
		final float w = this.width;
		final float h = this.height;
		final float scaleCX = this.scaleCenterX * w;
		final float scaleCY = this.scaleCenterY * h;
		float px = scaleCX + (pX - scaleCX) * this.scaleX;
		float py = scaleCY + (pY - scaleCY) * this.scaleY;
		if (this.rotation != 0) {
			final float rotationCX = this.rotationCenterX * w;
			final float rotationCY = this.rotationCenterY * h;
			final double rad = Math.toRadians(this.rotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dX = px - rotationCX;
			final float dY = py - rotationCY;
			px = rotationCX + dX * cos + dY * sin;
			py = rotationCY - dX * sin + dY * cos;
		}
		return new float[] { px + this.x - this.anchorCenterX * w, py + this.y - this.anchorCenterY * h };
	}

	private float[] convertParentToLocal(final float pX, final float pY) {
		final float w = this.width;
		final float h = this.height;
		float px = pX - (this.x - this.anchorCenterX * w);
		float py = pY - (this.y - this.anchorCenterY * h);
		if (this.rotation != 0) {
			final float rotationCX = this.rotationCenterX * w;
			final float rotationCY = this.rotationCenterY * h;
			final double rad = Math.toRadians(this.rotation);
			final float cos = (float) Math.cos(rad);
			final float sin = (float) Math.sin(rad);
			final float dX = px - rotationCX;
			final float dY = py - rotationCY;
			px = rotationCX + dX * cos - dY * sin;
			py = rotationCY + dX * sin + dY * cos;
		}
		final float scaleCX = this.scaleCenterX * w;
		final float scaleCY = this.scaleCenterY * h;
		return new float[] { scaleCX + (px - scaleCX) / this.scaleX, scaleCY + (py - scaleCY) / this.scaleY };
	}

	@Override
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		final float[] inParent = this.convertLocalToParent(pX, pY);
		final IEntity parent = this.parent;
		return parent == null ? inParent : parent.convertLocalCoordinatesToSceneCoordinates(inParent[0], inParent[1]);
	}

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final IEntity parent = this.parent;
		final float[] inParent = parent == null ? new float[] { pX, pY } : parent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return this.convertParentToLocal(inParent[0], inParent[1]);
	}

	@Override
	public float[] getSceneCenterCoordinates() {
		return this.convertLocalCoordinatesToSceneCoordinates(this.width * 0.5f, this.height * 0.5f);
	}

	/** Scene point inside this entity's (rotated, scaled) box. */
	@Override
	public boolean contains(final float pX, final float pY) {
		if (this.scaleX == 0 || this.scaleY == 0) {
			return false;
		}
		final float[] local = this.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.width && local[1] >= 0 && local[1] <= this.height;
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	/** Oriented boxes in scene space, by separating axes. */
	@Override
	public boolean collidesWith(final IEntity pOtherEntity) {
		final float[] a = sceneCorners(this);
		final float[] b = sceneCorners(pOtherEntity);
		return !hasSeparatingAxis(a, b) && !hasSeparatingAxis(b, a);
	}

	private static float[] sceneCorners(final IEntity pEntity) {
		final float w = pEntity.getWidth();
		final float h = pEntity.getHeight();
		final float[] corners = new float[8];
		final float[][] local = { { 0, 0 }, { w, 0 }, { w, h }, { 0, h } };
		for (int i = 0; i < 4; i++) {
			final float[] scene = pEntity.convertLocalCoordinatesToSceneCoordinates(local[i][0], local[i][1]);
			corners[2 * i] = scene[0];
			corners[2 * i + 1] = scene[1];
		}
		return corners;
	}

	/** Tests the normals of the box's edges 0-1 and 1-2 (a parallelogram's two edge directions). */
	private static boolean hasSeparatingAxis(final float[] pBox, final float[] pOther) {
		for (int edge = 0; edge < 2; edge++) {
			final float axisX = -(pBox[2 * edge + 3] - pBox[2 * edge + 1]);
			final float axisY = pBox[2 * edge + 2] - pBox[2 * edge];
			if (axisX == 0 && axisY == 0) {
				continue;
			}
			float minA = Float.POSITIVE_INFINITY;
			float maxA = Float.NEGATIVE_INFINITY;
			float minB = Float.POSITIVE_INFINITY;
			float maxB = Float.NEGATIVE_INFINITY;
			for (int i = 0; i < 4; i++) {
				final float projectionA = pBox[2 * i] * axisX + pBox[2 * i + 1] * axisY;
				minA = Math.min(minA, projectionA);
				maxA = Math.max(maxA, projectionA);
				final float projectionB = pOther[2 * i] * axisX + pOther[2 * i + 1] * axisY;
				minB = Math.min(minB, projectionB);
				maxB = Math.max(maxB, projectionB);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}
}
