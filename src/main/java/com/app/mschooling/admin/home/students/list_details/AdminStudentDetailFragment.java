/*
 * Shows one student's record, fetched by the enrolment id passed in the fragment arguments, and
 * offers admin actions and contact shortcuts for that student. onResume asks ApiCallService for
 * the details under the "action_get_student_details" key, and the @Subscribe handler
 * getStudentDetails fills the views, saves the result into the stored AppUser and picks which
 * action buttons to show from the record's operation value. The enable, disable and delete buttons
 * build request objects around the same id and hand them to DialogClass with a matching action
 * key. Each @Subscribe response handler for those actions shows the server message and, on
 * success, fetches the details again so the status and buttons refresh. The call, contact, SMS,
 * email and chat buttons build intents from the text currently shown in the mobile, name and email
 * views.
 */
package com.app.mschooling.admin.home.students.list_details;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mschooling.R;
import com.app.mschooling.ShowImageFragment;
import com.app.mschooling.admin.home.students.add_update.AdminUpdateStudentFragment;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.network.ApiCallService;
import com.app.mschooling.utils.AppUser;
import com.app.mschooling.utils.LocalRepositories;
import com.bumptech.glide.Glide;
import com.transactions.common.Operation;
import com.transactions.common.Status;
import com.transactions.request.student.DeleteStudentRequest;
import com.transactions.request.student.DeleteStudentRequestList;
import com.transactions.request.student.DisableStudentRequest;
import com.transactions.request.student.EnableStudentRequest;
import com.transactions.response.student.DeleteStudentResponse;
import com.transactions.response.student.DisableStudentResponse;
import com.transactions.response.student.EnableStudentResponse;
import com.transactions.response.student.StudentResponse;
import com.transactions.response.student.StudentResponseList;

import org.greenrobot.eventbus.Subscribe;

public class AdminStudentDetailFragment extends BaseFragmentAction {

    TextView name, enrolmentId, email, mobile, clazz, fatherName, motherName, gender,
            dob, doa, address, mode, detailer, status, role;
    /**
     * Last successful details result; it stays null until the first successful getStudentDetails
     * event, and only element 0 of its list is ever read.
     */
    StudentResponseList response;
    LinearLayout addContact, attachment, sms, emailLayout, whatsApp, student, call, delete, enable, disable;
    ImageView image;
    RelativeLayout mainLayout;
    AlertDialog alertDialog;
    /**
     * Enrolment id taken from the "id" argument; it keys the details fetch, the refetch after each
     * action and every enable, disable or delete request.
     */
    String id;
    /**
     * Loaded once in onCreateView; getStudentDetails reads and saves its own fresh copy instead of
     * this field.
     */
    AppUser appUser;

