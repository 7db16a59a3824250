/*
 * Fills an edit form from the student record stored in the local app user, lets an admin change it
 * and sends an update request. onCreateView binds the views, runs setData to copy the first stored
 * record into them, and wires pickers whose results come back through onActivityResult, routed by
 * the REQUEST_ codes. A new photo is previewed and passed to uploadFile, and the getUrl event
 * subscriber then sets imageUrl, so submit sends whatever image URL is held at click time. Submit
 * validates, sends the request through ApiCallService and overwrites the local student list; the
 * server's answer arrives later in updateStudent.
 */
package com.app.mschooling.admin.home.students.add_update;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mschooling.R;
import com.app.mschooling.ShowImageFragment;
import com.app.mschooling.admin.address.AddressPickerActivity;
import com.app.mschooling.admin.home.students.clazz.AdminClassListActivity;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.events.EventFileUrl;
import com.app.mschooling.network.ApiCallService;
import com.app.mschooling.pojo.Student;
import com.app.mschooling.utils.AppUser;
import com.app.mschooling.utils.BottomDialogAdapter;
import com.app.mschooling.utils.Helper;
import com.app.mschooling.utils.ImagePicker;
import com.app.mschooling.utils.LocalRepositories;
import com.bumptech.glide.Glide;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.transactions.common.Firebase;
import com.transactions.common.Status;
import com.transactions.request.student.UpdateStudentRequest;
import com.transactions.response.student.StudentResponse;
import com.transactions.response.student.StudentResponseList;
import com.transactions.response.student.UpdateStudentResponse;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class AdminUpdateStudentFragment extends BaseFragmentAction {
    // Placeholder shown when the student has no profile image
    private static final String DEFAULT_ICON_URL = "https://firebasestorage.googleapis.com/v0/b/sample-school-app.appspot.com/o/DefaultIcon%2F6762?alt=media&token=YOUR_STORAGE_TOKEN";
    LinearLayout mainLayout;
    TextView enrolmentId;
    EditText firstName;
    EditText lastName;
    EditText mobile;
    EditText email;
    EditText fatherName;
    EditText motherName;
    AppUser appUser;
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
    /**
     * The four request codes (1 to 4) are distinct, so onActivityResult can tell which started
     * activity returned.
     */
    private static int REQUEST_CLASS = 1;
    private static int REQUEST_ADDRESS = 2;
    DialogPlus dialog;
    RelativeLayout captureImage;
    ImageView image;
    /**
     * Set by the camera branch before launching, or by a gallery result; onActivityResult reads it
     * after the camera returns and passes it to uploadFile.
     */
    private Uri fileUri;
    private static int REQUEST_CAMERA = 3;
    private static int REQUEST_GALLERY = 4;
    /**
     * imageName is the camera file name and the upload id at once. It becomes the stored record's
     * id when that record has an image URL, so a new photo is uploaded under the same id.
     */
    String imageName, imageUrl;
    TextView showProgressTextView;
    /**
     * Holds the hidden id that goes with the class name shown in clazz. setData and the class
     * picker set it, and submit sends it.
     */
    String classId;
    /**
     * Must run before setData, which writes into every view bound here; the progress text stays
     * hidden and is handed to uploadFile.
     */
    void init(View view) {
        mainLayout = view.findViewById(R.id.mainLayout);
        enrolmentId = view.findViewById(R.id.enrolmentId);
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
        image = view.findViewById(R.id.image);
        captureImage = view.findViewById(R.id.captureImage);
        showProgressTextView = view.findViewById(R.id.showProgressTextView);
        showProgressTextView.setVisibility(View.GONE);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_update_student,container,false);
        init(view);
        toolbarClick(view,"Update Student");
        // setData reads element 0 of the stored student list, so that list must hold at least one
        // entry; an empty list throws IndexOutOfBoundsException out of onCreateView.
        appUser = LocalRepositories.getAppUser(getActivity());
        // Runs before setData, so the image id and URL of the stored record are kept.
        imageName = Helper.getRandom();
        imageUrl = null;
        setData(appUser);
        datePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The calendar starts at the current time, so the dialog opens on today's date.
                final Calendar myCalendar = Calendar.getInstance();
                final  DatePickerDialog  datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, like Calendar.MONTH, so it is stored
                        // unchanged. Picking 5 March 2010 gives monthOfYear 2, and the text
                        // becomes 05/03/2010.
                        myCalendar.set(Calendar.YEAR, year);
                        myCalendar.set(Calendar.MONTH, monthOfYear);
                        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String myFormat = "dd/MM/yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());

                        dob.setText(sdf.format(myCalendar.getTime()));
                    }

                } ,myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                // Caps the selectable range at now, so a birth date in the future cannot be
                // picked.
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis()); //Todays Date
                datePicker.show();
            }
        });
        location_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker returns the chosen address as the "address" extra, handled under
                // REQUEST_ADDRESS.
                Intent i = new Intent(getActivity(), AddressPickerActivity.class);
                startActivityForResult(i, REQUEST_ADDRESS);
            }
        });
        class_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The class list returns a "class" extra holding the name and the id joined by a
                // comma, split apart in onActivityResult.
                Intent i = new Intent(getActivity(), AdminClassListActivity.class);
                startActivityForResult(i, REQUEST_CLASS);
            }
        });
        captureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds a three-column grid from BottomDialogAdapter; position 0 opens the
                    // gallery, 1 the camera, and 2 only shows a toast.
                    dialog = DialogPlus.newDialog(getActivity())
                            .setHeader(R.layout.profile_header)
                            .setContentHolder(new GridHolder(3))
                            .setAdapter(new BottomDialogAdapter(getActivity(), 3))
                            .setMargin(15, 0, 15, 20)
                            .setPadding(0,0,0,50)
                            .setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                    Log.e(" position", " click of item isssssssssssssss" + position);
                                    if (position == 0) {
                                        dialog.dismiss();
                                        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        galleryIntent.setType("image/*");
                                        // ACTION_PICK over external images returns the chosen
                                        // image's content URI as the result data, read under
                                        // REQUEST_GALLERY.
                                        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        pickPhoto.setType("image/*");
                                        startActivityForResult(pickPhoto, REQUEST_GALLERY);
                                    }
                                    if (position == 1) {
                                        dialog.dismiss();
                                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                            fileUri = FileProvider.getUriForFile(getActivity(), "com.app.mschooling.com.provider",
                                                    Helper.getOutputMediaFile(1, imageName));
                                        }
                                        else {
                                            fileUri = Uri.fromFile(Helper.getOutputMediaFile(1, imageName));
                                        }
                                        // With EXTRA_OUTPUT the camera writes the full image to
                                        // fileUri rather than returning it in the result intent,
                                        // so the camera branch of onActivityResult reads fileUri
                                        // and ignores data.
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); //set the image file name
                                        startActivityForResult(cameraIntent, REQUEST_CAMERA);
                                    }
                                    if (position == 2) {
                                        Toast.makeText(getActivity(), "Coming soon!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(DialogPlus dialog, View view) {
                                    Log.e(" inside", " dialog is dismiss issssssssssssssss");
                                    view.findViewById(R.id.footer_close_button);
                                    dialog.dismiss();
                                }
                            })
                            .setFooter(R.layout.footer)
                            .setExpanded(false)
                            .create();
                    dialog.show();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and the first failure shows its snackbar and returns, so
                // nothing is sent or saved.
                if(firstName.getText().toString().trim().isEmpty()) {
                    Snackbar.make(view,"First Name Should not be blank",Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if(lastName.getText().toString().trim().isEmpty()) {
                    Snackbar.make(view,"Last Name Should not be blank",Snackbar.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed number must be exactly 10 characters, and the trimmed number is sent.
                if(mobile.getText().toString().trim().length()!=10) {
                    Snackbar.make(view,"Enter valid mobile number",Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if(clazz.getText().toString().trim().isEmpty()) {
                    Snackbar.make(view,"Select Class",Snackbar.LENGTH_SHORT).show();
                    return;
                }
                UpdateStudentRequest updateStudentRequest = new UpdateStudentRequest();
                updateStudentRequest.setEnrollmentId(enrolmentId.getText().toString());
                // Names are checked after trimming but sent as typed: " Ann " passes and is sent
                // with its spaces.
                updateStudentRequest.setfName(firstName.getText().toString());
                updateStudentRequest.setlName(lastName.getText().toString());
                updateStudentRequest.setMobile(mobile.getText().toString().trim());
                updateStudentRequest.setEmail(email.getText().toString());
                updateStudentRequest.setFather(fatherName.getText().toString());
                updateStudentRequest.setMother(motherName.getText().toString());
                updateStudentRequest.setClassId(classId);
                updateStudentRequest.setAddress(address.getText().toString());
                updateStudentRequest.setDob(dob.getText().toString());
                // If neither button is checked, no gender is set on the request.
                if(male.isChecked()) {
                    updateStudentRequest.setGender("Male");
                }
                else if(female.isChecked()) {
                    updateStudentRequest.setGender("Female");
                }
                Firebase firebase = new Firebase();
                // imageUrl is the stored record's URL or the upload's URL from getUrl. Without
                // either, empty id, url and type are sent.
                if(imageUrl!=null) {
                    firebase.setId(imageName);
                    firebase.setUrl(imageUrl);
                    firebase.setType("image");
                }
                else {
                    firebase.setId("");
                    firebase.setUrl("");
                    firebase.setType("");
                }
                updateStudentRequest.setFirebase(firebase);

                // The call returns before the server answers; the result comes back as an
                // UpdateStudentResponse event handled in updateStudent.
                ApiCallService.action(getActivity(),updateStudentRequest,"action_update_student");
                // The local copy is saved at once, whatever the server later answers. Its student
                // list is replaced by one entry holding only enrollment id, names, mobile and
                // class name from the form.
                AppUser appUser = LocalRepositories.getAppUser(getActivity());
                Student student = new Student();
                student.setEnrollmentId(enrolmentId.getText().toString());
                student.setFirstName(firstName.getText().toString());
                student.setLastName(lastName.getText().toString());
                student.setMobileNumber(mobile.getText().toString().trim());
                student.setClazz(clazz.getText().toString());
                List<Student> students = new ArrayList<>();
                students.add(student);
                appUser.setStudents(students);
                LocalRepositories.saveAppUser(getActivity(),appUser);
            }
        });
        return view;
    }
    @Subscribe
    public void updateStudent(UpdateStudentResponse updateStudentResponse) {
        // Status values are compared as values: success opens the preview dialog, and anything
        // else shows the server's message in a failure dialog.
        if(updateStudentResponse.getStatus().value().equals(Status.SUCCESS.value()))
            getDialog("Success","Preview","Successfully Updated","Student");
        else
            getDialog("Failed",updateStudentResponse.getMessage().getMessage(),false,true);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The outer catch swallows every exception, so a null result intent or a malformed extra
        // leaves the form as it was.
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Cancelled or failed results are ignored for every request code.
            if(resultCode != Activity.RESULT_OK) return;
            if (requestCode == REQUEST_ADDRESS) {
                String address_value = data.getStringExtra("address");
                address.setText(address_value);
            }
            if (requestCode == REQUEST_CLASS) {
                String _class = data.getStringExtra("class");
                // For "10-A,x7" the name becomes "10-A" and classId "x7". A value without a comma
                // throws at parts[1] before either field changes, and the outer catch ends the
                // call.
                String[] parts = _class.split(",");
                classId = parts[1];
                clazz.setText(parts[0]);
            }
            if (requestCode == REQUEST_CAMERA) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at 1/8 width and height for the preview. A 4000x3000 photo becomes
                // 500x375, which is 1/64 of the pixels. The upload uses fileUri, not this bitmap.
                // fileUri may be a FileProvider content URI, so it is read through the resolver.
                options.inSampleSize = 8;
                try (InputStream in = getActivity().getContentResolver().openInputStream(fileUri)) {
                    Bitmap myBitmap = BitmapFactory.decodeStream(in, null, options);
                    image.setImageBitmap(myBitmap);
                }
                // Uploads the full file under imageName; the new URL arrives later through getUrl.
                uploadFile("Profile",imageName,fileUri,showProgressTextView);
            }
            // Only the gallery result is handled past this point.
            if (requestCode != REQUEST_GALLERY) return;
                String[] projection;
                try {
                    // The picked image's URI becomes fileUri, so the upload below reads the
                    // gallery file.
                    fileUri = data.getData();
                    projection = new String[]{ MediaStore.Images.Media.DATA };
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try (Cursor cursor = getActivity().getContentResolver().query(fileUri, projection, null, null, null)) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    cursor.getString(columnIndex);
                } catch (Exception e) {
                }
                try {
                    // The bitmap is only for the preview. If decoding throws, the upload on the
                    // following line is skipped, so imageUrl keeps its previous value.
                    Bitmap bitmap = ImagePicker.getImageFromResult(getActivity(), resultCode, data);
                    image.setImageBitmap(bitmap);
                    uploadFile("Profile",imageName,fileUri,showProgressTextView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        catch (Exception e) {

        }
    }
    @Subscribe
    public void getStudentDetails(StudentResponseList studentResponseList) {
        studentResponseList.getStatus().value().equals(Status.SUCCESS.value());
    }
    void setData(AppUser appUser) {
        // Every field is read from the first record of the stored list.
        StudentResponseList studentResponseList = appUser.getStudentResponseList();
        mainLayout.setVisibility(View.VISIBLE);
        firstName.setText(studentResponseList.getStudentResponseList().get(0).getfName());
        lastName.setText(studentResponseList.getStudentResponseList().get(0).getlName());
        enrolmentId.setText(studentResponseList.getStudentResponseList().get(0).getEnrollmentId());
        email.setText(studentResponseList.getStudentResponseList().get(0).getEmail());
        // A null gender, or any value other than Male or Female, leaves both buttons unchecked.
        if(studentResponseList.getStudentResponseList().get(0).getGender()!=null) {
            if(studentResponseList.getStudentResponseList().get(0).getGender().equals("Male"))
            {
                male.setChecked(true);
            }
            else if(studentResponseList.getStudentResponseList().get(0).getGender().equals("Female"))
            {
                female.setChecked(true);
            }
        }
        mobile.setText(studentResponseList.getStudentResponseList().get(0).getMobile());
        clazz.setText(studentResponseList.getStudentResponseList().get(0).getClazz());
        // Taking the stored id means submit sends a valid class without reopening the class
        // picker.
        classId = studentResponseList.getStudentResponseList().get(0).getClassId();
        address.setText(studentResponseList.getStudentResponseList().get(0).getAddress());
        fatherName.setText(studentResponseList.getStudentResponseList().get(0).getFather());
        motherName.setText(studentResponseList.getStudentResponseList().get(0).getMother());
        dob.setText(studentResponseList.getStudentResponseList().get(0).getDob());
        address.setText(studentResponseList.getStudentResponseList().get(0).getAddress());
        try {
            // A null firebase object throws here and the catch below loads the default icon. A
            // non-null URL is shown and adopted along with its id, so resubmitting without a new
            // photo keeps the existing image.
            if(studentResponseList.getStudentResponseList().get(0).getFirebase().getUrl()!=null) {
                Glide.with(getActivity())
                        .load(studentResponseList.getStudentResponseList().get(0).getFirebase().getUrl())
                        .into(image);
                imageUrl = studentResponseList.getStudentResponseList().get(0).getFirebase().getUrl();
                imageName = studentResponseList.getStudentResponseList().get(0).getFirebase().getId();
            }
            else {
                Glide.with(getActivity())
                        .load(DEFAULT_ICON_URL)
                        .into(image);
            }
        } catch (Exception e) {
            Glide.with(getActivity())
                    .load(DEFAULT_ICON_URL)
                    .into(image);
        }
        // The tap reads the record captured in setData, so it opens only the stored image, never a
        // newly picked one, and does nothing when that record has no URL.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(studentResponseList.getStudentResponseList().get(0).getFirebase().getUrl()!=null) {
                        // Passes the stored URL and the first and last names joined by a space to
                        // ShowImageFragment.
                        fragmentSwitching(new ShowImageFragment(),studentResponseList.getStudentResponseList().get(0).getFirebase().getUrl(),studentResponseList.getStudentResponseList().get(0).getfName()+" "+studentResponseList.getStudentResponseList().get(0).getlName(),0);
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    @Subscribe
    public void getUrl(EventFileUrl eventFileUrl) {
        // Replaces imageUrl with the uploaded file's URL. A submit made before this event arrives
        // sends the earlier URL, or empty values if there was none.
        imageUrl = eventFileUrl.getUrl();
    }

    @Subscribe
    public void timeout(String timeout) {
    }
}
