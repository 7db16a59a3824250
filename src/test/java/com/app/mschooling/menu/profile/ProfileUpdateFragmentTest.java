package com.app.mschooling.menu.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.students.StudentScreens;
import com.app.mschooling.admin.home.students.list_details.AdminStudentListAdapter;

import org.junit.Test;

public class ProfileUpdateFragmentTest extends StudentScreens {

    @Test
    public void addStudentFormAddsAStudentTheListShows() {
        home();
        click(R.id.addStudent);
        type(R.id.firstName, "Kiran");
        type(R.id.lastName, "Joshi");
        type(R.id.mobile, "9876500007");
        click(R.id.class_layout);
        answer(new Intent().putExtra("class", "CLASS 4,C4"));
        click(R.id.submit);
        runNetwork();
        assertEquals("Student added successfully with enrolment id 0000007", message());
        yes();
        assertEquals(View.VISIBLE, home.findViewById(R.id.adminTiles).getVisibility());
        students();
        assertEquals("Kiran CLASS 4", AdminStudentListAdapter.filteredList.get(3).getfName() + " " + AdminStudentListAdapter.filteredList.get(3).getClazz());
    }
}
