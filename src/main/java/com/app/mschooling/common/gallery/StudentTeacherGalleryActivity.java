package com.app.mschooling.common.gallery;

import com.app.mschooling.base.BaseActivity;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class StudentTeacherGalleryActivity extends BaseActivity {
}
