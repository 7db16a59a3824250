/*
 * Hosts the teacher admin screens. It loads the activity_admin_student layout, places
 * AdminTeacherDashBoardFragment into frame_container, and keeps isKeyPadOpen in step with the soft
 * keyboard through a KeyboardVisibilityEvent listener.
 */
package com.app.mschooling.admin.home.teacher;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.mschooling.R;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class AdminTeacherActivity extends AppCompatActivity {

    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static AdminTeacherActivity context;
    boolean isKeyPadOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_admin_student);

        context = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new AdminTeacherDashBoardFragment()).commit();

        KeyboardVisibilityEvent.setEventListener(
                this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        isKeyPadOpen = isOpen;
                    }
                });
    }
}
