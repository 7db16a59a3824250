/*
 * Turns a picker's activity result into a Bitmap.
 */
package com.app.mschooling.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

public class ImagePicker {

    /**
     * The picture a gallery pick returned, or null when nothing was picked.
     */
    public static Bitmap getImageFromResult(Context context, int resultCode, Intent data) throws FileNotFoundException {
        // A cancelled result, a missing Intent or an Intent without a URI gives null; a URI that
        // cannot be opened throws FileNotFoundException, and data that is no image decodes to
        // null.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return null;
        return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(data.getData()));
    }
}
