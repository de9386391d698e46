/*
 * Turns a JSON list of strand descriptions into Cabelo objects, and saves the current strands back
 * as JSON. load reads either a bundled asset chosen by hairId or the hair.json that write
 * produced, builds each strand with a random curvy tile and the given listener, and returns the
 * list. Asset values pass through RC.C, while the saved file already holds the strands' own values
 * and is used as read.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes;

import android.app.Activity;

import com.sylario.android.utils.BlissStringUtils;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.PopoBelezaHairScene;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.xml.CabeloItem;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.utils.Files;
import com.sylario.popota.utils.PopoFunLogger;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopoBelezaHairConfiguration {

    /**
     * Folder within the app's assets holding the numbered starting layouts.
     */
    private static final String CONFIG_PATH = "configs/games/popobeleza/";

    public static ArrayList<Cabelo> load (PopoBelezaHairScene scene, Activity activity, Engine engine,
                                          VertexBufferObjectManager vertexBufferObjectManager,
                                          TiledTextureRegion hair0AnimatedTiledRegion,
                                          Cabelo.IOnHairWasCutListener onHairWasCutListener,
                                          boolean isBackFromMakeUp,
                                          int hairId) {
        try {
            String config;

            // When isBackFromMakeUp is true the saved hair.json is read instead of the asset
            // config<hairId>.json.
            if (isBackFromMakeUp)
                config = BlissStringUtils.inputStreamToString(new FileInputStream(
                        Files.getPopoBelezaHairFilesDir() + "hair.json"));
            else {
                config = BlissStringUtils.getStringFromAssets(activity, CONFIG_PATH + "config" + hairId + ".json");
            }

            // Transformando o texto em obj
            CabeloItem[] hairsConfig = new Gson().fromJson(config, CabeloItem[].class);

            // Random engine
            Random random = new Random();

            // Stays null if Gson yields no array, and the method then returns null, as it does on
            // an IOException.
            ArrayList<Cabelo> newHairs = null;

            if (hairsConfig != null) {
                // Any failure while building, such as build rejecting a null region, ends the
                // loop; the strands built so far are still returned.
                try {
                    // Inicializando ArrayList
                    newHairs = new ArrayList<Cabelo>(hairsConfig.length);

                    // Foreach cabelo
                    for (CabeloItem cabeloItem : hairsConfig){
                        // Random number between curvyHairStartIndex and curvyHairEndIndex
                        int hair0Tile = random.nextInt(scene.curvyHairEndIndex - scene.curvyHairStartIndex) + scene.curvyHairStartIndex;

                        Cabelo newHair = null;
                        
                        // Angle and colour are used as stored in both cases; only position and
                        // scale pass through RC.C for asset configs.
                        newHair = new Cabelo.Builder(scene,
                                isBackFromMakeUp ? cabeloItem.getPosX() : RC.C(cabeloItem.getPosX()),
                                isBackFromMakeUp ? cabeloItem.getPosY() : RC.C(cabeloItem.getPosY()),
                                hair0AnimatedTiledRegion,
                                vertexBufferObjectManager)
                                .angle(cabeloItem.getAngle())
                                .color(cabeloItem.getColor())
                                .scale(isBackFromMakeUp ? cabeloItem.getScale() : RC.C(cabeloItem.getScale()))
                                .behind(cabeloItem.isBehind())
                                .currentTileIndex(hair0Tile)
                                .build();
                        // Every strand shares the one listener passed in.
                        newHair.setOnHairWasCutListener(onHairWasCutListener);
                        newHairs.add(newHair);
                    }
                } catch (Exception e) {
                    PopoFunLogger.e("popofun", "loadConfig - create hairs failed at some point", e);
                }
            }

            return newHairs;
        } catch (IOException e) {
            PopoFunLogger.e("popofun", "loadConfig", e);
            return null;
        }
    }

    /**
     * Positions are rounded to whole numbers and the colour is stored as opaque "#FFRRGGBB". load
     * uses the saved positions and scale as they are.
     */
    public static void write (Activity activity, ArrayList<Cabelo> hairs) {
        try {
            ArrayList<CabeloItem> hairsItems = new ArrayList<CabeloItem>();
            // Each channel is truncated after multiplying by 255, so 0.5 becomes 127, written as
            // 7F; the colour's alpha is not saved.
            for (Cabelo hair : hairs) {
                String red = String.format("%02X", (int)(hair.getColor().getRed() * 255));
                String green = String.format("%02X", (int)(hair.getColor().getGreen() * 255));
                String blue = String.format("%02X", (int)(hair.getColor().getBlue() * 255));
                CabeloItem hairItem = new CabeloItem();
                hairItem.setPosX(Math.round(hair.getPosX()));
                hairItem.setPosY(Math.round(hair.getPosY()));
                hairItem.stringColor = "#FF" + red + green + blue;
                // Scale and angle are saved unrounded.
                hairItem.setScale(hair.getScale());
                hairItem.setAngle(hair.getAngle());
                hairItem.isBehind = hair.isBehind();
                hairsItems.add(hairItem);
            }

            // Gson serialises the CabeloItem fields, including the directly assigned stringColor
            // and isBehind.
            String config = new Gson().toJson(hairsItems);

            // Writes to the same path load reads when isBackFromMakeUp is true; FileOutputStream
            // replaces any earlier content.
            File f = new File(Files.getPopoBelezaHairFilesDir() + "hair.json");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(config.getBytes(Charset.forName("UTF8")));
            fo.close();
        } catch (Exception e) {
            // Failures are only logged, so the caller is not told the save did not happen.
            PopoFunLogger.e("popofun", "writeConfig", e);
        }
    }

    private static void reconfigHair (Activity activity, ArrayList<CabeloItem> new_hairs, int config) {
        for (CabeloItem item : new_hairs) {
            item.setPosY(1280 - item.getPosY());
        }

        String configStr = new Gson().toJson(new_hairs);

        try {
            File f = new File(Files.getPopoBelezaHairFilesDir() + "config" + config + ".xml");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(configStr.getBytes(Charset.forName("UTF8")));
            fo.close();
        } catch (Exception e) {
            PopoFunLogger.d("TESTING", "========> ERROR <=========");
        }
    }

}
