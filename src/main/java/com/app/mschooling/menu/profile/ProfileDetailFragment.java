/*
 * Shows the current user's profile as read-only text. onCreateView inflates the layout, binds
 * every view in init, hides mainLayout and asks ApiCallService for the profile with the action
 * name "action_get_profile". The answer comes back as a ProfileResponse event, which getProfile
 * handles. On success getProfile reveals mainLayout and fills the text views from the admin,
 * student or teacher part of the response, picked by the role saved in Preferences. It then hides
 * the rows that role has no data for, and on a failed status it shows an error dialog instead.
 */
package com.app.mschooling.menu.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.network.ApiCallService;
import com.app.mschooling.utils.Preferences;
import com.bumptech.glide.Glide;
import com.common.constant.Common;
import com.transactions.common.Status;
import com.transactions.response.profile.ProfileResponse;

import org.greenrobot.eventbus.Subscribe;

public class ProfileDetailFragment extends BaseFragmentAction {
    /**
     * Root of the profile content. It is set GONE in onCreateView and made VISIBLE only by a
     * successful getProfile, so the fields are not shown before they are filled.
     */
    RelativeLayout mainLayout;
    ImageView image;
    TextView name;
    TextView enrolmentId;
    TextView email;
    TextView mobile;
    TextView clazz;
    TextView fatherName;
    TextView motherName;
    TextView gender;
    TextView dob;
    TextView doa;
    TextView address;
    TextView mode;
    /**
     * Holds the detailer value. Its caption is tvDetailer, which getProfile sets for each role.
     */
    TextView detailer;
    TextView status;
    TextView role;
    /**
     * Optional rows. Each LinearLayout is paired with a separate View, and the two are hidden
     * together so no stray separator is left when getProfile sets a row GONE for a role that lacks
     * that data.
     */
    LinearLayout classLayout;
    LinearLayout fatherNameLayout;
    View fatherNameLayoutView;
    LinearLayout motherNameLayout;
    View motherNameLayoutView;
    LinearLayout doaLayout;
    View doaLayoutView;
    /**
     * Caption for the detailer value. getProfile sets it to "Creater" for admins and to "Detailer"
     * for students and teachers.
     */
    TextView tvDetailer;

    /*
     * ****init****
     * access modifier - default
     * param - View
     * return - void
     * */
    void init(View view) {
        // Binds every field from the inflated view. It must run before getProfile, which writes
        // into these views. An id missing from profile_detail_fragment leaves its field null,
        // because findViewById returns null.
        mainLayout = view.findViewById(R.id.mainLayout);
        image = view.findViewById(R.id.image);
        name = view.findViewById(R.id.name);
        enrolmentId = view.findViewById(R.id.enrolmentId);
        email = view.findViewById(R.id.email);
        mobile = view.findViewById(R.id.mobile);
        clazz = view.findViewById(R.id.clazz);
        fatherName = view.findViewById(R.id.fatherName);
        motherName = view.findViewById(R.id.motherName);
        gender = view.findViewById(R.id.gender);
        dob = view.findViewById(R.id.dob);
        doa = view.findViewById(R.id.doa);
        address = view.findViewById(R.id.address);
        mode = view.findViewById(R.id.mode);
        detailer = view.findViewById(R.id.detailer);
        tvDetailer = view.findViewById(R.id.tvDetailer);
        status = view.findViewById(R.id.status);
        role = view.findViewById(R.id.role);
        classLayout = view.findViewById(R.id.classLayout);
        fatherNameLayout = view.findViewById(R.id.fatherNameLayout);
        fatherNameLayoutView = view.findViewById(R.id.fatherNameLayoutView);
        motherNameLayout = view.findViewById(R.id.motherNameLayout);
        motherNameLayoutView = view.findViewById(R.id.motherNameLayoutView);
        doaLayout = view.findViewById(R.id.doaLayout);
        doaLayoutView = view.findViewById(R.id.doaLayoutView);

    }

