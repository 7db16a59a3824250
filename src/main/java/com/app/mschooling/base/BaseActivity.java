/*
 * Gives activities a shared toolbar setup, a plain OK dialog, and EventBus subscription from
 * onResume to onPause, so a subclass receives posted events only while it is in front.
 */
package com.app.mschooling.base;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.app.mschooling.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's activities: the included toolbar, a message dialog, and EventBus registration
 * while the activity is in front.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Sets the toolbar title and makes back close the screen. Activities that only host fragments
     * have no toolbar of their own; their fragments bring one.
     */
    public void toolbarClick(String title) {
        TextView titleView = findViewById(R.id.title);
        // If the layout has no title view, the toolbar is skipped silently and back is not wired
        // either.
        if (titleView == null) return;
        titleView.setText(title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back ends the whole activity; it does not pop fragments.
                finish();
            }
        });
    }

    /**
     * OK only dismisses the dialog and leaves the activity as it is.
     */
    public void getDialog(String title, String msg, boolean cancelable) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A subscriber with no @Subscribe methods, or one already registered, is refused by
        // EventBus; that is ignored.
        try {
            // Registration on every resume is paired with unregistering on every pause, so events
            // posted while paused are not delivered to this activity.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }
}
