/*
 * Hosts the settings screen: it inflates the activity layout, sets the toolbar title and puts a
 * new SettingOptionFragment into the frame container, replacing any fragment already shown there.
 */
package com.app.mschooling.menu.setting.base;

import android.os.Bundle;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseActivity;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        toolbarClick("Settings");
        // getting the fragment manager so as to manage fragments
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, new SettingOptionFragment())
                .commit();
    }
}
