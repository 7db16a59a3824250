/*
 * Base class for admin settings tests. It logs the admin in and builds the home activity from the
 * intent that login returns. The current activity is kept in screen, so every helper acts on
 * whatever screen is in front. Taps made through click drain the network with runNetwork, so
 * assertions see loaded data. beforeTheLoad stops short of that. texts flattens a view tree into
 * one string so a whole list can be compared at once.
 */
package com.app.mschooling.menu.setting.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.home.HomeActivity;
import com.app.mschooling.network.BaseTest;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Admin screens opened from the admin home; a tall screen shows every row. */
@Config(qualifiers = "h2000dp")
public abstract class SettingTest extends BaseTest {
    protected HomeActivity home;
    /**
     * The activity that every helper searches with findViewById. home() sets it to the home
     * activity, and open() replaces it with the SettingActivity.
     */
    protected AppCompatActivity screen;

    protected void home() {
        // The intent that login returns is the one LoginActivity started, so HomeActivity starts
        // as it would after a real login.
        screen = home = Robolectric.buildActivity(HomeActivity.class, login("0000001", "admin123")).setup().get();
    }

    /** The Settings tile, then the row's screen with its load run. */
    protected void open(int row) {
        home();
        home.findViewById(R.id.settings).performClick();
        // The intent started by the Settings tile is taken and built by hand, because Robolectric
        // records started activities but does not launch them.
        screen = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        click(row);
    }

    protected void click(int id) {
        screen.findViewById(id).performClick();
        runNetwork();
    }

    /** Opens the row's screen; its load is left for the next click. */
    protected void beforeTheLoad(int row) {
        screen.findViewById(row).performClick();
        // Idling only the main looper runs the tap's UI work. The started service intents stay
        // queued until the next runNetwork.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types, clicks add; toast: the refusal expected, if any. */
    protected void add(int field, String text, String toast) {
        ((TextView) screen.findViewById(field)).setText(text);
        click(R.id.add);
        if (toast != null) assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    protected String texts(int id) {
        return texts(screen.findViewById(id));
    }

    String texts(View v) {
        // Each TextView adds its text plus "|". Groups are walked depth-first in child order, and
        // other views add nothing. For example, a row holding "CLASS 1" and "First standard" gives
        // "CLASS 1|First standard|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        String s = "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /** Checks the latest dialog's message and clicks its OK. */
    protected void ok(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // After OK is clicked, runNetwork runs any call that the dialog's button starts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runNetwork();
    }
}
