/*
 * Static helpers that name picture files and place them on storage.
 */
package com.app.mschooling.utils;

import android.os.Environment;

import com.app.mschooling.network.ThisApp;

import java.io.File;
import java.util.Random;

public class Helper {

    /**
     * A random seven-digit name for an uploaded image.
     */
    public static String getRandom() {
        // nextInt gives 0 to 9999999 and %07d pads to seven digits, so 42 becomes 0000042; two
        // calls can give the same name.
        return String.format("%07d", new Random().nextInt(10000000));
    }

    /**
     * The file a camera picture is written to, in the app's pictures folder.
     */
    public static File getOutputMediaFile(int type, String name) {
        File dir = ThisApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, name + ".jpg");
    }
}
