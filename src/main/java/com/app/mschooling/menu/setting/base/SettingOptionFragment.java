/*
 * Builds the settings menu. Each option row is looked up by id in the inflated layout and given a
 * click handler that passes a new destination fragment to the base class's fragmentSwitching.
 * Every click creates a fresh fragment instance, so no state from an earlier visit is reused. The
 * event option also sets a shared static calendar flag before it switches.
 */
package com.app.mschooling.menu.setting.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.mschooling.R;
import com.app.mschooling.admin.qrcode.GenerateQRCodeFragment;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.calenderview.CustomCalendarView;
import com.app.mschooling.common.events.AddEventFragment;
import com.app.mschooling.menu.setting.AddApplicationReasonFragment;
import com.app.mschooling.menu.setting.AddClassFragment;
import com.app.mschooling.menu.setting.AddComplaintReason;
import com.app.mschooling.menu.setting.add_subject.ClassWithSubjectListFragment;

public class SettingOptionFragment extends BaseFragmentAction {

    /**
     * Option rows, assigned in onCreateView. Each id must exist in setting_option_fragment, or the
     * setOnClickListener call on that row throws NullPointerException.
     */
    LinearLayout generateQRCode, addSubject, addClass, addComplaintReason, addApplicationReason, theme, addEvent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_option_fragment, container,false);

        toolbarClick(view,"Setting");

        // These lookups must come after inflate because they search the view that inflate returns.
        generateQRCode = view.findViewById(R.id.generate_qr_code);
        addSubject = view.findViewById(R.id.addSubject);
        addClass = view.findViewById(R.id.addClass);
        addComplaintReason = view.findViewById(R.id.addComplaintReason);
        addApplicationReason = view.findViewById(R.id.addApplicationReason);
        theme = view.findViewById(R.id.theme);
        addEvent = view.findViewById(R.id.addEvent);



        generateQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentSwitching(new GenerateQRCodeFragment());
            }
        });
        addSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentSwitching(new ClassWithSubjectListFragment());
            }
        });
        addClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentSwitching(new AddClassFragment());
            }
        });
        addComplaintReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentSwitching(new AddComplaintReason());
            }
        });
        addApplicationReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentSwitching(new AddApplicationReasonFragment());
            }
        });
        theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        addEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the static flag on CustomCalendarView before the event fragment is created,
                // so that fragment already sees true. This handler only ever sets the flag to true
                // and never sets it back to false.
                CustomCalendarView.enableMark = true;
                fragmentSwitching(new AddEventFragment());
            }
        });
        return view;
    }
}
