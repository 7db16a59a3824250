package com.app.mschooling.menu;

import com.app.mschooling.base.BaseActivity;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class AboutUsActivity extends BaseActivity {
}
