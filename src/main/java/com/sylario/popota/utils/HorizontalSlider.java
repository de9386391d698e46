/*
 * Lays a list of entities side by side as pages of equal width and lets the user drag them
 * horizontally on a scene. Touches pass through the scene touch listener, which records where a
 * drag began and ended, and then go to a ScrollDetector whose callbacks add the drag distance to
 * delta. An update handler applies delta once per frame and clamps each item so the row never
 * scrolls past its first or last page. When paging is on, releasing the drag animates all items so
 * that one page lines up with x = 0, and the page-change listener is told each new page index.
 */
package com.sylario.popota.utils;

import java.util.LinkedList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.util.modifier.IModifier;

public class HorizontalSlider extends Entity {


    private static final int LANDSCAPE_SHIFT_MIN = 100;
    /**
     * Minimum drag length, in scene units, for a short release to still advance one page; see the
     * ACTION_UP case.
     */
    private static final int PORTRAIT_SHIFT_MIN = 150;
    protected List<Entity> items;
    /**
     * Horizontal scroll distance gathered since the last frame; set back to zero after it is
     * applied and at each scroll start.
     */
    protected float delta;
    protected IOnSceneTouchListener onSceneTouchListener;
    protected IUpdateHandler updateHandler;
    /**
     * Scene x where the current touch went down; reset to 0 on release.
     */
    protected float firstTouch;
    /**
     * Page width, taken from the first item; every item is placed and clamped on multiples of it.
     */
    protected float maxSize;
    protected Scene scene;
    protected ScrollDetector scrollDetector;
    protected boolean scrolling;
    protected boolean paging;
    /**
     * goingLeft and doGoToNextOne are decided on ACTION_UP and read by doPaging when the scroll
     * finishes.
     */
    protected boolean goingLeft;
    protected boolean doGoToNextOne;
    protected SliderOnPageChangedListener onPageChangedListener;
    /**
     * Read only by the update handlers, so when false, dragging stops moving items while touches
     * still reach the detector.
     */
    protected boolean enabled = true;
    protected ScrollDetector.IScrollDetectorListener scrollDetectorListener;
    /**
     * Last page index reported to the listener; it starts at 0, so the first report comes only
     * once the page differs from 0.
     */
    protected int currentPage = 0;

    public HorizontalSlider(List<Entity> items, Scene scene) {
        this(items, scene, null, null);
    }

    /**
     * The scroll detector is built before init runs, because init installs the touch listener that
     * forwards every event to it. getScrollDectectorListener and init are overridable, so a
     * subclass's versions run here, before that subclass's own constructor body. With a null or
     * empty list init is skipped: nothing is attached and no handler or touch listener is
     * registered on the scene.
     */
    public HorizontalSlider(List<Entity> items, Scene scene, ScrollDetector.IScrollDetectorListener scrollDetectorListener, SliderOnPageChangedListener onPageChangedListener) {
        this.scene = scene;
        this.scrollDetectorListener = scrollDetectorListener;
        this.onPageChangedListener = onPageChangedListener;
        scrollDetector = new ScrollDetector(getScrollDectectorListener(scrollDetectorListener));

        if (items != null && items.size() > 0) {
            this.items = items;
            init();
        } else {
            this.items = new LinkedList<Entity>();
        }
    }

    public void enablePaging() {
        paging = true;
    }

    public void disbalePaging() {
        paging = false;
    }

    /**
     * Requires at least one item. Each item is moved under this entity even if it already had a
     * parent, then placed at x = i * maxSize, so three items of width 100 sit at 0, 100 and 200.
     * The scene's single touch listener is then replaced by this slider's.
     */
    protected void init() {

        Entity firstItem = items.get(0);
        maxSize = firstItem.getWidth();

        for (int i = 0; i < items.size(); i++) {
            Entity item = items.get(i);
            if (item.hasParent()) {
                item.detachSelf();
            }
            this.attachChild(item);
            item.setY(0);
            item.setX(maxSize * i);
        }

        updateHandler = getUpdateHandler();
        onSceneTouchListener = getSceneTouchListener();
        scene.registerUpdateHandler(updateHandler);
        scene.setOnSceneTouchListener(onSceneTouchListener);
    }

    /**
     * The items stay attached to this entity; afterwards getCurrentPage returns 0 because items is
     * null.
     */
    public void destroy() {
        scene.unregisterUpdateHandler(updateHandler);
        scene.setOnSceneTouchListener(null);
        scrollDetector = null;
        items = null;
        scene = null;
    }

    /**
     * The page is the number of whole page widths the first item has moved left, truncated: with
     * maxSize 100 and the first item at x = -150 this gives 150 / 100 = 1.
     */
    public int getCurrentPage() {
        if (items == null || items.size() == 0) {
            return 0;
        } else {
            int firstItemX = Math.round(items.get(0).getX());
            return -firstItemX / Math.round(maxSize);
        }
    }

    /**
     * Item i is kept within [-(size-1-i)*maxSize, i*maxSize]; for three items of width 100, item 0
     * can move between -200 and 0, so the row stops at the first and last pages.
     */
    protected void changeItemsPosition() {
        for (int i = 0; i < items.size(); i++) {
            Entity item = items.get(i);
            float next = item.getX() + delta;

            float max = (float) i * maxSize;
            float min = (float) (items.size() - 1 - i) * (-maxSize);

            next = getNext(next, max, min);

            item.setX(next);
        }
        delta = 0;
    }

