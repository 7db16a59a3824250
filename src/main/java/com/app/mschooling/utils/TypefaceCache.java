/*
 * Memoises Typeface objects by integer code in a static map guarded by the class lock, so each
 * font asset is read once per process.
 */
package com.app.mschooling.utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each font of assets/fonts once: typeface code N is fonts/typeface_N.ttf. A code below 0
 * (unset) keeps the default typeface.
 */
public class TypefaceCache {
    static final HashMap<Integer, Typeface> cache = new HashMap<>();

    public static synchronized Typeface get(AssetManager assets, int code) {
        // Null tells the caller to keep the view's own typeface.
        if (code < 0) return null;
        Typeface typeface = cache.get(code);
        if (typeface == null) {
            // Code 2, for example, loads fonts/typeface_2.ttf; a missing asset makes
            // createFromAsset throw, and nothing is cached.
            typeface = Typeface.createFromAsset(assets, "fonts/typeface_" + code + ".ttf");
            cache.put(code, typeface);
        }
        return typeface;
    }
}
