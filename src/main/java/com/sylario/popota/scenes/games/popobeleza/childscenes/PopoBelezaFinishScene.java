/*
 * Shows the finished PopoBeleza picture inside a frame and offers home, restart, share and
 * download buttons, each reporting its press to a PopoBelezaFinishListener. create builds
 * everything, and it calls resetScreenShot before laying out the buttons because the share
 * button's position is derived from the frame's height. Share and download both copy the file
 * whose path the prefs manager recorded as the last picture taken. Share hands its copy to an
 * ACTION_SEND chooser, while download copies it and asks the media scanner to index it.
 * resetScreenShot clears the alreadySaved flag whenever a picture is loaded, and every message to
 * the user is a Toast posted to the UI thread.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.utils.C;

import java.io.File;
import java.io.IOException;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.FileUtils;
import org.andengine.util.adt.align.HorizontalAlign;

public class PopoBelezaFinishScene extends Scene {

    /*******************************************************************************************************************
     *                                      Constants and Callbacks
     ******************************************************************************************************************/

    public interface PopoBelezaFinishListener {
        void onHomeButtonClicked();
        void onRestartButtonClicked();
        void onDownloadButtonClicked();
        void onShareButtonClicked();
    }

    /**
     * Gap between the edges of neighbouring buttons in the button row, via RC.C(50).
     */
    private static final float BUTTONS_HORIZONTAL_OFFSET = RC.C(50);
    /**
     * Gap between a button's lower edge and its label's upper edge.
     */
    private static final float BUTTONS_LBLS_VERTICAL_OFFSET = RC.C(20);

    /*******************************************************************************************************************
     *                                                  Attributes
     ******************************************************************************************************************/

    private VertexBufferObjectManager vertexBufferObjectManager;
    private PopoBelezaFinishListener listener;
    /**
     * Kept for string lookups, toasts, broadcasts and starting the share chooser after create
     * returns.
     */
    private Activity activity;
    
    private TiledTextureRegion homeButtonRegion;
    private TiledTextureRegion restartButtonRegion;
    private TiledTextureRegion downloadButtonRegion;
    private TiledTextureRegion shareButtonRegion;

    private ButtonSprite homeButton;
    private ButtonSprite restartButton;
    private ButtonSprite downloadButton;
    private ButtonSprite shareButton;

    private Text restartText;
    private Text shareText;
    private Text downloadText;

    /**
     * Parent of the screenshot and the frame; both sit at its (0,0), so moving this entity moves
     * the whole framed picture.
     */
    private Entity picture;
    private Sprite frame;
    private Sprite screenShot;

    /**
     * Set only after a save fully succeeds. A failed save leaves it false so the user can try
     * again; once set, later presses only show the "already saved" toast until a new picture is
     * shown.
     */
    private boolean alreadySaved;

    /*******************************************************************************************************************
     *                                              Constructor and Methods
     ******************************************************************************************************************/

    public PopoBelezaFinishScene(PopoBelezaFinishListener listener){

        this.listener = listener;

    }

    /**
     * The manager is stored before resetScreenShot runs, because that method reads the field to
     * build its sprites.
     */
    public void create(VertexBufferObjectManager vertexBufferObjectManager, final Activity activity){

        this.vertexBufferObjectManager = vertexBufferObjectManager;
        this.activity = activity;

        //Background
        setBackground(new SpriteBackground(new Sprite(C.TEXTURE_WIDTH/2, C.TEXTURE_HEIGHT/2,
                ResourceManager.getInstance().getTextureRegion(R.string.popobeleza_finish_bg),
                vertexBufferObjectManager)));

        //Picture where the image is going to be
        picture = new Entity();
        // Centre of the framed picture: the screen middle horizontally and RC.C(100f) above the
        // vertical middle, since y grows upward.
        picture.setPosition(C.TEXTURE_WIDTH/2, C.TEXTURE_HEIGHT/2 + RC.C(100f));
        // picture is attached before resetScreenShot fills it. resetScreenShot must run next
        // because frame is null until then and the share button's layout reads frame.getHeight().
        attachChild(picture);

        //Reset the actual screenshot
        resetScreenShot();
        
        //Load home button
        homeButtonRegion = (TiledTextureRegion) ResourceManager.getInstance().
                getTextureRegion(R.string.popobeleza_btn_home);
        homeButton = new ButtonSprite(0, 0,
                homeButtonRegion.getTextureRegion(0), homeButtonRegion.getTextureRegion(1),
                vertexBufferObjectManager);
        // Places the button near the top-left corner: its centre is one button width from the left
        // edge and one height below the top, leaving half a button of margin on each side.
        homeButton.setPosition(homeButton.getWidth(), C.TEXTURE_HEIGHT - homeButton.getHeight());
        homeButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                listener.onHomeButtonClicked();
            }
        });
        registerTouchArea(homeButton);
        attachChild(homeButton);

        //Share button
        shareButtonRegion = (TiledTextureRegion) ResourceManager.getInstance().
                getTextureRegion(R.string.popobeleza_finish_btn_share);
        shareButton = new ButtonSprite(0,0, shareButtonRegion.getTextureRegion(0),
                shareButtonRegion.getTextureRegion(1), vertexBufferObjectManager);
        // The centre x matches the picture, and y puts the button's top edge half a button height
        // below the frame's bottom edge; a picture at 740 with a 600-high frame (bottom at 440)
        // and a 120-high button gives a centre of 320 and a top edge of 380.
        shareButton.setPosition(picture.getX(), picture.getY() -
                frame.getHeight()/2f - shareButton.getHeight());
        shareButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                // Any failure while sharing (no saved path, copy error, no activity to handle the
                // chooser) shows the error toast. The listener is still notified below.
                try{
                    sharePicture();
                }catch (Exception e){
                    // Toasts may only be shown from the UI thread, so the message is posted there
                    // whichever thread delivered the click.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, activity.getString(R.string.popobeleza_image_save_error), Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                listener.onShareButtonClicked();
            }
        });
        registerTouchArea(shareButton);
        attachChild(shareButton);

        //Share text
        shareText = new Text(0,0,
                ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_26_WHITE),
                activity.getString(R.string.popobeleza_share_lbl), vertexBufferObjectManager);
        // The label sits below the button by half the button, half the label and
        // BUTTONS_LBLS_VERTICAL_OFFSET, so its top edge is exactly that offset under the button's
        // bottom edge.
        shareText.setPosition(shareButton.getX(), shareButton.getY() - shareButton.getHeight()/2f -
                shareText.getHeight()/2f - BUTTONS_LBLS_VERTICAL_OFFSET);
        shareText.setHorizontalAlign(HorizontalAlign.CENTER);
        attachChild(shareText);

        //Download button
        downloadButtonRegion = (TiledTextureRegion) ResourceManager.getInstance().
                getTextureRegion(R.string.popobeleza_finish_btn_download);
        downloadButton = new ButtonSprite(0,0, downloadButtonRegion.getTextureRegion(0),
                downloadButtonRegion.getTextureRegion(1), vertexBufferObjectManager);
        // Placed right of share by one download width plus the gap; with equal widths this leaves
        // BUTTONS_HORIZONTAL_OFFSET between their edges.
        downloadButton.setPosition(shareButton.getX() + downloadButton.getWidth() +
                BUTTONS_HORIZONTAL_OFFSET, shareButton.getY());
        downloadButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                // Only an unsaved picture is copied; repeat presses after a success skip
                // savePicture entirely.
                if(!alreadySaved){
                    try {
                        savePicture();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, activity.getString(R.string.popobeleza_image_save_success), Toast.LENGTH_SHORT).show();
                            }
                        });
                        alreadySaved = true;
                    } catch (Exception e) {
                        alreadySaved = false;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, activity.getString(R.string.popobeleza_image_save_error), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
                else{
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, activity.getString(R.string.popobeleza_image_save_already), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // Reached on every press, whether the picture was just saved, failed to save or
                // was already saved.
                listener.onDownloadButtonClicked();
            }
        });
        registerTouchArea(downloadButton);
        attachChild(downloadButton);

        //Download text
        downloadText = new Text(0,0,
                ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_26_WHITE),
                activity.getString(R.string.popobeleza_download_lbl), vertexBufferObjectManager);
        downloadText.setPosition(downloadButton.getX(), downloadButton.getY() - downloadButton.getHeight()/2f -
                downloadText.getHeight()/2f - BUTTONS_LBLS_VERTICAL_OFFSET);
        downloadText.setHorizontalAlign(HorizontalAlign.CENTER);
        attachChild(downloadText);
        
        //Restart button
        restartButtonRegion = (TiledTextureRegion) ResourceManager.getInstance().
                getTextureRegion(R.string.popobeleza_finish_btn_restart);
        restartButton = new ButtonSprite(0,0, restartButtonRegion.getTextureRegion(0),
                restartButtonRegion.getTextureRegion(1), vertexBufferObjectManager);
        // Mirror of the download button on the left side of share.
        restartButton.setPosition(shareButton.getX() - restartButton.getWidth() -
                BUTTONS_HORIZONTAL_OFFSET, shareButton.getY());
        restartButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite buttonSprite, float v, float v2) {
                listener.onRestartButtonClicked();
            }
        });
        registerTouchArea(restartButton);
        attachChild(restartButton);

        //Restart text
        restartText = new Text(0,0,
                ResourceManager.getInstance().getFont(R.string.HelveticaNeueLTProCn_26_WHITE),
                activity.getString(R.string.popobeleza_restart_lbl), vertexBufferObjectManager);
        restartText.setPosition(restartButton.getX(), restartButton.getY() - restartButton.getHeight()/2f -
                restartText.getHeight()/2f - BUTTONS_LBLS_VERTICAL_OFFSET);
        restartText.setHorizontalAlign(HorizontalAlign.CENTER);
        attachChild(restartText);

    }

    /*******************************************************************************************************************
     *                                                 Public Methods
     ******************************************************************************************************************/

    @Override
    public void dispose(){

        // Drops the scene's references to its regions, sprites and texts; alreadySaved, listener
        // and activity keep their values.
        homeButtonRegion = null;
        restartButtonRegion = null;
        downloadButtonRegion = null;
        shareButtonRegion = null;

        homeButton = null;
        restartButton = null;
        downloadButton = null;
        shareButton = null;

        restartText = null;
        shareText = null;
        downloadText = null;

        picture = null;
        frame = null;
        screenShot = null;

    }

    /*******************************************************************************************************************
     *                                                 Private Methods
     ******************************************************************************************************************/

    public void resetScreenShot(){

        // A new picture starts unsaved.
        alreadySaved = false;
        // Detaches the previous screenshot and frame, if any, so repeated calls leave exactly one
        // pair inside picture.
        if(screenShot != null){
            picture.detachChild(screenShot);
            screenShot = null;
        }

        if(frame != null){
            picture.detachChild(frame);
            frame = null;
        }

        // Built at (0,0) inside picture, so the frame is centred on it, and the screenshot copies
        // that position.
        frame = new Sprite(0, 0, ResourceManager.getInstance().
        getTextureRegion(R.string.popobeleza_finish_frame), vertexBufferObjectManager);
        // Uses whatever texture getPopoBelezaFinalPictureBitmapTexture returns at the moment of
        // the call.
        screenShot = new Sprite(frame.getX(), frame.getY(),
                ResourceManager.getInstance().getPopoBelezaFinalPictureBitmapTexture(),
                vertexBufferObjectManager);
        // Stretched to the frame's width and height whatever the bitmap's own size, so the two
        // axes can scale by different amounts.
        screenShot.setWidth(frame.getWidth());
        screenShot.setHeight(frame.getHeight());
        // The screenshot is attached before the frame because children draw in attach order, which
        // puts the frame over the image.
        picture.attachChild(screenShot);
        picture.attachChild(frame);

    }

    /**
     * Copies the last picture out of the temporary folder under a new extension, then opens a
     * chooser with an ACTION_SEND intent carrying that copy plus a subject and a text. An
     * IOException from the copy propagates before the chooser is started.
     */
    private void sharePicture() throws IOException {

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/png");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.popobeleza_facebook_inicio_description));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.facebook_share_popobeleza_inicio_message));

        //Where to store temporary png
        String sourcePath = ResourceManager.getPrefsManager().loadLastPictureTaken();
        // String.replace removes every occurrence of the folder text, not only the first; if the
        // text does not occur, this step leaves the path unchanged.
        String destinationPath = sourcePath.replace(activity.getString(R.string.popofun_temp_folder), "");
        // Every ".png" in the path, including any in folder names, becomes the share extension, so
        // this copy has a different name from the one savePicture writes whenever that extension
        // differs.
        destinationPath = destinationPath.replace(".png", activity.getString(R.string.popobeleza_share_intent_file_extension));

        //Copy file
        File sourceFile = new File(sourcePath);
        File destinationFile = new File(destinationPath);
        FileUtils.copyFile(sourceFile, destinationFile);

        // The receiving app is given a file Uri for the copy through EXTRA_STREAM.
        Uri screenshotUri = Uri.fromFile(destinationFile);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

        //Let the user choose an app to share the stored picture with
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.popobeleza_share_intent)));

    }

    /**
     * Copies the last picture to the same path with the temporary folder text removed, keeping the
     * .png name, then registers the copy with the media scanner. If the copy throws, addToGallery
     * is not reached.
     */
    private void savePicture() throws IOException {
        //Where to store the png
        String sourcePath = ResourceManager.getPrefsManager().loadLastPictureTaken();
        String destinationPath = sourcePath.replace(activity.getString(R.string.popofun_temp_folder), "");

        //Copy file
        File sourceFile = new File(sourcePath);
        File destinationFile = new File(destinationPath);
        FileUtils.copyFile(sourceFile, destinationFile);

        //Add to the gallery
        addToGallery(destinationPath);
    }

    /**
     * Broadcasts a media-scanner request for the file so gallery apps can list it; the call
     * returns without waiting for the scan.
     */
    private void addToGallery(String filePath)
    {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(filePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        activity.sendBroadcast(mediaScanIntent);
    }

}
