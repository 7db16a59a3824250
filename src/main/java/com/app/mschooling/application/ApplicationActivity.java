package com.app.mschooling.application;

import com.app.mschooling.base.BaseActivity;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class ApplicationActivity extends BaseActivity {
}
