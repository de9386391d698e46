/*
 * Implements a vertical color bar with a picker marker that the user drags to choose a color. Move
 * events on the bar clamp the marker's y between two limits. A pixel is then read from a bitmap of
 * the bar at its middle column, and the resulting ARGB value goes to the listener. The four static
 * limits are written by each instance's construction, so every instance shares the values from the
 * most recent one. The whole entity starts at the hidden x position, to the left of x = 0.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.entities;

import android.graphics.Bitmap;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.PopoBelezaHairScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.makeup.utils.ARGB;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopoBelezaColorPicker extends Entity {

    /**
     * These are static, so building a second picker overwrites the limits the first one uses in
     * movePicker.
     */
    private static float COLOR_BAR_SHOW_X;
    private static float COLOR_BAR_HIDE_X;
    private static float MAX_VERTICAL_PICKER_SCROLL;
    private static float MIN_VERTICAL_PICKER_SCROLL;

    private Sprite colorBarSprite;
    private Sprite colorPickerSprite;

    /**
     * Called on every accepted move without a null check, so drags need a non-null listener.
     */
    private ColorPickerOnClickListener listener;
    private Bitmap colorBarSample;

    public PopoBelezaColorPicker(PopoBelezaHairScene scene, VertexBufferObjectManager vertexBufferObjectManager, ColorPickerOnClickListener listener) {
        this.listener = listener;

        createColorPicker(scene, vertexBufferObjectManager);
    }


    //======================================================================
    //-------------------CREATES THE COLOR PICKER--------------------------
    //======================================================================
    private void createColorPicker(PopoBelezaHairScene scene, VertexBufferObjectManager vertexBufferObjectManager) {
        //Loads a bitmap to sample colors from
        colorBarSample = ResourceManager.getInstance().loadColorBarForPixelSampling();

        //Bar upon which the color picker will move
        colorBarSprite = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_color_bar), vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only move events are consumed; down and up events return false.
                boolean isTouched = false;

                if (pSceneTouchEvent.isActionMove() == true) {
                    movePicker(pSceneTouchEvent);
                    isTouched = true;
                }

                return isTouched;
            }
        };

        //Sets the position of the color bar
        colorBarSprite.setPosition(colorBarSprite.getWidth() / 2, colorBarSprite.getHeight() / 2);

        //Registers the color bar as touch area
        scene.registerTouchArea(colorBarSprite);

        // Read before setWidth at the end of this method, so it holds the entity's width at that
        // moment rather than the bar's width.
        COLOR_BAR_SHOW_X = getWidth();
        // A negative bar width places the whole bar just left of x = 0.
        COLOR_BAR_HIDE_X = -colorBarSprite.getWidth();

        setPosition(COLOR_BAR_HIDE_X, 0);

        //Color picker will move on the bar
        colorPickerSprite = new Sprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_color_bar_picker), vertexBufferObjectManager);

        // The marker stays between these limits. For example, a bar 400 high and a marker 40 high
        // allow y from 40 to 360.
        MAX_VERTICAL_PICKER_SCROLL = (colorBarSprite.getHeight() - colorPickerSprite.getHeight());
        MIN_VERTICAL_PICKER_SCROLL = (colorPickerSprite.getHeight());

        colorPickerSprite.setPosition(colorBarSprite.getWidth() / 2, colorBarSprite.getHeight() / 2);

        attachChild(colorBarSprite);
        attachChild(colorPickerSprite);

        setWidth(colorBarSprite.getWidth());
        setHeight(colorBarSprite.getHeight());

        pickColor(colorPickerSprite.getY());
    }

    //======================================================================
    //-------------------HANDLES THE COLOR PICKER MOVEMENT-----------------
    //======================================================================
    private void movePicker(TouchEvent pSceneTouchEvent) {
        // The touch's scene y is compared directly with limits that come from the bar's height.
        float pickPositionY = pSceneTouchEvent.getY();
        if (pickPositionY > MAX_VERTICAL_PICKER_SCROLL) {
            pickPositionY = MAX_VERTICAL_PICKER_SCROLL;
        } else if (pickPositionY < MIN_VERTICAL_PICKER_SCROLL) {
            pickPositionY = MIN_VERTICAL_PICKER_SCROLL;
        }
        // Only y changes, so the marker stays on the bar's centre column.
        colorPickerSprite.setPosition(colorPickerSprite.getX(), pickPositionY);

        //Calls the event listeners
        listener.onChooseColor(this.pickColor(colorPickerSprite.getY()));
    }

    private ARGB pickColor(float pY) {
        ARGB sampledColor;
        try {
            // Reads the middle column at row height minus pY. For example, a bitmap 400 high and
            // pY = 100 read row 300.
            int sampledColorInt = colorBarSample.getPixel(colorBarSample.getWidth() / 2, (int) (colorBarSample.getHeight() - pY));
            // The unsigned shift keeps alpha in the range 0–255; a signed shift of the top byte
            // would give a negative value.
            int A = (sampledColorInt & 0xff000000) >>> 24;
            int R = (sampledColorInt & 0xff0000) >> 16;
            int G = (sampledColorInt & 0xff00) >> 8;
            int B = (sampledColorInt & 0xff) >> 0;
            sampledColor = new ARGB(A, R, G, B);
        } catch (Exception e) {
            sampledColor = new ARGB(0, 0, 0, 0);
        }
        return sampledColor;
    }

    public interface ColorPickerOnClickListener {
        void onChooseColor(ARGB color);
    }

}
