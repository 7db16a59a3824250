/*
 * Shows one teacher's record to an admin and offers contact and account actions on it.
 * onCreateView binds the views, reads the teacher id from the arguments, hides the content until
 * data arrives and wires the buttons. onResume asks ApiCallService for the details each time the
 * screen comes back. The EventBus handlers take the replies: the details handler fills the views,
 * caches the list in the stored AppUser and picks which of edit, enable, disable and delete to
 * show, and the enable and disable handlers fetch again to refresh it. A successful delete sets
 * the closing flag and pops the screen, either after a delay or on the next resume.
 */
package com.app.mschooling.admin.home.teacher.listDetails;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import com.app.mschooling.admin.home.teacher.addUpdate.AdminUpdateTeacherFragment;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.network.ApiCallService;
import com.app.mschooling.utils.AppUser;
import com.app.mschooling.utils.LocalRepositories;
import com.bumptech.glide.Glide;
import com.transactions.common.Operation;
import com.transactions.common.Status;
import com.transactions.request.teacher.DeleteTeacherRequest;
import com.transactions.request.teacher.DeleteTeacherRequestList;
import com.transactions.request.teacher.DisableTeacherRequest;
import com.transactions.request.teacher.EnableTeacherRequest;
import com.transactions.response.teacher.DeleteTeacherResponse;
import com.transactions.response.teacher.DisableTeacherResponse;
import com.transactions.response.teacher.EnableTeacherResponse;
import com.transactions.response.teacher.TeacherResponse;
import com.transactions.response.teacher.TeacherResponseList;

import org.greenrobot.eventbus.Subscribe;

public class AdminTeacherDetailFragment extends BaseFragmentAction {
    RelativeLayout mainLayout;
    ImageView image;
    LinearLayout call, addContact,attachment, sms, student,emailLayout,whatsApp;
    LinearLayout class_layout,mother_layout,delete,enable,disable;
    TextView name, enrolmentId, email, mobile, clazz, fatherName, motherName, gender, dob, doa, address, mode, detailer, status, role;

    AlertDialog alertDialog;

    AppUser appUser;

    /**
     * The last successful details reply. It is null until the first one arrives, and the image
     * click reads the photo url and name from it.
     */
    TeacherResponseList response;

    /**
     * Enrolment id taken from the fragment arguments. It keys the fetch, the edit screen and the
     * enable, disable and delete requests.
     */
    String id;
    /**
     * Set to true by the delayed runnable after a successful delete. From then on onResume pops
     * the screen instead of fetching the details again.
     */
    boolean closing;

    /**
     * Must run before any listener or visibility call in onCreateView, because each field it
     * assigns is null until then.
     */
    void init(View v) {
        mainLayout = v.findViewById(R.id.mainLayout);
        student = v.findViewById(R.id.student);
        image = v.findViewById(R.id.image);
        name = v.findViewById(R.id.name);
        enrolmentId = v.findViewById(R.id.enrolmentId);
        email = v.findViewById(R.id.email);
        mobile = v.findViewById(R.id.mobile);
        clazz = v.findViewById(R.id.clazz);
        fatherName = v.findViewById(R.id.fatherName);
        motherName = v.findViewById(R.id.motherName);
        gender = v.findViewById(R.id.gender);
        dob = v.findViewById(R.id.dob);
        doa = v.findViewById(R.id.doa);
        address = v.findViewById(R.id.address);
        mode = v.findViewById(R.id.mode);
        detailer = v.findViewById(R.id.detailer);
        status = v.findViewById(R.id.status);
        role = v.findViewById(R.id.role);

        call = v.findViewById(R.id.call);
        addContact = v.findViewById(R.id.addContact);
        attachment = v.findViewById(R.id.attachment);
        sms = v.findViewById(R.id.sms);
        emailLayout = v.findViewById(R.id.emailLayout);
        whatsApp = v.findViewById(R.id.whatsApp);
        class_layout = v.findViewById(R.id.classLayout);
        mother_layout = v.findViewById(R.id.motherNameLayout);
        delete = v.findViewById(R.id.deleteButton);
        enable = v.findViewById(R.id.enable);
        disable = v.findViewById(R.id.disable);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.admin_student_details_fragments, container, false);
        appUser = LocalRepositories.getAppUser(getActivity());
        init(v);
        // Kept invisible until getTeacherDetails receives a successful reply, so the empty layout
        // is not shown while the fetch is pending.
        mainLayout.setVisibility(View.INVISIBLE);
        // The arguments must carry "id". Without an argument bundle this line throws.
        id = getArguments().getString("id");
        toolbarClick(v, "Teacher Details");
        class_layout.setVisibility(View.GONE);
        mother_layout.setVisibility(View.GONE);
        // Opens the photo full screen, with the full name as its title, only when a stored reply
        // has a photo url. A tap before any reply, while response is still null, throws inside the
        // try and is ignored.
        image.setOnClickListener(view -> {
           try {
               if (response.getTeacherResponseList().get(0).getFirebase().getUrl() != null) {
                   fragmentSwitching(new ShowImageFragment(),
                           response.getTeacherResponseList().get(0).getFirebase().getUrl(),
                           response.getTeacherResponseList().get(0).getfName() + " " + response.getTeacherResponseList().get(0).getlName(),
                           0
                   );
               }
           }catch (Exception ee){

           }
        });

