package com.app.mschooling.common.events;

import com.app.mschooling.base.BaseFragmentAction;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class AddEventFragment extends BaseFragmentAction {
}
