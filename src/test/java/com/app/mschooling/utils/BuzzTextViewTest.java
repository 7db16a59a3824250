/*
 * Builds two different activities and checks that their text views and an edit text hold the very
 * Typeface instance that TypefaceCache returns for code 1. This shows the font is loaded once and
 * reused across screens.
 */
package com.app.mschooling.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.common.complain.ComplaintActivity;
import com.app.mschooling.menu.AboutUsActivity;
import com.app.mschooling.network.BaseTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BuzzTextViewTest extends BaseTest {

    @Test
    public void typefaceCodeReachesTheCacheAndIsReused() {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Activity complaint = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        // assertSame rather than equals proves that the views hold the cached object itself.
        Object typeface = TypefaceCache.get(about.getAssets(), 1);
        assertNotNull(typeface);
        assertSame(typeface, ((TextView) about.findViewById(R.id.title)).getTypeface());
        assertSame(typeface, ((TextView) about.findViewById(R.id.about)).getTypeface());
        assertSame(typeface, ((BuzzEditText) complaint.findViewById(R.id.description)).getTypeface());
    }
}
