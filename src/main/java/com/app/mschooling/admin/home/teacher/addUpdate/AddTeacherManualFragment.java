/*
 * Builds the add-teacher form, fills the date of birth from a date picker and the address from
 * AddressPickerActivity, validates the names and the mobile, and sends the form through
 * ApiCallService. The server's answer arrives as an EventBus event while the fragment is resumed
 * and is shown in a dialog. submit and fill are package-private hooks. A subclass overrides submit
 * to send a different request built with the same fill, and keeps the validation and pickers
 * unchanged.
 */
package com.app.mschooling.admin.home.teacher.addUpdate;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.admin.address.AddressPickerActivity;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.network.ApiCallService;
import com.transactions.common.Status;
import com.transactions.request.PersonRequest;
import com.transactions.request.teacher.AddTeacherRequest;
import com.transactions.response.teacher.AddTeacherResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Form of a new teacher, sent as action_add_teacher. AdminUpdateTeacherFragment reuses it.
 */
public class AddTeacherManualFragment extends BaseFragmentAction {
    /**
     * Request code that marks the address picker's result in onActivityResult.
     */
    private static int REQUEST_ADDRESS = 2;
    /**
     * Package-visible so the update subclass can prefill them. enrolmentId is only displayed and
     * is never typed by the user.
     */
    TextView enrolmentId, dob, address;
    EditText firstName, lastName, mobile, email, fatherName;
    RadioButton male, female;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_teacher, container, false);
        enrolmentId = view.findViewById(R.id.enrolmentId);
        firstName = view.findViewById(R.id.firstName);
        lastName = view.findViewById(R.id.lastName);
        mobile = view.findViewById(R.id.mobile);
        email = view.findViewById(R.id.email);
        fatherName = view.findViewById(R.id.fatherName);
        male = view.findViewById(R.id.male);
        female = view.findViewById(R.id.female);
        dob = view.findViewById(R.id.dob);
        address = view.findViewById(R.id.address);
        toolbarClick(view, "Add Teacher");

        view.findViewById(R.id.datePicker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar opens the picker on today's date every time.
                final Calendar myCalendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based like Calendar's, so it goes straight into set.
                        // For example, 5 March 2010 arrives as (2010, 2, 5) and is shown as
                        // "05/03/2010".
                        myCalendar.set(year, monthOfYear, dayOfMonth);
                        dob.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(myCalendar.getTime()));
                    }
                }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                // a date of birth cannot lie in the future
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        view.findViewById(R.id.location_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns to this fragment's onActivityResult, tagged with
                // REQUEST_ADDRESS.
                startActivityForResult(new Intent(getActivity(), AddressPickerActivity.class), REQUEST_ADDRESS);
            }
        });

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, only the first failure is reported, and nothing is sent
                // until all of them pass. For the mobile only the length after trimming is
                // checked: "98765 43210" has 11 characters and fails.
                if (firstName.getText().toString().trim().isEmpty()) {
                    Snackbar.make(view, "First Name Should not be blank", Snackbar.LENGTH_SHORT).show();
                } else if (lastName.getText().toString().trim().isEmpty()) {
                    Snackbar.make(view, "Last Name Should not be blank", Snackbar.LENGTH_SHORT).show();
                } else if (mobile.getText().toString().trim().length() != 10) {
                    Snackbar.make(view, "Enter valid mobile number", Snackbar.LENGTH_SHORT).show();
                } else {
                    submit();
                }
            }
        });
        return view;
    }

    void submit() {
        // Tagged "action_add_teacher"; the response reaches addTeacher through EventBus.
        ApiCallService.action(getActivity(), fill(new AddTeacherRequest()), "action_add_teacher");
    }

    /**
     * Copies the form into the request.
     */
    <T extends PersonRequest> T fill(T request) {
        // The bound on PersonRequest lets the add and update requests share this copy. Names,
        // email, father, date and address go in as typed; only the mobile is trimmed.
        request.setfName(firstName.getText().toString());
        request.setlName(lastName.getText().toString());
        request.setMobile(mobile.getText().toString().trim());
        request.setEmail(email.getText().toString());
        request.setFather(fatherName.getText().toString());
        request.setDob(dob.getText().toString());
        request.setAddress(address.getText().toString());
        // Gender stays unset when neither radio button is checked.
        if (male.isChecked()) {
            request.setGender("Male");
        } else if (female.isChecked()) {
            request.setGender("Female");
        }
        return request;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick changes the field, so a cancelled picker leaves the address as it
        // was.
        if (requestCode == REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            address.setText(data.getStringExtra("address"));
        }
    }

    /**
     * EventBus calls this only while the fragment is registered, between onResume and onPause.
     * stay is !success, so a failed add keeps the form open for correction.
     */
    @Subscribe
    public void addTeacher(AddTeacherResponse response) {
        // on success OK goes back to the dashboard
        boolean success = response.getStatus().value().equals(Status.SUCCESS.value());
        getDialog(success ? "Success" : "Failed", response.getMessage().getMessage(), false, !success);
    }
}
