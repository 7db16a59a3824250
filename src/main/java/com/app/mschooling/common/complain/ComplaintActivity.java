package com.app.mschooling.common.complain;

import com.app.mschooling.base.BaseActivity;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class ComplaintActivity extends BaseActivity {
}
