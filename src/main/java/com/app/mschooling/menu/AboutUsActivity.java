/*
 * Fills two text views from a new AboutMSchooling: the about text with its literal "\n" markers
 * replaced by <br>, and the six contact fields one per line.
 */
package com.app.mschooling.menu;

import android.os.Bundle;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseActivity;
import com.app.mschooling.pojo.AboutMSchooling;

/**
 * The app's about text (HTML) and its contacts.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        toolbarClick("About Us");
        // A fresh instance is created on each open, and its fields are read directly, not through
        // getters.
        AboutMSchooling about = new AboutMSchooling();
        // the text's literal "\n" marks the line breaks
        ((TextView) findViewById(R.id.about)).setText(about.about.replace("\\n", "<br>"));
        ((TextView) findViewById(R.id.contacts)).setText(about.mobile + "\n" + about.email + "\n" + about.fb + "\n"
                + about.twit + "\n" + about.insta + "\n" + about.quora);
    }
}
