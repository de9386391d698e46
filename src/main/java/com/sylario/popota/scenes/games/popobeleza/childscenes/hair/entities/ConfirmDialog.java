/*
 * Shows a full-screen, lightly tinted overlay with a centred message and two scaled buttons placed
 * beneath it, and reports which button was clicked to an optional listener. Clicks reach the
 * buttons only while the dialog is attached, because onAttached registers both buttons as touch
 * areas on the parent scene and onDetached removes them. The constructor loads its own font, and
 * dispose unloads it, so the dialog owns that font for its whole lifetime.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.entities;

import android.content.res.AssetManager;

import com.sylario.popota.utils.C;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class ConfirmDialog extends Rectangle {
    TextureRegion yesTextureRegion;
    TextureRegion yesPressedTextureRegion;
    TextureRegion noTextureRegion;
    TextureRegion noPressedTextureRegion;
    ButtonSprite yesButtonSprite;
    ButtonSprite noButtonSprite;
    Text messageText;
    private Font messageFont;
    Rectangle rectangle;
    Scene parentScene;
    /**
     * May stay null; both click handlers check for null and then ignore the click.
     */
    IOnDialogResultListener listener;

    public void setOnDialogResultListener(IOnDialogResultListener listener) {
        this.listener = listener;
    }

    public IOnDialogResultListener getOnDialogResultListener() {
        return listener;
    }

    public ConfirmDialog(String message, VertexBufferObjectManager vbo, FontManager fm, TextureManager tm, AssetManager am, Scene parentScene) {
        // The overlay has the full C.TEXTURE_WIDTH by C.TEXTURE_HEIGHT size, so its tint covers
        // the whole screen area.
        super(0, 0, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT, vbo);

        // An alpha of 0.2 dims what lies behind the dialog without hiding it.
        this.setColor(0.1f, 0.1f, 0.1f, 0.2f);

        rectangle = new Rectangle(0, 0, C.TEXTURE_WIDTH, C.TEXTURE_HEIGHT, vbo);
        // An alpha of 0 makes this inner full-size rectangle invisible.
        rectangle.setColor(0.1f, 0.1f, 0.1f, 0);
        attachChild(rectangle);

        yesButtonSprite = new ButtonSprite(0, 0, this.yesTextureRegion, this.yesPressedTextureRegion, vbo);
        yesButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (listener != null) {
                    listener.onYesButtonPressed();
                }
            }
        });
        yesButtonSprite.setScale(2);

        noButtonSprite = new ButtonSprite(C.TEXTURE_WIDTH - noTextureRegion.getWidth(), 0, this.noTextureRegion, this.noPressedTextureRegion, vbo);
        noButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (listener != null) {
                    listener.onNoButtonPressed();
                }
            }
        });
        noButtonSprite.setScale(2);

        attachChild(yesButtonSprite);
        attachChild(noButtonSprite);

        this.parentScene = parentScene;

        // The base path is a static FontFactory setting, so it also applies to later
        // createFromAsset calls elsewhere.
        FontFactory.setAssetBasePath("fonts/");
        BuildableBitmapTextureAtlas fontTextureAtlas = new BuildableBitmapTextureAtlas(tm, 256, 256, TextureOptions.BILINEAR);
        // The arguments are size 40 and antialiasing on; the color -1 is the packed int with every
        // bit set, which is opaque white.
        messageFont = FontFactory.createFromAsset(fm, fontTextureAtlas, am, "Rockwell-Bold.otf", 40, true, -1);

        // The font must be loaded before it can be drawn; dispose unloads it again.
        messageFont.load();
        messageText = new Text(0, C.TEXTURE_HEIGHT / 2, messageFont, message, vbo);
        messageText.setTextOptions(new TextOptions(HorizontalAlign.CENTER));
        // Rebuilds the layout with the new options, so that getWidth on the next line returns the
        // laid-out width.
        messageText.invalidateText();
        // Centres the text horizontally. For example, a screen width of 800 and a text width of
        // 300 give x = 250.
        messageText.setX((C.TEXTURE_WIDTH - messageText.getWidth()) / 2 );
        attachChild(messageText);

        // Centres the yes button on the first quarter of the width. For example, a width of 800
        // and a button width of 100 give 200 - 50 = 150.
        yesButtonSprite.setX((C.TEXTURE_WIDTH / 4) - ((yesButtonSprite.getWidth() / 2)));
        noButtonSprite.setX((C.TEXTURE_WIDTH / 2) + (C.TEXTURE_WIDTH/4) - ((yesButtonSprite.getWidth() / 2)));//manda pros 3/4 da tela

        // Both buttons share one y, 50 units past the message's y plus its height.
        yesButtonSprite.setY(messageText.getY() + messageText.getHeight() + 50);
        noButtonSprite.setY(messageText.getY() + messageText.getHeight() + 50);

    }

    @Override
    public void onAttached() {
        super.onAttached();
        // Registering on attach ties the buttons' response to the dialog being on screen.
        parentScene.registerTouchArea(yesButtonSprite);
        parentScene.registerTouchArea(noButtonSprite);
    }


    @Override
    public void onDetached() {
        // Unregisters before the superclass detach, so the parent scene reference is used while
        // the dialog is still attached.
        parentScene.unregisterTouchArea(yesButtonSprite);
        parentScene.unregisterTouchArea(noButtonSprite);
        super.onDetached();
    }

    @Override
    public void dispose() {
        messageFont.unload();
        super.dispose();
    }

    /**
     * The dialog calls one method per click, according to the button.
     */
    public interface IOnDialogResultListener {
        void onYesButtonPressed();
        void onNoButtonPressed();
    }

}
