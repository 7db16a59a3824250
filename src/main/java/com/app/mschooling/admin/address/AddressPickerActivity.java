package com.app.mschooling.admin.address;

import com.app.mschooling.base.BaseActivity;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class AddressPickerActivity extends BaseActivity {
}
