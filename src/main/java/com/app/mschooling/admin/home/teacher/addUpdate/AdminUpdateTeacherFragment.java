/*
 * Reuses the add-teacher form for editing. The parent builds the views and listeners. This class
 * then retitles the toolbar, fills the fields from the first teacher in the locally stored app
 * user, and overrides submit so the validated form goes out as an update carrying the enrolment
 * id. The answer arrives through EventBus.
 */
package com.app.mschooling.admin.home.teacher.addUpdate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.mschooling.network.ApiCallService;
import com.app.mschooling.utils.LocalRepositories;
import com.transactions.common.Status;
import com.transactions.request.teacher.UpdateTeacherRequest;
import com.transactions.response.teacher.TeacherResponse;
import com.transactions.response.teacher.UpdateTeacherResponse;

import org.greenrobot.eventbus.Subscribe;

/**
 * The teacher form filled with the teacher whose details were shown last, sent as
 * action_update_teacher.
 */
public class AdminUpdateTeacherFragment extends AddTeacherManualFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // A second toolbarClick after the parent's call replaces the title, and rebinds edit,
        // filter and back.
        toolbarClick(view, "Update Teacher");
        // The stored teacher list must hold at least one entry, or get(0) throws.
        TeacherResponse teacher = LocalRepositories.getAppUser(getActivity()).getTeacherResponseList().getTeacherResponseList().get(0);
        enrolmentId.setText(teacher.getEnrollmentId());
        firstName.setText(teacher.getfName());
        lastName.setText(teacher.getlName());
        mobile.setText(teacher.getMobile());
        email.setText(teacher.getEmail());
        fatherName.setText(teacher.getFather());
        // When the stored gender is neither value, both buttons end unchecked and fill leaves
        // gender unset.
        male.setChecked("Male".equals(teacher.getGender()));
        female.setChecked("Female".equals(teacher.getGender()));
        dob.setText(teacher.getDob());
        address.setText(teacher.getAddress());
        return view;
    }

    @Override
    void submit() {
        // Reached from the parent's submit button after the same validation. The enrolment id,
        // which the user cannot edit, identifies the teacher to update.
        UpdateTeacherRequest request = fill(new UpdateTeacherRequest());
        request.setEnrollmentId(enrolmentId.getText().toString());
        ApiCallService.action(getActivity(), request, "action_update_teacher");
    }

    @Subscribe
    public void updateTeacher(UpdateTeacherResponse response) {
        // On success a non-cancelable dialog's "Preview" button goes back to the previous screen.
        // On failure OK only dismisses and the form stays.
        if (response.getStatus().value().equals(Status.SUCCESS.value()))
            getDialog("Success", "Preview", "Successfully Updated", "Teacher");
        else
            getDialog("Failed", response.getMessage().getMessage(), false, true);
    }
}
