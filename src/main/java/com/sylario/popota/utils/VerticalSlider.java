/*
 * Reuses the horizontal slider's fields and flow but stacks items along y, each page one item
 * height further negative, and drags them with the vertical scroll distance. It overrides layout,
 * clamping, page counting, snapping, and the touch and scroll callbacks. The base constructor's
 * order is kept: the detector is created with this class's scroll listener, then this class's init
 * installs its own update handler and touch listener on the scene.
 */
package com.sylario.popota.utils;

import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.util.modifier.IModifier;

public class VerticalSlider extends HorizontalSlider {


    /**
     * Minimum vertical drag length for a short release to still advance one page.
     */
    private static final int LANDSCAPE_SHIFT_MIN = 100;
    /**
     * Set on release when the touch ended at the same or a larger y than where it began.
     */
    private boolean goingUp;

    public VerticalSlider(List<Entity> items, Scene scene) {
        this(items, scene, null, null);
    }

    public VerticalSlider(List<Entity> items, Scene scene, ScrollDetector.IScrollDetectorListener scrollDetectorListener, HorizontalSlider.SliderOnPageChangedListener onPageChangedListener) {
        super(items, scene, scrollDetectorListener, onPageChangedListener);
    }


    /**
     * Matches the parent's setup, except that maxSize is the first item's height and items sit at
     * y = -i * maxSize, for example 0, -100 and -200 for height 100. It also registers this
     * class's private update handler.
     */
    @Override
    protected void init() {

        Entity firstItem = items.get(0);
        maxSize = firstItem.getHeight();

        for (int i = 0; i < items.size(); i++) {
            Entity item = items.get(i);
            if (item.hasParent()) {
                item.detachSelf();
            }
            this.attachChild(item);
            item.setY(-(maxSize * i));
            item.setX(0);
        }

        updateHandler = getUpdateHandler();
        onSceneTouchListener = getSceneTouchListener();
        scene.registerUpdateHandler(updateHandler);
        scene.setOnSceneTouchListener(onSceneTouchListener);
    }

    /**
     * Uses the first item's absolute y: with height 100 and item 0 at y = 150, this gives 150 /
     * 100 = 1.
     */
    @Override
    public int getCurrentPage() {
        if (items == null || items.size() == 0) {
            return 0;
        } else {
            int firstItemY = Math.abs(Math.round(items.get(0).getY()));
            return firstItemY / Math.round(maxSize);
        }
    }

    /**
     * Item i stays within [-i*maxSize, (size-1-i)*maxSize], so for three items of height 100, item
     * 0 ranges over 0 to 200 and item 2 over -200 to 0. That is why the overridden getNext treats
     * max as the lower limit.
     */
    @Override
    protected void changeItemsPosition() {
        for (int i = 0; i < items.size(); i++) {
            Entity item = items.get(i);
            float next = item.getY() + delta;

            float max = -(float) i * maxSize;
            float min = (float) (items.size() - i - 1) * maxSize;

            next = getNext(next, max, min);

            item.setY(next);
        }
        delta = 0;
    }

    /**
     * Snaps as in the parent, but advancing while going up adds a page height. Example: height 400
     * and a 200-unit upward drag from page 0 leave item 0 at 200 and item 1 at -200. The tie keeps
     * item 0, giving a correction of -200, and going up adds 400 to give +200, which moves item 0
     * to 400, page 1.
     */
    @Override
    protected void doPaging() {

        if (items == null || items.isEmpty()) return;

        Entity closestItem = items.get(0);
        for (int i = 1; i < items.size(); i++) {
            Entity item = items.get(i);
            if (Math.abs(item.getY()) < Math.abs(closestItem.getY())) {
                closestItem = item;
            }
        }
        float distanceToClosest = -closestItem.getY();

        if (doGoToNextOne) {
            if (goingUp) {
                distanceToClosest += maxSize;
            } else {
                distanceToClosest -= maxSize;
            }
        }

        for (int i = 0; i < items.size(); i++) {
            Entity item = items.get(i);
            float next = item.getY() + distanceToClosest;

            float max = -(float) i * maxSize;
            float min = (float) (items.size() - i - 1) * maxSize;

            next = getNext(next, max, min);

            item.registerEntityModifier(getPagingEntityModifier(item.getY(), next));
        }
    }

    /**
     * Clamps next into [max, min], the reverse of the parent, because the vertical bounds have max
     * <= min.
     */
    @Override
    protected float getNext(float next, float max, float min) {
        if (next < max) {
            next = max;
        } else if (next > min) {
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
                // As in the parent, the onScroll distances since the last frame are applied together.
                if (enabled && scrolling && delta != 0) {
                    changeItemsPosition();
                    callListener();
                }
            }

            @Override
            public void reset() {
            }
        };
    }

    @Override
    protected IOnSceneTouchListener getSceneTouchListener() {
        return new IOnSceneTouchListener() {
            @Override
            public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        firstTouch = pSceneTouchEvent.getY();
                        break;
                    case TouchEvent.ACTION_UP:
                        // A start and end at the same y counts as going up. A release advances
                        // only for drags between LANDSCAPE_SHIFT_MIN and half a page height, both
                        // inclusive.
                        goingUp = pSceneTouchEvent.getY() >= firstTouch;
                        // a drag longer than half a page already ends closest to the next page
                        doGoToNextOne = Math.abs(pSceneTouchEvent.getY() - firstTouch) <= (maxSize / 2) ? Math.abs(pSceneTouchEvent.getY() - firstTouch) >= LANDSCAPE_SHIFT_MIN : false;
                        firstTouch = 0;
                        break;
                }

                // The flags are set before the detector sees the release, because its finish
                // callback runs doPaging, which reads them.
                return scrollDetector.onSceneTouchEvent(pScene, pSceneTouchEvent);
            }
        };
    }

    @Override
    protected ScrollDetector.IScrollDetectorListener getScrollDectectorListener(final ScrollDetector.IScrollDetectorListener scrollDetectorListener) {
        return new ScrollDetector.IScrollDetectorListener() {
            @Override
            public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
                scrolling = true;
                delta = 0;
                if (scrollDetectorListener != null) {
                    scrollDetectorListener.onScrollStarted(pScollDetector, pPointerID, pDistanceX, pDistanceY);
                }
            }

            @Override
            public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
                // Only the vertical distance is added up; the horizontal distance is just
                // forwarded.
                delta += pDistanceY;
                if (scrollDetectorListener != null) {
                    scrollDetectorListener.onScroll(pScollDetector, pPointerID, pDistanceX, pDistanceY);
                }
            }

            @Override
            public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
                // Clearing scrolling first stops the update handler from moving items while the
                // snap animation runs.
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

    @Override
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

    @Override
    protected IEntityModifier getPagingEntityModifier(float pFromY, float pToY) {
        // A 0.2-second y animation; each item's finish calls callListener, which announces a page
        // only when it has changed.
        return new MoveYModifier(0.2f, pFromY, pToY, new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                callListener();
            }
        });
    }
}
