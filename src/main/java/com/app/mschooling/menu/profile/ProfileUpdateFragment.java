/*
 * Edits a profile through a form and sends it as an AddStudentRequest under the action
 * "action_add_student". onCreateView binds the views, draws a random image name and wires the
 * listeners: a date picker fills dob, a dialog starts the camera or the gallery, and two picker
 * activities return an address and a class. onActivityResult routes each returned result by
 * request code, shows the chosen photo and starts its upload under imageName; the resulting URL
 * arrives later in getUrl. The submit button validates the form and builds the request from the
 * fields, classId and imageUrl. The server's answer arrives in addStudent, which shows a success
 * or failure dialog.
 */
package com.app.mschooling.menu.profile;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.admin.address.AddressPickerActivity;
import com.app.mschooling.admin.home.students.clazz.AdminClassListActivity;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.events.EventFileUrl;
import com.app.mschooling.network.ApiCallService;
import com.app.mschooling.utils.Helper;
import com.app.mschooling.utils.ImagePicker;
import com.transactions.common.Firebase;
import com.transactions.common.Status;
import com.transactions.request.student.AddStudentRequest;
import com.transactions.response.student.AddStudentResponse;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

public class ProfileUpdateFragment extends BaseFragmentAction {
    /**
     * Request codes passed to startActivityForResult. Their values are all different, so
     * onActivityResult can tell which picker answered.
     */
    private static int REQUEST_CLASS = 1;
    private static int REQUEST_ADDRESS = 2;
    private static int REQUEST_CAMERA = 3;
    private static int REQUEST_GALLERY = 4;
    LinearLayout main_layout;
    EditText firstName;
    EditText lastName;
    EditText mobile;
    EditText email;
    EditText fatherName;
    EditText motherName;
    TextView clazz;
    RadioGroup radioGroup;
    RadioButton male;
    RadioButton female;
    TextView dob;
    TextView address;
    ImageView location_icon;
    ImageView datePicker;
    Button submit;
    LinearLayout class_layout;
    RelativeLayout captureImage;
    ImageView image;
    TextView showProgressTextView;


    /**
     * Random name drawn in onCreateView. It names the camera output file, the upload, and the
     * image id in the request.
     */
    String imageName;
    /**
     * URL of the uploaded photo. It is null until getUrl receives one, and submit sends empty
     * image fields while it is null.
     */
    String imageUrl;
    /**
     * Location of the chosen photo. It is set before the camera launches, or from the gallery
     * result, and onActivityResult reads it back to decode the preview and to upload.
     */
    private Uri fileUri;
    /**
     * Id part of the class picker result. It is set in the same step as the clazz label that
     * submit checks, and stays null until a class is picked.
     */
    String classId;

