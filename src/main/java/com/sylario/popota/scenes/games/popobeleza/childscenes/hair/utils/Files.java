/*
 * Builds the path of the popobelezahair folder inside the app's temp folder, creates that
 * directory if needed, and returns the path with its trailing slash.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.utils;

import com.sylario.popota.managers.resourcesManager.ResourceManager;

import java.io.File;

public class Files {
    public static final String SAVE_FOLDER_FINAL = "/popobelezahair/";

    public static String getPopoBelezaHairFilesDir() {
        String popoBelezaDirectory = ResourceManager.getAppTempFolder() + SAVE_FOLDER_FINAL;

        File directory = new File(popoBelezaDirectory);

        // mkdirs also creates any missing parent folders, and the path is returned whether or not
        // creation succeeded.
        if (!directory.exists()) {
            directory.mkdirs();
        }

        return popoBelezaDirectory;
    }
}
