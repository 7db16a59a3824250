package com.app.mschooling.admin.home.teacher.addUpdate;

import com.app.mschooling.base.BaseFragmentAction;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class AddTeacherManualFragment extends BaseFragmentAction {
}
