/*
 * Drives the add student form from the admin home end to end: names, mobile, a class given through
 * the picker's reply, and a camera photo for the file the form names. After submit and
 * confirmation, the fourth row of the student list must carry the new name and class. Its picture
 * URL must point to a file holding exactly the photo's bytes.
 */
package com.app.mschooling.menu.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.students.StudentScreens;
import com.app.mschooling.admin.home.students.list_details.AdminStudentListAdapter;
import com.app.mschooling.utils.Helper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class ProfileUpdateFragmentTest extends StudentScreens {

    @Test
    public void addStudentFormAddsAStudentTheListShows() throws Exception {
        home();
        click(R.id.addStudent);
        type(R.id.firstName, "Kiran");
        type(R.id.lastName, "Joshi");
        type(R.id.mobile, "9876500007");
        click(R.id.class_layout);
        // The reply uses the same name, comma, id format the class picker returns.
        answer(new Intent().putExtra("class", "CLASS 4,C4"));
        click(R.id.captureImage);
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        ProfileUpdateFragment form = (ProfileUpdateFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // photo() gives the bytes placed at the form's output file for its imageName, before the
        // empty camera result arrives; they are compared with the uploaded file at the end.
        byte[] picture = photo(Helper.getOutputMediaFile(1, form.imageName));
        answer(new Intent());
        assertNotNull(preview());
        click(R.id.submit);
        runNetwork();
        assertEquals("Student added successfully with enrolment id 0000007", message());
        yes();
        assertEquals(View.VISIBLE, home.findViewById(R.id.adminTiles).getVisibility());
        students();
        assertEquals("Kiran CLASS 4", AdminStudentListAdapter.filteredList.get(3).getfName() + " " + AdminStudentListAdapter.filteredList.get(3).getClazz());
        String url = AdminStudentListAdapter.filteredList.get(3).getFirebase().getUrl();
        assertArrayEquals(picture, Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()));
    }
}