        edit.setOnClickListener(view -> {
            fragmentSwitching(new AdminUpdateTeacherFragment(),id);
        });

        delete.setOnClickListener(view -> {
            DisableTeacherRequest request = new DisableTeacherRequest();
            request.getEnrollmentIdList().add(id);
            new DialogClass<DisableTeacherRequest>().getDialogDelete("Delete?","Are you sure you want to delete?",request,"action_delete_teacher");
        });

        call.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // Example: a displayed mobile of 12345 is dialled as tel:012345.
            intent.setData(Uri.parse("tel:0"+mobile.getText().toString()));
            // Without CALL_PHONE, this tap only requests the permission (request code 1) and
            // returns. The call starts on a later tap, once the permission is granted.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            }
            startActivity(intent);
        });

        // Prefills the contacts app's insert screen with the name and mobile read from the
        // TextViews, so it sends whatever is currently displayed.
        addContact.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            intent
                    .putExtra(ContactsContract.Intents.Insert.NAME, name.getText().toString())
                    .putExtra(ContactsContract.Intents.Insert.PHONE, mobile.getText().toString());
            startActivityForResult(intent, 1);
        });

        attachment.setOnClickListener(view -> {
            Toast.makeText(getActivity(), "No Attachment Found", Toast.LENGTH_SHORT).show();
        });

        // Opens a messaging app on the displayed number with a fixed body text.
        sms.setOnClickListener(view -> {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address", mobile.getText().toString());
            smsIntent.putExtra("sms_body", "School Name");
            startActivity(smsIntent);
        });

        // The recipient is the displayed email, which can be the text N/A when the reply had none.
        // Subject and body are fixed texts.
        emailLayout.setOnClickListener(view -> {
            String[] TO = {email.getText().toString()};
            String[] CC = {"school@mail.example"};
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(Intent.EXTRA_CC, CC);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here");
            // createChooser lets the user pick a mail app. If no activity can take the intent, the
            // toast is shown instead.
            try {
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getActivity(), "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }
        });

        whatsApp.setOnClickListener(view -> {
            openWhatsApp(mobile.getText().toString());
        });

        // Enable and disable put the single id into the request's list and pass it, with a title,
        // a message and an action string, to the confirmation dialog.
        enable.setOnClickListener(view -> {
            EnableTeacherRequest request = new EnableTeacherRequest();
            request.getEnrollmentIdList().add(id);
            new DialogClass<EnableTeacherRequest>().getDialogDelete("Enable?","Are you sure you want to enable?",request,"action_enable_teacher");
        });

        disable.setOnClickListener(view ->{
            // The id "0000002" is refused with a toast before any dialog opens, both here and in
            // the delete listener below.
            if (id.equals("0000002")){
                Toast.makeText(getActivity(),"You can't disable this record",Toast.LENGTH_SHORT).show();
            }else {
                DisableTeacherRequest request = new DisableTeacherRequest();
                request.getEnrollmentIdList().add(id);
                new DialogClass<DisableTeacherRequest>().getDialogDelete("Disable?","Are you sure you want to disable?",request,"action_disable_teacher");
            }

        });

        // This listener is set after the one above, so it is the one the delete button keeps. It
        // wraps a single DeleteTeacherRequest with a fixed description in a list, and a
        // DeleteTeacherResponse reply is handled by deleteTeacher.
        delete.setOnClickListener(view -> {
            if (id.equals("0000002")){
                Toast.makeText(getActivity(),"You can't delete this record",Toast.LENGTH_SHORT).show();
            }else {
                DeleteTeacherRequestList list = new DeleteTeacherRequestList();
                DeleteTeacherRequest request = new DeleteTeacherRequest();
                request.setEnrollmentId(id);
                request.setDescription("hard coded");
                list.getDeleteTeacherRequestList().add(request);
                new DialogClass<DeleteTeacherRequestList>().getDialogDelete("Delete?","Are you sure you want to delete?",list,"action_delete_teacher");
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A delete that finished while the screen was away closes it now.
        if (closing) {
            getFragmentManager().popBackStack();
            return;
        }
        // Fetches on every resume, including the first, so returning from the edit screen shows
        // the current record.
        ApiCallService.action(getActivity(),id,"action_get_teacher_details");
    }

    @Subscribe
    public void getTeacherDetails(TeacherResponseList response){
        // A non-success reply is ignored and the views keep their previous state, which is still
        // invisible if no reply has succeeded yet. Only the first teacher in the list is
        // displayed.
        if (response.getStatus().value().equals(Status.SUCCESS.value())){
            this.response = response;
            mainLayout.setVisibility(View.VISIBLE);
            name.setText(response.getTeacherResponseList().get(0).getfName() +" "+response.getTeacherResponseList().get(0).getlName());
            enrolmentId.setText(response.getTeacherResponseList().get(0).getEnrollmentId());
            // Any exception while reading the email, including a null email, falls back to N/A.
            try {
                if (response.getTeacherResponseList().get(0).getEmail().equals("") || response.getTeacherResponseList().get(0).getEmail() == null){
                    email.setText("N/A");
                }else {
                    email.setText(response.getTeacherResponseList().get(0).getEmail());
                }
            }catch (Exception e){
                email.setText("N/A");
            }
            mobile.setText(response.getTeacherResponseList().get(0).getMobile());
            gender.setText(response.getTeacherResponseList().get(0).getGender());
            fatherName.setText(response.getTeacherResponseList().get(0).getFather());
            dob.setText(response.getTeacherResponseList().get(0).getDob());
            doa.setText(response.getTeacherResponseList().get(0).getDoa());
            address.setText(response.getTeacherResponseList().get(0).getAddress());
            mode.setText(response.getTeacherResponseList().get(0).getMode());
            detailer.setText(response.getTeacherResponseList().get(0).getDetailer());
            status.setText(response.getTeacherResponseList().get(0).getOperation().value());
            role.setText(response.getTeacherResponseList().get(0).getRole());

            // Glide loads the photo url when one exists. A missing storage object or a missing url
            // both fall back to the same fixed default image.
            if (response.getTeacherResponseList().get(0).getFirebase() != null){
                if (response.getTeacherResponseList().get(0).getFirebase().getUrl() != null){
                    Glide.with(getActivity())
                            .load(response.getTeacherResponseList().get(0).getFirebase().getUrl())
                            .into(image);
                }else {
                    Glide.with(getActivity())
                            .load("https://firebasestorage.googleapis.com/v0/b/mschoolingmobile.appspot.com/o/DefaultIcon%2F6762?alt=media&token=YOUR_STORAGE_TOKEN")
                            .into(image);
                }
            }else {
                Glide.with(getActivity())
                        .load("https://firebasestorage.googleapis.com/v0/b/mschoolingmobile.appspot.com/o/DefaultIcon%2F6762?alt=media&token=YOUR_STORAGE_TOKEN")
                        .into(image);
            }

            // A fresh AppUser is read from local storage here instead of the field. The reply is
            // attached to it and saved back.
            AppUser appUser = LocalRepositories.getAppUser(getActivity());
            appUser.setTeacherResponseList(response);
            LocalRepositories.saveAppUser(getActivity(),appUser);

            // The buttons follow the record's operation state. Example: a DISABLE record shows
            // enable and delete, hides disable and makes edit invisible; a DELETE record hides all
            // four actions; any other state shows edit, disable and delete.
            if (response.getTeacherResponseList().get(0).getOperation().value().equals(Operation.DELETE.value())){
                edit.setVisibility(View.INVISIBLE);
                enable.setVisibility(View.GONE);
                disable.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }else if (response.getTeacherResponseList().get(0).getOperation().value().equals(Operation.DISABLE.value())){
                edit.setVisibility(View.INVISIBLE);
                enable.setVisibility(View.VISIBLE);
                disable.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
            }else {
                edit.setVisibility(View.VISIBLE);
                enable.setVisibility(View.GONE);
                disable.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void deleteTeacher(DeleteTeacherResponse response){
        if (response.getStatus().value().equals(Status.SUCCESS.value())){
            Snackbar.make(mainLayout,""+response.getMessage().getMessage(),Snackbar.LENGTH_SHORT).show();
            // The back stack is popped 2000 ms later, so the success snackbar stays visible before
            // the screen closes; a screen that is away by then closes when it resumes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // closing is set before the resumed check, so the screen is closed on the next
                    // resume when it cannot be popped now.
                    closing = true;
                    if (isResumed()) getFragmentManager().popBackStackImmediate();
                }
            },2000);
        }else {
            // Failure messages are read through the nested message, as in the success branch.
            Snackbar.make(mainLayout,""+response.getMessage().getMessage(),Snackbar.LENGTH_SHORT).show();
        }
    }

    void openWhatsApp(String num){
        // number with the country code prepended, no "+" sign
        String toNumber = "91"+num;

        if (whatsappInstalledOrNot("com.whatsapp")) {
            Intent sendIntent = new Intent(Intent.ACTION_MAIN);

            sendIntent.setComponent(new ComponentName("com.whatsapp", "com.whatsapp.Conversation"));
            sendIntent.putExtra("jid", PhoneNumberUtils.stripSeparators(toNumber)+"@s.whatsapp.net");

            startActivity(sendIntent);
        }
        else{
            // When the package is absent, a toast is shown and the store page for the package is
            // opened.
            Uri uri = Uri.parse("market://details?id=com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(getActivity(), "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            startActivity(goToMarket);
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * case returns false.
     */
    boolean whatsappInstalledOrNot(String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    // Not subscribed: deleteTeacher above handles the delete reply and closes the screen.
    public void deleteStudent(DeleteTeacherResponse response){
        // Like the subscribed handlers, this shows the reply's message and, on success, fetches
        // the details again.
        if (response.getStatus().value().equals(Status.SUCCESS.value())){
            Snackbar.make(mainLayout,""+response.getMessage().getMessage(),Snackbar.LENGTH_SHORT).show();
            ApiCallService.action(getActivity(),id,"action_get_teacher_details");
        }else {
            Snackbar.make(mainLayout,""+response.getMessage().getMessage(),Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * After a successful disable, the details are fetched again so that getTeacherDetails redraws
     * the buttons from the record's new state. On failure only the message is shown.
     */
    @Subscribe
    public void disableTeacher(DisableTeacherResponse response){
        if (response.getStatus().value().equals(Status.SUCCESS.value())){
            Snackbar.make(mainLayout,""+response.getMessage().getMessage(),Snackbar.LENGTH_SHORT).show();
            ApiCallService.action(getActivity(),id,"action_get_teacher_details");
        }else {
            Snackbar.make(mainLayout,""+response.getMessage().getMessage(),Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as disableTeacher, for the enable reply.
     */
    @Subscribe
    public void enableTeacher(EnableTeacherResponse response){
        if (response.getStatus().value().equals(Status.SUCCESS.value())){
            Snackbar.make(mainLayout,""+response.getMessage().getMessage(),Snackbar.LENGTH_SHORT).show();
            ApiCallService.action(getActivity(),id,"action_get_teacher_details");
        }else {
            Snackbar.make(mainLayout,""+response.getMessage().getMessage(),Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts posted String events and does nothing with them.
     */
    @Subscribe
    public void timeout(String message){

    }
}
