/*
 * Checks that the about screen renders its text as HTML: escaped line breaks become real ones, no
 * raw tags remain, bold markup turns into eleven StyleSpans, and the contacts view starts with the
 * phone number, then the mail line.
 */
package com.app.mschooling.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.network.BaseTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutUsActivityTest extends BaseTest {

    @Test
    public void aboutTextIsShownAsHtml() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Spanned about = (Spanned) ((TextView) a.findViewById(R.id.about)).getText();
        String text = about.toString();
        assertTrue(text, text.contains("\n1. Useful") && text.contains("On-site & On-Line"));
        assertTrue(text, !text.contains("<b>") && !text.contains("\\n"));
        // Counting StyleSpans over the whole text shows that each bold tag became a span.
        assertEquals(11, about.getSpans(0, text.length(), StyleSpan.class).length);
        assertTrue(((TextView) a.findViewById(R.id.contacts)).getText().toString().startsWith("+915550100000\ncontact@"));
    }
}
