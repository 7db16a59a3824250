package com.app.mschooling.admin.qrcode;

import com.app.mschooling.base.BaseFragmentAction;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class GenerateQRCodeFragment extends BaseFragmentAction {
}
