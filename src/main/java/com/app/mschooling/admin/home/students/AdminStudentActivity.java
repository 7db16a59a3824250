/*
 * Host activity whose frame_container receives every admin student screen, starting with the
 * student list.
 */
package com.app.mschooling.admin.home.students;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.students.list_details.AdminStudentsListFragment;

/**
 * Hosts the admin's student screens, starting with the student list.
 */
public class AdminStudentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_student);
        // This first fragment is not put on the back stack, so back from the list finishes the
        // activity. Screens opened later with fragmentSwitching pop back to the list.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new AdminStudentsListFragment()).commit();
    }
}
