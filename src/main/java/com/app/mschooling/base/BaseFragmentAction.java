/*
 * Gives fragments a toolbar setup, dialogs that can close the screen, screen switching in the
 * host's frame_container with a back stack, Firebase Storage uploads whose URL is posted on
 * EventBus, and a confirmation dialog that sends a request. Switching passes its arguments under
 * "id", or under "url" and "name", for the target fragments to read. EventBus registration runs
 * from onResume to onPause, so subscriber methods in subclasses fire only while the fragment is in
 * front. Back, from the toolbar or from a dialog, goes through the host's onBackPressed, which
 * pops the last switch.
 */
package com.app.mschooling.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.events.EventFileUrl;
import com.app.mschooling.network.ApiCallService;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: the included toolbar with its edit and filter buttons, dialogs,
 * switching screens inside the host's frame_container, image upload, and EventBus registration
 * while the fragment is in front.
 */
public class BaseFragmentAction extends Fragment {

    /**
     * Assigned by toolbarClick from the included toolbar; null before that, or when the layout
     * lacks them.
     */
    public View edit, filter;

    public void toolbarClick(View view, String title) {
        ((TextView) view.findViewById(R.id.title)).setText(title);
        edit = view.findViewById(R.id.edit);
        filter = view.findViewById(R.id.filter);
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the host's back handling, which pops this fragment when it was
                // added with fragmentSwitching.
                getActivity().onBackPressed();
            }
        });
    }

    public void getDialog(String title, String msg, boolean cancelable) {
        // stay defaults to true, so OK only dismisses the dialog.
        getDialog(title, msg, cancelable, true);
    }

    /**
     * With stay false, OK also closes this screen and goes back to the previous one.
     */
    public void getDialog(String title, String msg, boolean cancelable, final boolean stay) {
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For example, with stay false after a successful save, OK closes the form
                        // and returns to the previous screen.
                        if (!stay) getActivity().onBackPressed();
                    }
                })
                .show();
    }

    /**
     * The button goes back to the previous screen, the one that shows the updated record.
     */
    public void getDialog(String title, String button, String msg, String record) {
        // Always non-cancelable; its single button, labelled by the caller, returns to the
        // previous screen.
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().onBackPressed();
                    }
                })
                .show();
    }

    public void fragmentSwitching(Fragment fragment) {
        // replace removes the current fragment from the container and addToBackStack lets back
        // restore it. The host activity must contain a frame_container.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void fragmentSwitching(Fragment fragment, String id) {
        // A new Bundle replaces any arguments the fragment already had, so call this before the
        // fragment is added.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        fragmentSwitching(fragment);
    }

    public void fragmentSwitching(Fragment fragment, String url, String name, int position) {
        // ShowImageFragment reads these two keys.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        fragmentSwitching(fragment);
    }

    /**
     * Uploads the file as folder/name and posts its URL as an EventFileUrl.
     */
    public void uploadFile(String folder, String name, Uri uri, final TextView progress) {
        // progress must be non-null. It shows "Uploading..." at once and changes to "Uploaded" or
        // "Upload failed" when the task ends.
        progress.setVisibility(View.VISIBLE);
        progress.setText("Uploading...");
        // For example, folder "teachers" and name "t1.jpg" store the file at "teachers/t1.jpg",
        // and a later upload to the same path replaces it.
        FirebaseStorage.getInstance().getReference().child(folder + "/" + name).putFile(uri)
                .addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                        progress.setText("Uploaded");
                        // Delivered only to subscribers registered at posting time, so a screen
                        // paused before the upload ends misses the URL.
                        EventBus.getDefault().post(new EventFileUrl(taskSnapshot.getDownloadUrl().toString()));
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        progress.setText("Upload failed");
                    }
                });
    }

    /**
     * Asks for confirmation, then sends the request under the given action.
     */
    public class DialogClass<T> {
        /**
         * An inner class so it can reach the fragment's activity. "No" just dismisses; "Yes" sends
         * the request, and its response returns through EventBus.
         */
        public void getDialogDelete(String title, String msg, final T request, final String action) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApiCallService.action(getActivity(), request, action);
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // EventBus throws when a class is registered twice or has no subscriber methods; that
            // exception is ignored, as in BaseActivity.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }
}