    /*
     * ****init****
     * access modifier - default
     * param - View
     * return - void
     * */
    void init(View view) {
        // Binds the form views. It must run before the listeners below are attached, because they
        // are set on these fields.
        main_layout = view.findViewById(R.id.main_layout);
        firstName = view.findViewById(R.id.firstName);
        lastName = view.findViewById(R.id.lastName);
        mobile = view.findViewById(R.id.mobile);
        email = view.findViewById(R.id.email);
        fatherName = view.findViewById(R.id.fatherName);
        motherName = view.findViewById(R.id.motherName);
        clazz = view.findViewById(R.id.clazz);
        radioGroup = view.findViewById(R.id.radioGroup);
        male = view.findViewById(R.id.male);
        female = view.findViewById(R.id.female);
        dob = view.findViewById(R.id.dob);
        address = view.findViewById(R.id.address);
        location_icon = view.findViewById(R.id.location_icon);
        datePicker = view.findViewById(R.id.datePicker);
        submit = view.findViewById(R.id.submit);
        class_layout = view.findViewById(R.id.class_layout);

        captureImage = view.findViewById(R.id.captureImage);
        image = view.findViewById(R.id.image);
        showProgressTextView = view.findViewById(R.id.showProgressTextView);
        // The progress label starts hidden and is passed to uploadFile with each upload.
        showProgressTextView.setVisibility(View.GONE);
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
        // attachToRoot is false because the fragment manager adds the view to the container.
        View view = inflater.inflate(R.layout.profile_update_fragment, container, false);
        //init
        init(view);
        //toolbar
        toolbarClick(view, "Update Profile");

        // nextInt(10000) gives 0 to 9999, and %07d pads the number to seven digits, so 42 becomes
        // "0000042". The name is drawn once per view creation, so every photo picked on this
        // screen reuses it.
        imageName = String.format("%07d", new Random().nextInt(10000));
        // Reset with each new view, so a submit made before any upload reports back sends empty
        // image fields.
        imageUrl = null;

        //datePicker
        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The calendar starts at the current date, which becomes the picker's first
                // selection. The listener writes the chosen day back into this same instance.
                final Calendar myCalendar = Calendar.getInstance();

                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, like Calendar.MONTH, so it is stored
                        // unchanged; 0 means January.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // The pattern pads day and month to two digits: day 5 of the third month
                        // gives "05/03/" followed by the four-digit year.
                        String myFormat = "dd/MM/yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                        dob.setText(sdf.format(myCalendar.getTime()));
                    }

                }, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // Caps the picker at the current moment so a date in the future cannot be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        //image picker dialog
        captureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // requestFeature has to run before setContentView, or the window rejects it. The
                // dialog is not cancelable, so only the close, camera and gallery buttons dismiss
                // it.
                final Dialog dialog = new Dialog(getActivity());
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.image_picker_dialog);
                dialog.setCancelable(false);


                TextView close = dialog.findViewById(R.id.close);
                LinearLayout camera = dialog.findViewById(R.id.camera);
                LinearLayout gallery = dialog.findViewById(R.id.gallery);

                dialog.show();

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses the dialog before launching, so it is gone when the user
                        // returns from the camera.
                        dialog.dismiss();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            fileUri = FileProvider.getUriForFile(getActivity(),
                                    "com.app.mschooling.com.provider", Helper.getOutputMediaFile(1, imageName));

                        } else {
                            fileUri = Uri.fromFile(Helper.getOutputMediaFile(1, imageName));
                        }
                        // With EXTRA_OUTPUT the camera writes the full image to fileUri, so
                        // onActivityResult reads that file back rather than the result Intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        // start the image capture Intent
                        startActivityForResult(intent, REQUEST_CAMERA);
                    }
                });

                gallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQUEST_GALLERY);
                    }
                });
            }
        });

        //location icon
        location_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address picker returns its text in the "address" extra, read in
                // onActivityResult.
                startActivityForResult(new Intent(getActivity(), AddressPickerActivity.class), REQUEST_ADDRESS);
            }
        });

        //class_layout
        class_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The class list returns "name,id" in the "class" extra, which onActivityResult
                // splits.
                startActivityForResult(new Intent(getActivity(), AdminClassListActivity.class), REQUEST_CLASS);
            }
        });

        //submit
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, and only the first failure is shown: first name, last name,
                // a mobile of exactly 10 characters after trimming, then a class label. A mobile
                // of 11 characters, or one with a leading country prefix, fails the check.
                if (firstName.getText().toString().trim().isEmpty()) {
                    Snackbar.make(view, "First Name Should not be blank", Snackbar.LENGTH_SHORT).show();
                } else if (lastName.getText().toString().trim().isEmpty()) {
                    Snackbar.make(view, "Last Name Should not be blank", Snackbar.LENGTH_SHORT).show();
                } else if (mobile.getText().toString().trim().length() != 10) {
                    Snackbar.make(view, "Enter valid mobile number", Snackbar.LENGTH_SHORT).show();
                } else if (clazz.getText().toString().isEmpty()) {
                    Snackbar.make(view, "Select Class", Snackbar.LENGTH_SHORT).show();
                } else {

                    AddStudentRequest addStudentRequest = new AddStudentRequest();

                    // Only the mobile number is trimmed before sending. Names, email and parents
                    // go exactly as typed.
                    addStudentRequest.setfName(firstName.getText().toString());
                    addStudentRequest.setlName(lastName.getText().toString());
                    addStudentRequest.setMobile(mobile.getText().toString().trim());
                    addStudentRequest.setEmail(email.getText().toString());
                    addStudentRequest.setFather(fatherName.getText().toString());
                    addStudentRequest.setMother(motherName.getText().toString());
                    // classId comes from the class picker and is sent even though only the visible
                    // label was checked above.
                    addStudentRequest.setClassId(classId);
                    addStudentRequest.setAddress(address.getText().toString());
                    addStudentRequest.setDob(dob.getText().toString());

                    // imageUrl is set only by getUrl. A photo whose upload has not reported back
                    // yet is sent with an empty id and url.
                    Firebase firebase = new Firebase();
                    if (imageUrl != null) {
                        firebase.setId(imageName);
                        firebase.setUrl(imageUrl);

                    } else {
                        firebase.setId("");
                        firebase.setUrl("");

                    }

                    addStudentRequest.setFirebase(firebase);

                    //Radio Button
                    if (male.isChecked()) {
                        // If neither radio button is checked, setGender is never called and the
                        // request keeps AddStudentRequest's own value.
                        addStudentRequest.setGender("Male");
                    } else if (female.isChecked()) {
                        addStudentRequest.setGender("Female");
                    }
                    // Sends the request without waiting. The server's answer arrives in
                    // addStudent.
                    ApiCallService.action(getActivity(), addStudentRequest, "action_add_student");

                }
            }


        });

        return view;
    }


    /*
     * ****onActivityResult****
     * access modifier - public
     * param - int
     * param - int
     * param - Intent
     * return - void
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any exception thrown below is caught and ignored, so handling stops at the failing step
        // without any message.
        try {
            super.onActivityResult(requestCode, resultCode, data);

            // If the selection didn't happen, return
            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            //Get Address from the address picker
            if (requestCode == REQUEST_ADDRESS) {

                // Copies the picker's text as is, so a null extra leaves the address view empty.
                String value = data.getStringExtra("address");
                address.setText(value);

            }

            if (requestCode == REQUEST_CLASS) {
                // The extra holds the name, a comma, then the id: "10-A,42" gives the label "10-A"
                // and classId "42".
                String res = data.getStringExtra("class");
                String[] parts = res.split(",");
                classId = parts[1];
                clazz.setText(parts[0]);
            }

            if (requestCode == REQUEST_CAMERA) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 8 decodes at one eighth of the width and height; for example,
                // 4000x3000 becomes 500x375, or 1/64 of the pixels. Only the preview is reduced,
                // since uploadFile is given fileUri, not this bitmap. fileUri may be a FileProvider
                // content Uri, so it is read through the resolver.
                options.inSampleSize = 8;
                // try-with-resources closes the stream after decoding. The stream is opened on
                // fileUri, which the camera branch set before launch.
                try (InputStream in = getActivity().getContentResolver().openInputStream(fileUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                    image.setImageBitmap(bitmap);
                }
                // Uploads the full file under imageName and passes the progress label. The URL
                // comes back later through getUrl.
                uploadFile("Profile", imageName, fileUri, showProgressTextView);

            }

            if (requestCode == REQUEST_GALLERY) {

                try {
                    // Replaces fileUri with the gallery item's Uri, so the upload below sends the
                    // picked image and not an earlier camera file.
                    fileUri = data.getData();

                    String[] projection = {MediaStore.Images.Media.DATA};
                    try (Cursor cursor = getActivity().getContentResolver().query(fileUri, projection, null, null, null)) {
                        cursor.moveToFirst();
                        int column_index = cursor.getColumnIndex(projection[0]);
                        cursor.getString(column_index);
                    } catch (Exception e) {
                    }

                    //gallery
                    try {
                        // The preview is decoded from the result first. The upload runs only if
                        // decoding and display do not throw, since both sit in the same try.
                        Bitmap bitmap = ImagePicker.getImageFromResult(getActivity(), resultCode, data);
                        image.setImageBitmap(bitmap);
                        uploadFile("Profile", imageName, fileUri, showProgressTextView);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
        }
    }


    /*
     * ****getUrl****
     * access modifier - public
     * param - EventFileUrl
     * return - void
     * */
    @Subscribe
    public void getUrl(EventFileUrl event) {
        // Stores the uploaded photo's URL. Submit attaches it from then on, together with
        // imageName as its id.
        imageUrl = event.getUrl();
    }

    @Subscribe
    public void addStudent(AddStudentResponse response) {
        // Both outcomes show a dialog with the server's message. Only the title and the last flag
        // differ between success and failure.
        if (response.getStatus().value().equals(Status.SUCCESS.value()))
            getDialog("Success", response.getMessage().getMessage(), false, false);
        else
            getDialog("Failed", response.getMessage().getMessage(), false, true);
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
