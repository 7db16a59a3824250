/*
 * Chooses the home content from the stored role and carries the options menu shared by all roles.
 * The admin role gets clickable tiles: each either starts an activity or replaces the frame with a
 * new fragment on the back stack, hiding the tiles. A back-stack listener shows the tiles again
 * once that stack is empty. Every other role gets TeacherHomeFragment in the frame. Logout clears
 * the stored user and preferences and restarts at the login screen in a new task.
 */
package com.app.mschooling.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.students.AdminStudentActivity;
import com.app.mschooling.admin.home.teacher.AdminTeacherActivity;
import com.app.mschooling.base.BaseActivity;
import com.app.mschooling.menu.AboutUsActivity;
import com.app.mschooling.menu.profile.MyProfileActivity;
import com.app.mschooling.menu.profile.ProfileUpdateFragment;
import com.app.mschooling.menu.setting.SchoolInfoActivity;
import com.app.mschooling.menu.setting.base.SettingActivity;
import com.app.mschooling.menu.setting.class_list.ClassListFragment;
import com.app.mschooling.teacher.home.TeacherHomeFragment;
import com.app.mschooling.user.LoginActivity;
import com.app.mschooling.utils.AppUser;
import com.app.mschooling.utils.LocalRepositories;
import com.app.mschooling.utils.Preferences;
import com.common.constant.Common;

/**
 * Home of the logged-in user: the admin's tiles, or the teacher and student home; the menu is the
 * same for every role.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Any role other than admin, teacher, student or empty, takes this branch. The early
        // return means no tile clicks and no back-stack listener are set for those roles.
        if (!Preferences.getInstance(this).getROLE().equals(Common.Role.ADMIN.value())) {
            findViewById(R.id.adminTiles).setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new TeacherHomeFragment()).commit();
            return;
        }
        // Each Intent is built once here and started again on every tap. Tiles given null use the
        // fragment class instead.
        tile(R.id.students, new Intent(this, AdminStudentActivity.class), null);
        tile(R.id.addStudent, null, ProfileUpdateFragment.class);
        tile(R.id.teachers, new Intent(this, AdminTeacherActivity.class), null);
        tile(R.id.classes, null, ClassListFragment.class);
        tile(R.id.settings, new Intent(this, SettingActivity.class), null);
        // The tiles show again once the last fragment shown over them is closed.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The count reaches 0 only when every fragment opened from a tile has been popped,
                // because each one is added to the back stack.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    findViewById(R.id.adminTiles).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A tile opens its activity, or shows a new instance of its fragment over the tiles.
     */
    void tile(int id, final Intent intent, final Class<? extends Fragment> fragment) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (intent != null) {
                    startActivity(intent);
                } else {
                    // The tiles are hidden before the replace. The back-stack listener set in
                    // onCreate is what brings them back.
                    findViewById(R.id.adminTiles).setVisibility(View.GONE);
                    // Fragment.instantiate makes a fresh instance through the class's no-argument
                    // constructor on every tap, so no state carries over from an earlier visit.
                    getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, Fragment.instantiate(HomeActivity.this, fragment.getName()))
                            .addToBackStack(null).commit();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are told apart by their titles only, so these strings must stay identical to the
        // ones compared in onOptionsItemSelected.
        menu.add("Profile");
        menu.add("School Info");
        menu.add("About Us");
        menu.add("Logout");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String title = item.getTitle().toString();
        if (title.equals("Profile")) {
            startActivity(new Intent(this, MyProfileActivity.class));
        } else if (title.equals("School Info")) {
            startActivity(new Intent(this, SchoolInfoActivity.class));
        } else if (title.equals("About Us")) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else {
            // Both the in-memory user and the saved copy are reset, and role, school id and base
            // URL are blanked, so nothing from this user remains in these stores.
            AppUser.setAppUser(null);
            LocalRepositories.saveAppUser(this, new AppUser());
            Preferences preferences = Preferences.getInstance(this);
            preferences.setROLE("");
            preferences.setSchoolId("");
            preferences.setBaseUrl("");
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the current task's activities, so Back
            // from the login screen cannot return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        // Returns true for every item, so each selection is treated as handled here.
        return true;
    }
}
