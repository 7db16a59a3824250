package com.app.mschooling.common.notice;

import com.app.mschooling.base.BaseActivity;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class NoticeActivity extends BaseActivity {
}
