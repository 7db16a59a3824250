package com.app.mschooling.menu.setting.add_subject;

import com.app.mschooling.base.BaseFragmentAction;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class ClassWithSubjectListFragment extends BaseFragmentAction {
}
