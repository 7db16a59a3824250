package com.app.mschooling;

import com.app.mschooling.base.BaseFragmentAction;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class ShowImageFragment extends BaseFragmentAction {
}
