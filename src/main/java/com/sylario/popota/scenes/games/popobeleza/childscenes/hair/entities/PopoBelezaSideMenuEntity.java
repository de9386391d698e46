/*
 * Builds a side toolbar for the hair scene that slides in and out. It holds a background, a toggle
 * tab sticking out past the background's right edge, six tool buttons stacked vertically, and a
 * color picker that slides out beside them. create must run first, because it builds every child
 * and registers the toggle and tool buttons as touch areas on the scene. Opening and closing move
 * this whole entity along x, while the picker moves on its own inside it. Whether the picker is
 * open is read from its x position, not from a flag. Tool clicks, chosen colors and open/close
 * changes go out through PopoBelezaSideMenuListener.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.entities;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.PopoBelezaHairScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.makeup.utils.ARGB;
import com.sylario.popota.utils.C;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class PopoBelezaSideMenuEntity extends Entity implements PopoBelezaColorPicker.ColorPickerOnClickListener
{
    private static final float SLIDE_DURATION = 0.5f;
    private static final float SLIDE_IN_COLOR_BAR_DURATION = 0.5f;
    private static final float SLIDE_OUT_COLOR_BAR_DURATION = 0.1f;
    /**
     * The toggle tab's y is C.TEXTURE_HEIGHT minus this value.
     */
    private static final float TOGGLE_VERTICAL_OFFSET = RC.C(300);
    /**
     * Width of background left in view when closed, because the closed x is -backgroundWidth +
     * MENU_BORDER.
     */
    private static final float MENU_BORDER = RC.C(5);
    /**
     * The hidden picker sits at -COLOR_PICKER_OFFSET at the start, or at -backgroundWidth -
     * COLOR_PICKER_OFFSET after closing; both are negative, so isColorPickerOpen stays false.
     */
    private static final float COLOR_PICKER_OFFSET = RC.C(100);

    /**
     * Set as soon as a slide starts, not when it finishes, so it reflects the requested state
     * rather than the on-screen position.
     */
    private boolean isOpen;
    private Sprite backgroundSprite;
    private ButtonSprite toggleButtonSprite;
    private Sprite toggleButtonArrowSprite;
    private List<ButtonSprite> buttonsSpriteList;
    private PopoBelezaColorPicker colorPicker;
    /**
     * With a null listener the toggle tab does nothing and button, open and close events are
     * skipped.
     */
    private PopoBelezaSideMenuListener fListener;
    private Scene scene;
    private Entity colisionEntity;

    /**
     * Must be called once before any other method, since every field it sets is null until then;
     * children attached later draw on top of earlier ones.
     */
    public void create(VertexBufferObjectManager vertexBufferObjectManager, PopoBelezaHairScene scene, PopoBelezaSideMenuListener listener)
    {
        this.scene = scene;
        this.fListener = listener;

        // Creates and add the background
        backgroundSprite = new Sprite(0f, 0f, ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_bg), vertexBufferObjectManager);
        // The sprite is placed by its center, so x = width/2 puts its left edge at the entity's x
        // and y = TEXTURE_HEIGHT/2 spans the full height.
        backgroundSprite.setPosition(backgroundSprite.getWidth() / 2f, C.TEXTURE_HEIGHT / 2);
        isOpen = false;

        // creates the toggle button
        toggleButtonSprite = new ButtonSprite(0, 0, ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_button), vertexBufferObjectManager);
        // The tab sits just past the background's right edge, so it stays in view after the menu
        // slides left to close.
        toggleButtonSprite.setPosition(backgroundSprite.getWidth() + (toggleButtonSprite.getWidth() / 2f), C.TEXTURE_HEIGHT - TOGGLE_VERTICAL_OFFSET);
        toggleButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener()
        {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                // proceedToToggle lets the listener veto the toggle; when it returns false, no
                // sound plays and the menu stays where it is.
                if (fListener != null && fListener.proceedToToggle())
                {
                    ResourceManager.getSoundManager().playSound(R.string.menu_sound_press);
                    toggle();
                }
            }
        });

        toggleButtonArrowSprite = new Sprite(toggleButtonSprite.getX(), toggleButtonSprite.getY(), ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_button_arrow), vertexBufferObjectManager);
        // -180 marks the closed state; open sets 0 and close sets -180 again.
        toggleButtonArrowSprite.setRotation(-180.0f);

        // Creates the buttons
        buttonsSpriteList = new ArrayList<ButtonSprite>();
        // List order sets both the vertical order and the id sent to onButtonClicked, so tool6
        // gets id 0 and the lowest y, and tool1 gets id 5. Each button takes tiles 0 and 1 of its
        // tiled region.
        buttonsSpriteList.add(new ButtonSprite(0.0f, 0.0f, ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool6)).getTextureRegion(0), ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool6)).getTextureRegion(1), vertexBufferObjectManager));
        buttonsSpriteList.add(new ButtonSprite(0.0f, 0.0f, ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool5)).getTextureRegion(0), ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool5)).getTextureRegion(1), vertexBufferObjectManager));
        buttonsSpriteList.add(new ButtonSprite(0.0f, 0.0f, ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool4)).getTextureRegion(0), ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool4)).getTextureRegion(1), vertexBufferObjectManager));
        buttonsSpriteList.add(new ButtonSprite(0.0f, 0.0f, ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool3)).getTextureRegion(0), ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool3)).getTextureRegion(1), vertexBufferObjectManager));
        buttonsSpriteList.add(new ButtonSprite(0.0f, 0.0f, ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool2)).getTextureRegion(0), ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool2)).getTextureRegion(1), vertexBufferObjectManager));
        buttonsSpriteList.add(new ButtonSprite(0.0f, 0.0f, ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool1)).getTextureRegion(0), ((TiledTextureRegion)ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_toolbar_hair_tool1)).getTextureRegion(1), vertexBufferObjectManager));

        attachChild(backgroundSprite);
        attachChild(toggleButtonSprite);
        attachChild(toggleButtonArrowSprite);

        // Gap size: the height left after six button heights and an RC.C(200) margin is split into
        // seven equal gaps. For example, height 1000, buttons 100 tall and a margin of 200 give
        // (1000 - 800) / 7 ≈ 28.6. Reads the first button's height, so the list must not be empty.
        float posY = (C.TEXTURE_HEIGHT - (buttonsSpriteList.get(0).getHeight() * buttonsSpriteList.size() + RC.C(200))) / (float)(buttonsSpriteList.size() + 1);

        float posX = backgroundSprite.getWidth()/2;
        float height = buttonsSpriteList.get(0).getHeight();

        for (int i = 0; i < buttonsSpriteList.size(); i++)
        {
            // Button i is centered at RC.C(100) + gap + height/2 + i*(height + gap). With the
            // numbers above and RC.C(100)=100, button 0 sits at about 178.6 and button 1 at about
            // 307.1.
            buttonsSpriteList.get(i).setPosition(posX, RC.C(100) + posY + (height / 2f) + (i * (height + posY)));
            attachChild(buttonsSpriteList.get(i));
            // Buttons get clicks only through the scene's touch areas, so each one is registered
            // here.
            scene.registerTouchArea(buttonsSpriteList.get(i));
            registerOnClickListener(buttonsSpriteList.get(i), i);
        }

        scene.registerTouchArea(toggleButtonSprite);

        // Creates and setup the color picker
        colorPicker = new PopoBelezaColorPicker(scene, vertexBufferObjectManager, this);
        // Starts at a negative x, hidden behind the background, so isColorPickerOpen reports
        // closed.
        colorPicker.setPosition(-COLOR_PICKER_OFFSET, C.TEXTURE_HEIGHT / 2);
        attachChild(colorPicker);

        // Starts closed, with only MENU_BORDER of the background left in view, matching isOpen =
        // false.
        setX(-backgroundSprite.getWidth() + MENU_BORDER);

        colisionEntity = new Entity(getX(), C.TEXTURE_HEIGHT / 2, backgroundSprite.getWidth(), C.TEXTURE_HEIGHT);
    }

    public void dispose()
    {
        this.backgroundSprite = null;
        this.toggleButtonArrowSprite = null;
        this.toggleButtonSprite = null;
        this.buttonsSpriteList.clear();
    }

    public boolean isOpen()
    {
        return this.isOpen;
    }

    public void toggle()
    {
        if (!this.isOpen)
        {
            open();
        }
        else
        {
            close();
        }
    }

    public void open()
    {
        if (!this.isOpen)
        {
            this.isOpen = true;
            if (this.toggleButtonArrowSprite != null)
            {
                this.toggleButtonArrowSprite.setRotation(0.0f);
            }
            // Slides from the current x, so reversing mid-slide continues from wherever the menu
            // is. Target 0 puts the background's left edge at the screen edge.
            this.registerEntityModifier(new MoveXModifier(SLIDE_DURATION, this.getX(), 0f));
            if (this.fListener != null)
            {
                this.fListener.onMenuOpen();
            }
        }
    }

    public void close()
    {
        if (this.isOpen)
        {
            this.isOpen = false;
            if (this.toggleButtonArrowSprite != null)
            {
                this.toggleButtonArrowSprite.setRotation(-180.0f);
            }
            this.registerEntityModifier(new MoveXModifier(SLIDE_DURATION, this.getX(), -backgroundSprite.getWidth() + MENU_BORDER));
            if (this.fListener != null)
            {
                this.fListener.onMenuClosed();
            }
            // Closing the menu also retracts the picker, which shows the toggle tab again.
            this.closeColorPicker();
        }
    }

    public void openCloseColorPicker()
    {
        if (isColorPickerOpen())
        {
            closeColorPicker();
        }
        else
        {
            openColorPicker();
        }
    }

    /**
     * The toggle tab is hidden and disabled while the picker is out, so the tab cannot slide the
     * menu shut underneath it.
     */
    public void openColorPicker()
    {
        if (!isColorPickerOpen())
        {
            hideBackButton();
            // Target x = backgroundWidth + pickerWidth/2 puts the picker's left edge at the
            // background's right edge; the elastic ease overshoots and then settles.
            this.colorPicker.registerEntityModifier(new MoveXModifier(SLIDE_IN_COLOR_BAR_DURATION, this.colorPicker.getX(), backgroundSprite.getWidth() + this.colorPicker.getWidth() / 2f, EaseElasticOut.getInstance()));
        }
    }

    public void closeColorPicker()
    {
        if (isColorPickerOpen())
        {
            showBackButton();
            // Slides out in 0.1 s against 0.5 s for sliding in, ending at a negative x past the
            // starting position.
            this.colorPicker.registerEntityModifier(new MoveXModifier(SLIDE_OUT_COLOR_BAR_DURATION, this.colorPicker.getX(), -backgroundSprite.getWidth() - COLOR_PICKER_OFFSET));
        }
    }

    /**
     * Any positive x counts as open, so during a slide the answer follows the picker's current
     * position, not its target.
     */
    private boolean isColorPickerOpen()
    {
        return this.colorPicker.getX() > 0;
    }

    private void showBackButton()
    {
        this.toggleButtonArrowSprite.setVisible(true);
        this.toggleButtonSprite.setVisible(true);
        this.toggleButtonSprite.setEnabled(true);
    }

    private void hideBackButton()
    {
        this.toggleButtonArrowSprite.setVisible(false);
        this.toggleButtonSprite.setVisible(false);
        this.toggleButtonSprite.setEnabled(false);
    }

    private void resetButtons()
    {
        // show every button in its unselected tile
        for (ButtonSprite item : buttonsSpriteList)
        {
            item.setCurrentTileIndex(0);
        }
    }

    private void registerOnClickListener(final ButtonSprite button, final int id)
    {
        button.setOnClickListener(new ButtonSprite.OnClickListener()
        {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY)
            {
                // Resets every button before marking the clicked one, so only one tool shows tile
                // 1 at a time; id is the list index captured at registration.
                resetButtons();
                button.setCurrentTileIndex(1);
                if (fListener != null)
                {
                    fListener.onButtonClicked(id);
                }
            }
        });
    }

    @Override
    public void onChooseColor(ARGB color)
    {
        this.fListener.onColorPicked(color);
    }

    // Hit test done by hand on the x range instead of using this.colisionEntity
    @Override
    public boolean contains(float pX, float pY)
    {
        // A closed menu claims no points, not even on its visible border strip.
        if (!this.isOpen)
            return false;

        if (isColorPickerOpen())
        {
            // With the picker out, the range widens by the picker's width; pY is never checked.
            return pX > 0 && pX < backgroundSprite.getWidth() + this.colorPicker.getWidth();
        }

        return pX > 0 && pX < backgroundSprite.getWidth();
    }

    /**
     * proceedToToggle is asked before each toggle-tab click takes effect; onColorPicked receives
     * each color chosen in the picker.
     */
    public static interface PopoBelezaSideMenuListener
    {
        void onButtonClicked(int id);

        void onColorPicked(ARGB color);

        void onMenuOpen();

        void onMenuClosed();

        boolean proceedToToggle();
    }
}
