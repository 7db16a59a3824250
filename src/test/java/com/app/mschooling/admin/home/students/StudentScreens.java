/*
 * Base for tests of the admin's student screens: helpers open HomeActivity already logged in, move
 * on to the student list, and then act on whichever activity is in front. host is that activity
 * and controller drives its lifecycle; every helper reads views from host, so a step that changes
 * screens must update both. Robolectric starts no activity by itself, so each step builds the next
 * activity from the intent the previous one started.
 */
package com.app.mschooling.admin.home.students;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.home.HomeActivity;
import com.app.mschooling.network.BaseTest;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

/** The admin's student screens, opened as a user does. */
public abstract class StudentScreens extends BaseTest {
    protected HomeActivity home;
    protected Activity host;
    protected ActivityController<? extends Activity> controller;

    protected void home() {
        // HomeActivity is built from the intent that BaseTest's login gives for the admin account,
        // so it opens as it would after a real login.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class, login("0000001", "admin123")).setup();
        controller = c;
        host = home = c.get();
    }

    protected void students() {
        click(R.id.students);
        // Builds the student list from the intent HomeActivity started on the click; the list data
        // arrives only after runNetwork.
        controller = Robolectric.buildActivity(AdminStudentActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        host = controller.get();
        runNetwork();
    }

    /** Row 0 is 0000003 (protected), row 1 is 0000005. */
    protected View row(int position) {
        idle();
        // Idling first lets the RecyclerView lay out; a position that is not bound has no holder,
        // and reading its itemView then fails.
        return ((RecyclerView) host.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    protected void openDetails(int position) {
        home();
        students();
        row(position).performClick();
        runNetwork();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(int id) {
        host.findViewById(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    protected void type(int id, String text) {
        ((TextView) host.findViewById(id)).setText(text);
    }

    /** The picker's result; the host is paused while the picker is in front, as on a device. */
    protected void answer(Intent data) {
        // Takes the request the host last started for a result; the request is consumed, so each
        // answer matches one start.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        // With this order onActivityResult runs before onResume, which form code may rely on.
        controller.pause();
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, data);
        controller.resume();
        idle();
    }

    /** Writes a real picture to the file; from here on, a file that is no picture decodes to nothing. */
    protected byte[] photo(File file) throws IOException {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // A blank 16 by 16 PNG; its bytes are returned so that a test can compare them with the
        // file the app stores later.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", file);
        return Files.readAllBytes(file.toPath());
    }

    /** The bitmap the form previews. */
    protected Bitmap preview() {
        return ((BitmapDrawable) ((ImageView) host.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    /** The latest dialog other than the progress one. */
    protected AlertDialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back from the newest shown dialog, skipping progress dialogs; the first other
        // dialog is cast to AlertDialog, and with none the answer is null.
        for (int i = shown.size() - 1; i >= 0; i--) if (!(shown.get(i) instanceof ProgressDialog)) return (AlertDialog) shown.get(i);
        return null;
    }

    protected String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    protected void yes() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The network step lets a call started by the button finish before the next check.
        runNetwork();
    }

    /** The Snackbar's text; then lets it go. */
    protected String snackbar() {
        idle();
        String text = ((TextView) host.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
        // Moving the main looper clock on five seconds lets the Snackbar time out, so the next
        // read finds a new Snackbar rather than this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return text;
    }
}