    /**
     * Snaps to the item whose x is nearest 0, and on a tie the earlier item wins because only a
     * strictly smaller distance replaces it. Example: width 400 and a 200-unit drag left from page
     * 0 leave item 0 at -200 and item 1 at 200, so item 0 is kept and the correction is +200. The
     * drag lies between 150 and 200, so doGoToNextOne holds, and going left subtracts 400 to give
     * -200, which sends item 0 to -400 and shows page 1.
     */
    protected void doPaging() {

        if (items == null || items.isEmpty()) return;

        Entity closestItem = items.get(0);
        for (int i = 1; i < items.size(); i++) {
            Entity item = items.get(i);
            if (Math.abs(item.getX()) < Math.abs(closestItem.getX())) {
                closestItem = item;
            }
        }
        float distanceToCorrect = -closestItem.getX();

        if (doGoToNextOne) {
            if (goingLeft) {
                distanceToCorrect -= maxSize;
            } else {
                distanceToCorrect += maxSize;
            }
        }

        // Targets use the same clamps as dragging, so a snap past the first or last page stops
        // there; each item gets its own 0.2-second move from its current x.
        for (int i = 0; i < items.size(); i++) {
            Entity item = items.get(i);
            float next = item.getX() + distanceToCorrect;

            float max = (float) i * maxSize;
            float min = (float) (items.size() - 1 - i) * (-maxSize);

            next = getNext(next, max, min);

            item.registerEntityModifier(getPagingEntityModifier(item.getX(), next));
        }
    }

    /**
     * Clamps next into [min, max]; the horizontal bounds always have min <= max.
     */
    protected float getNext(float next, float max, float min) {
        if (next > max) {
            next = max;
        } else if (next < min) {
            next = min;
        }
        return next;
    }

    // -----------------------------------------------------------------------------------------------
    // LISTENERS
    // -----------------------------------------------------------------------------------------------

    private IUpdateHandler getUpdateHandler() {
        return new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                // delta sums the onScroll distances since the last frame, so several scroll events
                // between two frames all apply.
                if (enabled && scrolling && delta != 0) {
                    changeItemsPosition();
                    // Runs on every frame the row moves, but notifies only when the page index
                    // changes.
                    callListener();
                }
            }

            @Override
            public void reset() {
            }
        };
    }

    protected IOnSceneTouchListener getSceneTouchListener() {
        return new IOnSceneTouchListener() {
            @Override
            public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        firstTouch = pSceneTouchEvent.getX();
                        break;
                    case TouchEvent.ACTION_UP:
                        // A start and end at the same x counts as going left. A release moves one
                        // page beyond the nearest item only when the drag length is between
                        // PORTRAIT_SHIFT_MIN and half a page, both inclusive; if half a page is
                        // under 150, it never does.
                        goingLeft = pSceneTouchEvent.getX() <= firstTouch;
                        // a drag longer than half a page already ends closest to the next page
                        doGoToNextOne = Math.abs(pSceneTouchEvent.getX() - firstTouch) <= (maxSize / 2) ? Math.abs(pSceneTouchEvent.getX() - firstTouch) >= PORTRAIT_SHIFT_MIN : false;
                        firstTouch = 0;
                        break;
                }

                // Both flags are set before the event is handed on, because on release the
                // detector's onScrollFinished runs doPaging, which reads them.
                return scrollDetector.onSceneTouchEvent(pScene, pSceneTouchEvent);
            }
        };
    }

    /**
     * Wraps the optional caller listener: the slider updates its own state first, then forwards
     * each callback unchanged.
     */
    protected ScrollDetector.IScrollDetectorListener getScrollDectectorListener(final ScrollDetector.IScrollDetectorListener scrollDetectorListener) {
        return new ScrollDetector.IScrollDetectorListener() {
            @Override
            public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
                scrolling = true;
                // Clears movement left from an earlier drag so that it is not applied to the new
                // one.
                delta = 0;
                if (scrollDetectorListener != null) {
                    scrollDetectorListener.onScrollStarted(pScollDetector, pPointerID, pDistanceX, pDistanceY);
                }
            }

            @Override
            public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
                delta += pDistanceX;
                if (scrollDetectorListener != null) {
                    scrollDetectorListener.onScroll(pScollDetector, pPointerID, pDistanceX, pDistanceY);
                }
            }

            @Override
            public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
                // Clearing scrolling first stops the update handler from applying any pending
                // delta while the snap animation runs.
                scrolling = false;
                if (paging) {
                    doPaging();
                }
                if (scrollDetectorListener != null) {
                    scrollDetectorListener.onScrollFinished(pScollDetector, pPointerID, pDistanceX, pDistanceY);
                }
            }
        };
    }

    /**
     * Does nothing without a listener, and notifies only when getCurrentPage differs from the
     * stored page.
     */
    protected void callListener() {
        if (onPageChangedListener != null) {
            if (currentPage != getCurrentPage()) {
                currentPage = getCurrentPage();
                onPageChangedListener.onPageChanged(currentPage);
            }
        }
    }

    // -----------------------------------------------------------------------------------------------
    // MODIFIERS
    // -----------------------------------------------------------------------------------------------

    protected IEntityModifier getPagingEntityModifier(float pFromX, float pToX) {
        // Each item reports its own completion, so callListener runs once per item, yet the page
        // is announced only once because it compares against currentPage.
        return new MoveXModifier(0.2f, pFromX, pToX, new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                callListener();
            }
        });
    }

    // -----------------------------------------------------------------------------------------------
    // INTERFACE
    // -----------------------------------------------------------------------------------------------

    public interface SliderOnPageChangedListener {
        public void onPageChanged(int currentPage);
    }
}
