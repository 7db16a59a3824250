package com.app.mschooling.admin.home.teacher.filter;

import com.app.mschooling.base.BaseFragmentAction;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class AdminTeacherFilterListFragment extends BaseFragmentAction {
}
