/*
 * Lays out a list of equal-width entities in a horizontal ring under this entity and lets the user
 * drag it with scene touches. The scene touch listener records where each gesture starts and ends,
 * then passes the event to a ScrollDetector, whose callbacks add every horizontal scroll distance
 * to delta. Once per frame, the update handler applies delta to each item, and an item pushed past
 * one end of [minX, maxX] reappears at the other end. When a gesture ends and paging is on,
 * doPaging animates the items into whole slots. The current page is the index of the item sitting
 * at x == 0, and an optional listener hears each change.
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

public class HorizontalCircularSlider extends Entity {
    protected Scene scene;
    protected List<Entity> items;
    /**
     * Wrap bounds set by init; their span maxX - minX always equals items.size() * itemSize, so an
     * item wrapped past one end re-enters at the matching distance from the other end.
     */
    private float maxX;
    private float minX;
    /**
     * Scroll distance collected by onScroll and not yet applied; changeItemsPosition consumes it
     * and sets it back to 0.
     */
    protected float delta;
    protected boolean paging;
    /**
     * Slot width, taken from the first item only; all spacing and wrapping assume every item has
     * this width.
     */
    protected float itemSize;
    /**
     * Set on each touch-up by comparing the up position with firstTouch, and an up at the same x
     * as the down counts as going left.
     */
    protected boolean goingLeft;
    protected float firstTouch;
    protected float lastTouch;
    protected boolean enabled = true;
    protected boolean scrolling;
    protected boolean doGoToNextOne;
    protected IUpdateHandler updateHandler;
    protected IOnSceneTouchListener onSceneTouchListener;
    protected ScrollDetector scrollDetector; 
    protected ScrollDetector.IScrollDetectorListener scrollDetectorListener;
    
    protected SliderOnPageChangedListener onPageChangedListener;
    /**
     * Last page reported to onPageChangedListener; getCurrentPage falls back to this value
     * whenever no item sits exactly at x == 0.
     */
    private int currentPage = 0;
    
    //--------------------------------------------------------------------------------------------
  	private static final int LANDSCAPE_SHIFT_MIN = 100; //minimum swipe distance to advance to the next item (landscape)
	private static final int PORTRAIT_SHIFT_MIN = 150; //minimum swipe distance to advance to the next item (portrait)
  	
  	//--------------------------------------------------------------------------------------------

    public HorizontalCircularSlider(List<Entity> items, Scene scene){
    	this(items, scene, null, null);
    }

    /**
     * The ScrollDetector is built even for an empty list, but with null or no items init is
     * skipped, so no update handler or touch listener is registered and dragging has no effect.
     */
    public HorizontalCircularSlider(List<Entity> items, Scene scene, ScrollDetector.IScrollDetectorListener scrollDetectorListener, SliderOnPageChangedListener _onPageChangedListener) {
        this.scene = scene;
        
        this.scrollDetectorListener = scrollDetectorListener;
        this.onPageChangedListener = _onPageChangedListener;
        scrollDetector = new ScrollDetector(getScrollDectectorListener(scrollDetectorListener));
        
        if( null == items || 0 >= items.size() ){
        	this.items = new LinkedList<Entity>();
        }
        else{
        	this.items = items;
        	init();
        }
    }

    /**
     * Paging is off by default, and without it a drag leaves the items wherever the last scroll
     * put them.
     */
    public void enablePaging(){
        this.paging = true;
    }

    public void disbalePaging(){
        this.paging = false;
    }

    /**
     * With 5 items 100 wide: maxX = 100 * (2 + 1) = 300 and minX = 100 * (-5 / 2) = -200, so the
     * items get x = 0, 100, 200, then -200 and -100, and item 0 starts at x == 0 as page 0.
     */
    protected void init(){
        float halfedItemsSize;
        
        Entity firstItem = items.get(0);
        itemSize = firstItem.getWidth();
        halfedItemsSize = (items.size() / 2 +  items.size() % 2);
        maxX = items.get(0).getWidth() * halfedItemsSize;
        halfedItemsSize = (-items.size()/2);
        minX = (items.get(0).getWidth() * halfedItemsSize);
        
        
        for(int i=0; i < items.size(); ++i){
        	Entity item = items.get(i);
        	// Detaching first lets an item that already belongs to another entity be moved under
        	// the slider.
        	if(item.hasParent()){
        		item.detachSelf();
        	}
            this.attachChild(item);
            item.setY(0);
            if( itemSize * i < maxX ){
            	item.setX(itemSize * i);
            }
            else{
            	item.setX(itemSize * ( i - items.size() ));
            }
        }
        
        this.updateHandler = getUpdateHandler();
        this.onSceneTouchListener = getSceneTouchListener();

        // setOnSceneTouchListener replaces any touch listener the scene already had.
        scene.registerUpdateHandler(updateHandler);
        scene.setOnSceneTouchListener(onSceneTouchListener);
    }
    
    /**
     * Unregisters the frame handler and clears the scene's touch listener; afterwards items is
     * null, so getCurrentPage returns the cached currentPage.
     */
    public void destroy(){
    	scene.unregisterUpdateHandler(updateHandler);
        scene.setOnSceneTouchListener(null);
        scrollDetector = null;
        
        items = null;
        scene = null;
    }
    
    /**
     * The match is an exact float comparison, so during a drag or an animation it usually finds no
     * item and returns the cached page.
     */
    public int getCurrentPage(){
    	if( null != items && 0 != items.size() ){
    		// the current page is the item sitting at x == 0
    		for (Entity item : items) {
    			if( 0 == item.getX() ){
    				return items.indexOf(item);
    			}
    		}
    	}
    	return currentPage;
    }

    /**
     * Applies the pending delta once to every item and then clears it, so the same distance is not
     * applied on the next frame.
     */
    protected void changeItemsPosition(){
        for(int i=0; i < items.size();++i){
            Entity item = items.get(i);
            float nextX = (item.getX() + this.delta);
            nextX = getNext(nextX, maxX, minX);
            item.setX(nextX);
        }
        this.delta = 0;
    }

    /**
     * Starts from the leftmost item and animates the items, in wrapping index order, to the slots
     * minX, minX + itemSize and onward; with 5 items 100 wide, the item two places after the
     * leftmost ends at x == 0.
     */
    protected void doPaging(){
        Entity closestItem = items.get(0);
        int closestItemIndex = 0;

        for(int i=1; i < items.size(); ++i){
        	Entity item = items.get(i);
        	if(item.getX() < closestItem.getX()){
        		closestItem = item;
        		closestItemIndex = i;
        	}
        }

        float distanceTraveled = Math.abs( lastTouch - firstTouch );
        
        // A rightward drag of at least PORTRAIT_SHIFT_MIN or half an item, whichever is smaller,
        // moves the item before the leftmost one to minX, so the snap shifts the row one slot
        // right; a shorter rightward drag snaps back to the earlier layout, while a left drag that
        // pushed the old leftmost item past minX has already made the next item leftmost, so the
        // snap completes a step left.
        if( !goingLeft && ( distanceTraveled >= PORTRAIT_SHIFT_MIN || distanceTraveled >= itemSize/2 )  ){
	        closestItemIndex = ((closestItemIndex - 1 + items.size()) % items.size());
	        Entity item = items.get(closestItemIndex); 
	        item.setX(minX);
        }
        
        Entity item;
        for(int i=0; i < items.size(); ++i){
            int index = (closestItemIndex  + i) % items.size();
            item = items.get(index);
            item.registerEntityModifier(getPagingEntityModifier(item.getX(), minX + (itemSize * i)));
        }
    }

    /**
     * Wraps once by the span: with max 300 and min -200, 320 becomes -180 and -210 becomes 290.
     */
    protected float getNext(float next, float max, float min){
        if( next > max ){
            next = (min + (next - max));
        } else if ( next < min ){
            next = (max + (next - min));
        }
        return next;
    }

    private IUpdateHandler getUpdateHandler(){
        return new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Movement is applied only while a scroll is in progress and the slider is
                // enabled, and callListener then checks whether an item now sits at x == 0.
                if(enabled && scrolling){
                    if(delta != 0){
                        // All onScroll deltas accumulated since the last frame are applied
                        // together.
                        changeItemsPosition();
                        callListener();
                    }
                }
            }

            @Override
            public void reset() {
            }
        };
    }

    protected IOnSceneTouchListener getSceneTouchListener(){
        return new IOnSceneTouchListener() {
            @Override
            public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
                switch(pSceneTouchEvent.getAction()){
                case TouchEvent.ACTION_DOWN:
                	// firstTouch is recorded on down and read on up, then reset to 0 once the up
                	// has been handled.
                	firstTouch = pSceneTouchEvent.getX();
                	break;
                // goingLeft and lastTouch are set before this event reaches the scroll detector,
                // whose finish callback runs doPaging, so paging reads the values of the gesture
                // that just ended.
                case TouchEvent.ACTION_UP:
                	goingLeft = pSceneTouchEvent.getX() <= firstTouch;
                	
                	float distanceTraveled = Math.abs(pSceneTouchEvent.getX() - firstTouch);
                	
                	doGoToNextOne = distanceTraveled <= itemSize/2;
                	doGoToNextOne = doGoToNextOne && distanceTraveled >= PORTRAIT_SHIFT_MIN;
                	lastTouch = pSceneTouchEvent.getX();
                }
                boolean handled = scrollDetector.onSceneTouchEvent(pScene, pSceneTouchEvent);
                if( TouchEvent.ACTION_UP == pSceneTouchEvent.getAction() ){
                	firstTouch = 0;
                }
                return handled;
            }
        } ;
    }

    protected ScrollDetector.IScrollDetectorListener getScrollDectectorListener(
            final ScrollDetector.IScrollDetectorListener scrollDetectorListener) {
        return new ScrollDetector.IScrollDetectorListener() {

            @Override
            public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
                // Stopping any running snap animations keeps them from moving items while the
                // finger is dragging them.
                scrolling = true;
                HorizontalCircularSlider.this.delta = 0;
                for(Entity item : items){
                    item.clearEntityModifiers();
                }
                if( null != scrollDetectorListener ){
                    scrollDetectorListener.onScrollStarted(pScollDetector, pPointerID, pDistanceX, pDistanceY);
                }
            }

            @Override
            public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) {
            	
            	// A positive pDistanceX moves the items right; the distance is only collected here
            	// and is applied by the update handler on the next frame.
            	HorizontalCircularSlider.this.delta += pDistanceX;
            	
                if( null != scrollDetectorListener ){
                    scrollDetectorListener.onScroll(pScollDetector, pPointerID, pDistanceX, pDistanceY);
                }
            }

            @Override
            public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
                                         float pDistanceX, float pDistanceY) {
                // Clearing scrolling stops the frame updates; any delta still unapplied stays in
                // the field until the next scroll start resets it.
                scrolling = false;
                if(paging){
                    doPaging();
                }
                if( null != scrollDetectorListener ){
                    scrollDetectorListener.onScrollFinished(pScollDetector, pPointerID, pDistanceX, pDistanceY);
                }
            }
        };
    }
    
    /**
     * Runs on each frame with movement and at the end of each item's snap animation, so one snap
     * of n items can call it n times, but the listener fires only when the page index differs from
     * currentPage.
     */
    protected void callListener(){
    	if( null != onPageChangedListener && currentPage != getCurrentPage()){
    		currentPage = getCurrentPage();
    		onPageChangedListener.onPageChanged(currentPage);
    	}
    }

    /**
     * Moves the item from fromX to toX over 0.2 seconds, then checks whether the page changed.
     */
    protected IEntityModifier getPagingEntityModifier(float fromX, float toX) {
        return new MoveXModifier(0.2f, fromX, toX, new IEntityModifier.IEntityModifierListener() {

            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                callListener();
            }
        });
    }

    /**
     * Receives the index in items of the item that now sits at x == 0.
     */
    public static interface SliderOnPageChangedListener{
    	void onPageChanged(int _currentPage);
    }
}
