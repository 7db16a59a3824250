/*
 * Teacher dashboard with two tiles: tapping teacher_list opens AdminTeacherFilterListFragment, and
 * tapping add_teacher opens AddTeacherManualFragment. Both switches go through the inherited
 * fragmentSwitching.
 */
package com.app.mschooling.admin.home.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.teacher.addUpdate.AddTeacherManualFragment;
import com.app.mschooling.admin.home.teacher.filter.AdminTeacherFilterListFragment;
import com.app.mschooling.base.BaseFragmentAction;

import org.greenrobot.eventbus.Subscribe;

public class AdminTeacherDashBoardFragment extends BaseFragmentAction {

    LinearLayout teacher_list, add_teacher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_teacher_dashboard, container, false);
        teacher_list = view.findViewById(R.id.teacher_list);
        add_teacher = view.findViewById(R.id.add_teacher);

        // The inherited toolbarClick sets up the toolbar with this title.
        toolbarClick(view, "Teacher Dashboard");

        teacher_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new fragment instance is created on every tap, so no screen state is carried
                // over from an earlier visit.
                fragmentSwitching(new AdminTeacherFilterListFragment());
            }
        });

        add_teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the list tile, creating a fresh AddTeacherManualFragment each time.
                fragmentSwitching(new AddTeacherManualFragment());
            }
        });

        return view;
    }

    /**
     * Receives String events posted on the bus and does nothing with them.
     */
    @Subscribe
    public void timeout(String message) {

    }
}