    /*
    * ****onCreateView****
    * access modifier - public
    * param - LayoutInflater
    * param - ViewGroup
    * param - Bundle
    * return - View
    * */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.profile_detail_fragment, container, false);
        //initialization
        init(view);
        // Hidden until getProfile gets a successful response. On failure it stays hidden behind
        // the error dialog.
        mainLayout.setVisibility(View.GONE);
        //toolbar
        toolbarClick(view, "Profile");

        // Only sends the profile request and does not wait for it. The result arrives later as a
        // ProfileResponse event handled by getProfile.
        ApiCallService.action(getActivity(), "action_get_profile");
        return view;
    }


    /*
    * ****getProfile****
    * access modifier - public
    * param - ProfileResponse
    * return - void
    * */
    @Subscribe
    public void getProfile(ProfileResponse profileResponse) {
        // Compares the value strings by reference, which holds since each status returns one
        // constant. Any other status leaves mainLayout hidden and goes to the error dialog.
        if (profileResponse.getStatus().value() == Status.SUCCESS.value()) {
            // Shown before the views are filled, but every setText below runs in this same call,
            // so the screen is complete when the method returns.
            mainLayout.setVisibility(View.VISIBLE);

            // The branch is chosen by the role stored in Preferences, not by a field of the
            // response. Any role other than admin or student falls into the last branch and reads
            // getTeacherResponse.
            if (Preferences.getInstance(getActivity()).getROLE().equals(Common.Role.ADMIN.value())) {
                // With a firebase record, Glide loads its URL into image; without one, it loads a
                // fixed default image URL. All three role branches follow the same rule.
                if (profileResponse.getAdminResponse().getFirebase() != null) {
                    Glide.with(getActivity()).load(profileResponse.getAdminResponse().getFirebase().getUrl()).into(image);
                } else {
                    Glide.with(getActivity()).load("https://firebasestorage.googleapis.com/v0/b/mschoolingmobile.appspot.com/o/DefaultIcon%2F6762?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(image);
                }
                // First and last name joined by one space. A null part prints as the text "null",
                // since Java string concatenation turns null into "null".
                name.setText(profileResponse.getAdminResponse().getfName() + " " + profileResponse.getAdminResponse().getlName());

                // Email is the only field with a fallback: a null email shows "N/A", while the
                // other fields are passed to setText unchanged.
                if (profileResponse.getAdminResponse().getEmail() != null) {
                    email.setText(profileResponse.getAdminResponse().getEmail());
                } else {
                    email.setText("N/A");
                }
                enrolmentId.setText(profileResponse.getAdminResponse().getEnrollmentId());
                mobile.setText(profileResponse.getAdminResponse().getMobile());
                gender.setText(profileResponse.getAdminResponse().getGender());
                dob.setText(profileResponse.getAdminResponse().getDob());
                address.setText(profileResponse.getAdminResponse().getAddress());
                mode.setText(profileResponse.getAdminResponse().getMode());
                detailer.setText(profileResponse.getAdminResponse().getDetailer());

                // display detail according to Role
                tvDetailer.setText("Creater");

                // Status text comes from the value() of the operation object, not from the
                // response's own status.
                status.setText(profileResponse.getAdminResponse().getOperation().value());
                role.setText(profileResponse.getAdminResponse().getRole());


                // Admins have no class, parents or admission date, so those rows and their
                // separators are hidden and only the shared fields remain.
                classLayout.setVisibility(View.GONE);
                fatherNameLayout.setVisibility(View.GONE);
                fatherNameLayoutView.setVisibility(View.GONE);
                motherNameLayout.setVisibility(View.GONE);
                motherNameLayoutView.setVisibility(View.GONE);
                doaLayout.setVisibility(View.GONE);
                doaLayoutView.setVisibility(View.GONE);

            } else if (Preferences.getInstance(getActivity()).getROLE().equals(Common.Role.STUDENT.value())) {
                // The student branch fills every row, including class, both parents and admission
                // date, and hides none of them.
                if (profileResponse.getStudentResponse().getFirebase() != null) {
                    Glide.with(getActivity()).load(profileResponse.getStudentResponse().getFirebase().getUrl()).into(image);
                } else {
                    Glide.with(getActivity()).load("https://firebasestorage.googleapis.com/v0/b/mschoolingmobile.appspot.com/o/DefaultIcon%2F6762?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(image);
                }
                name.setText(profileResponse.getStudentResponse().getfName() + " " + profileResponse.getStudentResponse().getlName());

                if (profileResponse.getStudentResponse().getEmail() != null) {
                    email.setText(profileResponse.getStudentResponse().getEmail());
                } else {
                    email.setText("N/A");

                }

                // Parents and admission date are filled only in the student and teacher branches.
                // The admin branch hides these rows instead.
                fatherName.setText(profileResponse.getStudentResponse().getFather());
                motherName.setText(profileResponse.getStudentResponse().getMother());
                doa.setText(profileResponse.getStudentResponse().getDoa());

                enrolmentId.setText(profileResponse.getStudentResponse().getEnrollmentId());
                clazz.setText(profileResponse.getStudentResponse().getClazz());
                mobile.setText(profileResponse.getStudentResponse().getMobile());
                gender.setText(profileResponse.getStudentResponse().getGender());
                dob.setText(profileResponse.getStudentResponse().getDob());
                address.setText(profileResponse.getStudentResponse().getAddress());
                mode.setText(profileResponse.getStudentResponse().getMode());
                detailer.setText(profileResponse.getStudentResponse().getDetailer());
                // display detail according to Role
                tvDetailer.setText("Detailer");

                status.setText(profileResponse.getStudentResponse().getOperation().value());
                role.setText(profileResponse.getStudentResponse().getRole());
            } else {
                //teacher
                if (profileResponse.getTeacherResponse().getFirebase() != null) {
                    Glide.with(getActivity()).load(profileResponse.getTeacherResponse().getFirebase().getUrl()).into(image);
                } else {
                    Glide.with(getActivity()).load("https://firebasestorage.googleapis.com/v0/b/mschoolingmobile.appspot.com/o/DefaultIcon%2F6762?alt=media&token=YOUR_DOWNLOAD_TOKEN").into(image);
                }
                name.setText(profileResponse.getTeacherResponse().getfName() + " " + profileResponse.getTeacherResponse().getlName());

                if (profileResponse.getTeacherResponse().getEmail() != null) {
                    email.setText(profileResponse.getTeacherResponse().getEmail());
                } else {
                    email.setText("N/A");

                }
                // Teachers get a father name and an admission date, but no mother name or class.
                // That matches the rows hidden at the end of this branch.
                fatherName.setText(profileResponse.getTeacherResponse().getFather());
                doa.setText(profileResponse.getTeacherResponse().getDoa());

                enrolmentId.setText(profileResponse.getTeacherResponse().getEnrollmentId());
                mobile.setText(profileResponse.getTeacherResponse().getMobile());
                gender.setText(profileResponse.getTeacherResponse().getGender());
                dob.setText(profileResponse.getTeacherResponse().getDob());
                address.setText(profileResponse.getTeacherResponse().getAddress());
                mode.setText(profileResponse.getTeacherResponse().getMode());
                detailer.setText(profileResponse.getTeacherResponse().getDetailer());
                // display detail according to Role
                tvDetailer.setText("Detailer");

                status.setText(profileResponse.getTeacherResponse().getOperation().value());
                role.setText(profileResponse.getTeacherResponse().getRole());

                // Hides only the class and mother rows. The father and admission-date rows stay
                // visible, since they were filled above.
                classLayout.setVisibility(View.GONE);
                motherNameLayout.setVisibility(View.GONE);
                motherNameLayoutView.setVisibility(View.GONE);
            }

        } else {
            // On any non-success status, shows a titled error dialog carrying the server's message
            // text.
            getDialog("Oops !", profileResponse.getMessage().getMessage(), true);
        }
    }

    /*
     * ****timeout****
     * access modifier - public
     * param - String
     * return - void
     * */
    @Subscribe
    public void timeout(String msg) {

    }
}
