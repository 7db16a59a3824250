/*
 * Shows the logged-in user's school details in text fields, read once from locally stored login
 * data. Nothing is fetched from the server, so the screen shows whatever the stored login response
 * holds.
 */
package com.app.mschooling.menu.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseActivity;
import com.app.mschooling.utils.LocalRepositories;
import com.transactions.common.SchoolInfo;

public class SchoolInfoActivity extends BaseActivity {

    SchoolInfo schoolInfo;
    TextView schoolName, address, code, mobile, email, adminName, adminMobile, adminEmail, aboutSchool;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_info_activity);
        toolbarClick("School Details");
        schoolName = findViewById(R.id.schoolName);
        address = findViewById(R.id.address);
        code = findViewById(R.id.code);
        mobile = findViewById(R.id.mobile);
        email = findViewById(R.id.email);
        adminName = findViewById(R.id.adminName);
        adminMobile = findViewById(R.id.adminMobile);
        adminEmail = findViewById(R.id.adminEmail);
        aboutSchool = findViewById(R.id.aboutSchool);

        // Every step in this chain must return non-null, or onCreate throws NullPointerException
        // before any field is filled.
        schoolInfo = LocalRepositories.getAppUser(this).getLoginResponse().getUser().getSchoolInfo();

        // Each getter fills one field; a null value leaves that TextView empty.
        schoolName.setText(schoolInfo.getName());
        address.setText(schoolInfo.getAddress());
        code.setText(schoolInfo.getCode());
        mobile.setText(schoolInfo.getMobile());
        email.setText(schoolInfo.getEmail());
        adminName.setText(schoolInfo.getAdminName());
        adminMobile.setText(schoolInfo.getAdminMobile());
        adminEmail.setText(schoolInfo.getAdminEmail());
        aboutSchool.setText(schoolInfo.getDescription());
    }
}
