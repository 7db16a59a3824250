/*
 * Drives the admin's student edit form end to end: changing fields, picking an address and a
 * picture, checking the form's rules, and seeing the result on the details screen and in the
 * stored AppUser. Each test opens the details of list row 1 and taps edit, so the form starts
 * filled with that student. Screens the form asks for are answered through StudentScreens.answer,
 * because nothing here starts them for real.
 */
package com.app.mschooling.admin.home.students.add_update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.admin.address.AddressPickerActivity;
import com.app.mschooling.admin.home.students.AdminStudentActivity;
import com.app.mschooling.admin.home.students.StudentScreens;
import com.app.mschooling.utils.Helper;
import com.app.mschooling.utils.LocalRepositories;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

public class AdminUpdateStudentFragmentTest extends StudentScreens {

    @Test
    public void updateReachesServerAndDetailsShowIt() throws Exception {
        openDetails(1);
        click(R.id.edit);
        assertEquals("Arjun", text(R.id.firstName));
        type(R.id.firstName, "Arun");
        click(R.id.location_icon);
        // The address picker is built on its own, and its result intent is handed to the waiting
        // form as if the form had started it.
        AddressPickerActivity picker = Robolectric.buildActivity(AddressPickerActivity.class).setup().get();
        ((TextView) picker.findViewById(R.id.address)).setText("1 New Road");
        picker.findViewById(R.id.done).performClick();
        answer(shadowOf(picker).getResultIntent());
        click(R.id.captureImage);
        GridView sheet = host.getWindow().getDecorView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        // Item 0 of the sheet expects a result Intent that carries a URI, which the next lines
        // supply.
        sheet.performItemClick(null, 0, 0);
        File photo = new File(host.getFilesDir(), "photo.jpg");
        // One byte, not an image; it still decodes here because photo(), which makes such files
        // decode to nothing, is not called in this test.
        Files.write(photo.toPath(), new byte[]{7});
        answer(new Intent().setData(Uri.fromFile(photo)));
        click(R.id.submit);
        runNetwork();
        yes();
        // The details screen shows the new first name with the unchanged last name.
        assertEquals("Arun Patil", text(R.id.name));
        assertEquals("1 New Road", text(R.id.address));
        click(R.id.edit);
        click(R.id.submit);
        runNetwork();
        yes();
        // the photo is kept by a later update
        assertTrue(LocalRepositories.getAppUser(host).getStudentResponseList().getStudentResponseList().get(0).getFirebase().getUrl().startsWith("file:"));
        // Tapping the photo opens a viewer titled with the student's name.
        click(R.id.image);
        assertEquals("Arun Patil", text(R.id.title));
    }

    @Test
    public void cameraPictureFromThePhotoTapReachesTheRecord() throws Exception {
        openDetails(1);
        click(R.id.edit);
        // a finger on the word beside the image, which has a viewer of its own
        ViewGroup capture = host.findViewById(R.id.captureImage);
        View word = capture.getChildAt(2);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down followed by an up, one pixel inside the word in the layout's coordinates, is
            // a tap delivered through the layout rather than a direct click call.
            capture.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, word.getLeft() + 1, word.getTop() + 1, 0));
        }
        idle();
        ((GridView) host.getWindow().getDecorView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list)).performItemClick(null, 1, 1);
        AdminUpdateStudentFragment form = (AdminUpdateStudentFragment) ((AdminStudentActivity) host).getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Writes the picture where the form expects the camera's output, found from the form's
        // imageName.
        byte[] picture = photo(Helper.getOutputMediaFile(1, form.imageName));
        answer(new Intent());
        assertNotNull(preview());
        click(R.id.submit);
        runNetwork();
        yes();
        String url = LocalRepositories.getAppUser(host).getStudentResponseList().getStudentResponseList().get(0).getFirebase().getUrl();
        // The stored URL is a file URI whose file holds exactly the camera picture's bytes.
        assertArrayEquals(picture, Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()));
    }

    @Test
    public void formChecksInOrderAndClassResult() {
        openDetails(1);
        click(R.id.edit);
        type(R.id.firstName, " ");
        type(R.id.lastName, "");
        type(R.id.mobile, "98765");
        type(R.id.clazz, "");
        String[] fixes = {"First Name Should not be blank", "Last Name Should not be blank", "Enter valid mobile number", "Select Class"};
        int[] fields = {R.id.firstName, R.id.lastName, R.id.mobile};
        // Each submit shows only the first failing rule, and the loop then fixes that field, so
        // the next submit reaches the next rule.
        for (int i = 0; i < 4; i++) {
            click(R.id.submit);
            assertEquals(fixes[i], snackbar());
            // The fixed mobile number is padded with spaces, so it passes only if the form trims
            // before its check.
            if (i < 3) type(fields[i], i == 2 ? " 9876500005 " : "A");
        }
        click(R.id.class_layout);
        answer(new Intent().putExtra("class", "CLASS 9"));
        // A class answer without a comma is ignored, and the field stays empty.
        assertEquals("", text(R.id.clazz));
        click(R.id.class_layout);
        answer(new Intent().putExtra("class", "CLASS 4,C4"));
        // CLASS 4,C4 splits at the comma into the shown name and the classId.
        assertEquals("CLASS 4", text(R.id.clazz));
        assertEquals("C4", ((AdminUpdateStudentFragment) ((AdminStudentActivity) host).getSupportFragmentManager().findFragmentById(R.id.frame_container)).classId);
        // No service start is pending, so none of the refused submits reached the server.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