    /**
     * Must run before any listener is attached in onCreateView, because every listener and handler
     * dereferences these fields.
     */
    void init(View view) {
        mainLayout = view.findViewById(R.id.mainLayout);
        student = view.findViewById(R.id.student);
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
        status = view.findViewById(R.id.status);
        role = view.findViewById(R.id.role);
        call = view.findViewById(R.id.call);
        addContact = view.findViewById(R.id.addContact);
        attachment = view.findViewById(R.id.attachment);
        sms = view.findViewById(R.id.sms);
        emailLayout = view.findViewById(R.id.emailLayout);
        whatsApp = view.findViewById(R.id.whatsApp);
        delete = view.findViewById(R.id.deleteButton);
        enable = view.findViewById(R.id.enable);
        disable = view.findViewById(R.id.disable);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.admin_student_details_fragments, container, false);
        appUser = LocalRepositories.getAppUser(getActivity());
        init(view);
        // Hidden until a successful details event makes it visible; INVISIBLE rather than GONE
        // keeps its space in the layout while loading.
        mainLayout.setVisibility(View.INVISIBLE);
        // getArguments returns null when the fragment was created without arguments, so this line
        // then throws NullPointerException.
        id = getArguments().getString("id");
        toolbarClick(view, "Student Details");


        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty catch makes a tap do nothing while response is still null or the
                // record has no photo object.
                try {
                    // Opens the image viewer only for a non-null photo URL, titled with first
                    // name, a space, then last name.
                    if (response.getStudentResponseList().get(0).getFirebase().getUrl() != null) {
                        fragmentSwitching(new ShowImageFragment(), response.getStudentResponseList().get(0).getFirebase().getUrl(),
                                response.getStudentResponseList().get(0).getfName() + " " + response.getStudentResponseList().get(0).getlName(), 0);
                    }
                } catch (Exception e) {

                }
            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The update screen receives only the enrolment id and loads the record itself.
                fragmentSwitching(new AdminUpdateStudentFragment(), id);
            }
        });


        enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EnableStudentRequest request = new EnableStudentRequest();
                // The request carries a list of ids; here it holds just this one student.
                request.getEnrollmentIdList().add(id);

                new DialogClass<EnableStudentRequest>().
                        getDialogDelete("Enable?", "Are you sure you want to enable?", request, "action_enable_student");
            }
        });

        disable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This one fixed id is refused with a toast for both disable and delete, before
                // any request is built.
                if (id.equals("0000003")) {
                    Toast.makeText(getActivity(), "You can't disable this record", Toast.LENGTH_SHORT).show();
                } else {
                    DisableStudentRequest request = new DisableStudentRequest();
                    request.getEnrollmentIdList().add(id);


                    new DialogClass<DisableStudentRequest>().
                            getDialogDelete("Disable?", "Are you sure you want to disable?", request, "action_disable_student");
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (id.equals("0000003")) {
                    Toast.makeText(getActivity(), "You can't delete this record", Toast.LENGTH_SHORT).show();
                } else {
                    DeleteStudentRequestList list = new DeleteStudentRequestList();
                    DeleteStudentRequest request = new DeleteStudentRequest();
                    request.setEnrollmentId(id);
                    request.setDescription("hard coded");
                    // Delete also goes as a list, with one entry holding the id and a fixed
                    // description text.
                    list.getDeleteStudentRequestList().add(request);

                    new DialogClass<DeleteStudentRequestList>().
                            getDialogDelete("Delete?", "Are you sure you want to delete?", list, "action_delete_student");
                }
            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // create intent object
                Intent intent = new Intent(Intent.ACTION_CALL);

                // set data in intent object
                intent.setData(Uri.parse("tel:0" + mobile.getText().toString()));

                // check permission
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without the CALL_PHONE grant the click asks for it; once granted, a tap dials.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                // call started
                startActivity(intent);
            }
        });

        addContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact form is prefilled from the shown name and mobile text, so whatever
                // the view currently displays is what gets inserted.
                Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.NAME, name.getText().toString())
                        .putExtra(ContactsContract.Intents.Insert.PHONE, mobile.getText().toString());
                startActivityForResult(intent, 1);
            }
        });

        attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No attachment lookup happens; every tap only shows this toast.
                Toast.makeText(getActivity(), "No Attachment Found", Toast.LENGTH_SHORT).show();
            }
        });


        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                // The address and sms_body extras prefill the recipient and the message in the
                // messaging app chosen by this type.
                sendIntent.setType("vnd.android-dir/mms-sms");
                sendIntent.putExtra("address", mobile.getText().toString());
                sendIntent.putExtra("sms_body", "School Name");
                startActivity(sendIntent);
            }
        });


        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] TO = {email.getText().toString()};
                String[] CC = {"school@mail.example"};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // Intent.setType clears any data set before it, so the chooser matches on the
                // text/plain type and not on the mailto: data.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");

                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_CC, CC);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here");

                try {
                    // The chooser lets the user pick an app; ActivityNotFoundException is caught
                    // so a device with no matching app gets a toast instead of a crash.
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        whatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp(mobile.getText().toString());
            }
        });


        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume means coming back from the update screen shows the saved
        // changes.
        ApiCallService.action(getActivity(), id, "action_get_student_details");
    }

    @Subscribe
    public void getStudentDetails(StudentResponseList response) {
        // A non-success status is ignored, so on a first load the layout stays hidden.
        if (response.getStatus().value().equals(Status.SUCCESS.value())) {
            this.response = response;
            mainLayout.setVisibility(View.VISIBLE);
            name.setText(response.getStudentResponseList().get(0).getfName() + " " + response.getStudentResponseList().get(0).getlName());
            enrolmentId.setText(response.getStudentResponseList().get(0).getEnrollmentId());
            try {
                // A null email makes equals throw NullPointerException, and the catch below then
                // shows "N/A" as it does for an empty string.
                if (response.getStudentResponseList().get(0).getEmail().equals("") || response.getStudentResponseList().get(0).getEmail() == null) {
                    email.setText("N/A");
                } else {
                    email.setText(response.getStudentResponseList().get(0).getEmail());
                }
            } catch (Exception e) {
                email.setText("N/A");
            }
            mobile.setText(response.getStudentResponseList().get(0).getMobile());
            clazz.setText(response.getStudentResponseList().get(0).getClazz());
            gender.setText(response.getStudentResponseList().get(0).getGender());
            fatherName.setText(response.getStudentResponseList().get(0).getFather());
            motherName.setText(response.getStudentResponseList().get(0).getMother());
            dob.setText(response.getStudentResponseList().get(0).getDob());
            doa.setText(response.getStudentResponseList().get(0).getDoa());
            address.setText(response.getStudentResponseList().get(0).getAddress());
            mode.setText(response.getStudentResponseList().get(0).getMode());
            detailer.setText(response.getStudentResponseList().get(0).getDetailer());
            // The status view shows the operation value, the same value that drives the button
            // choice below.
            status.setText(response.getStudentResponseList().get(0).getOperation().value());
            role.setText(response.getStudentResponseList().get(0).getRole());
            // Both a missing photo object and a missing photo URL fall back to the same default
            // image.
            if (response.getStudentResponseList().get(0).getFirebase() != null) {
                if (response.getStudentResponseList().get(0).getFirebase().getUrl() != null) {
                    Glide.with(getActivity()).load(response.getStudentResponseList().get(0).getFirebase().getUrl())
                            .into(image);
                } else {
                    Glide.with(getActivity()).load("https://firebasestorage.googleapis.com/v0/b/mschoolingmobile.appspot.com/o/DefaultIcon%2F6762?alt=media&token=8c324566-5fdc-497b-a3c1-780ec062c735")
                            .into(image);
                }
            } else {
                Glide.with(getActivity()).load("https://firebasestorage.googleapis.com/v0/b/mschoolingmobile.appspot.com/o/DefaultIcon%2F6762?alt=media&token=8c324566-5fdc-497b-a3c1-780ec062c735")
                        .into(image);
            }

            // The whole details response is written into the stored app user record, so it
            // persists beyond this screen.
            AppUser appUser = LocalRepositories.getAppUser(getActivity());
            appUser.setStudentResponseList(response);
            LocalRepositories.saveAppUser(getActivity(), appUser);

            // Deleted records hide every action; disabled ones offer enable and delete; any other
            // value offers edit, disable and delete, with edit made INVISIBLE rather than GONE so
            // its toolbar space stays.
            if (response.getStudentResponseList().get(0).getOperation().value().equals(Operation.DELETE.value())) {
                edit.setVisibility(View.INVISIBLE);
                enable.setVisibility(View.GONE);
                disable.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);

            } else if (response.getStudentResponseList().get(0).getOperation().value().equals(Operation.DISABLE.value())) {
                edit.setVisibility(View.INVISIBLE);
                enable.setVisibility(View.VISIBLE);
                disable.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
            } else {
                edit.setVisibility(View.VISIBLE);
                enable.setVisibility(View.GONE);
                disable.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void deleteStudent(DeleteStudentResponse response) {
        if (response.getStatus().value().equals(Status.SUCCESS.value())) {
            // The "" + concatenation turns a null message text into the string "null" instead of
            // throwing.
            Snackbar.make(mainLayout, "" + response.getMessage().getMessage(), Snackbar.LENGTH_SHORT).show();
            // Refetching on success updates the status text and swaps the visible buttons, e.g. a
            // disabled student then shows enable and delete.
            ApiCallService.action(getActivity(), id, "action_get_student_details");
        } else {
            Snackbar.make(mainLayout, "" + response.getMessage().getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void disableStudent(DisableStudentResponse response) {
        // Same pattern as deleteStudent: show the message, and refetch only on success.
        if (response.getStatus().value().equals(Status.SUCCESS.value())) {
            Snackbar.make(mainLayout, "" + response.getMessage().getMessage(), Snackbar.LENGTH_SHORT).show();
            ApiCallService.action(getActivity(), id, "action_get_student_details");
        } else {
            Snackbar.make(mainLayout, "" + response.getMessage().getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void enableStudent(EnableStudentResponse response) {
        // Same pattern as deleteStudent: show the message, and refetch only on success.
        if (response.getStatus().value().equals(Status.SUCCESS.value())) {
            Snackbar.make(mainLayout, "" + response.getMessage().getMessage(), Snackbar.LENGTH_SHORT).show();
            ApiCallService.action(getActivity(), id, "action_get_student_details");
        } else {
            Snackbar.make(mainLayout, "" + response.getMessage().getMessage(), Snackbar.LENGTH_SHORT).show();
        }
    }


    /**
     * Accepts any String event posted to the bus and does nothing with it.
     */
    @Subscribe
    public void timeout(String timeout) {
    }

    void openWhatsApp(String number) {
        // The prefix is plain concatenation, e.g. "9876543210" becomes "919876543210".
        String toNumber = "91" + number;

        // With the app present, its conversation screen is opened directly by component name
        // rather than through an intent filter.
        if (whatsappInstalledOrNot("com.whatsapp")) {
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);
            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(toNumber) + "@s.whatsapp.net");//phone number without "+" prefix
            startActivity(sendIntent);
        } else {
            // Without the app, a toast is shown and the store page for that package is opened
            // through the market: scheme.
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(getActivity(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    /**
     * Reports whether the package is installed: getPackageInfo returns normally when it is and
     * throws NameNotFoundException when it is not, which maps to false.
     */
    boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
