/*
 * Loads complaint reasons into a spinner and lists the user's earlier complaints, with a form to
 * send a new one. Server actions are named by the names array: index 0 titles the screen, 1
 * fetches reasons, 2 fetches the list and 3 adds an item. Replies come back through the @Subscribe
 * methods, which pass them to showReasons, sent and showList. A subclass changes the names and
 * newRequest, and can reuse those helpers with its own response types.
 */
package com.app.mschooling.common.complain;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseActivity;
import com.app.mschooling.network.ApiCallService;
import com.transactions.common.Status;
import com.transactions.request.ReasonRequest;
import com.transactions.request.complain.AddComplainRequest;
import com.transactions.response.BaseResponse;
import com.transactions.response.ReasonResponse;
import com.transactions.response.TitleListResponse;
import com.transactions.response.complain.AddComplainResponse;
import com.transactions.response.complain.ComplainReasonResponse;
import com.transactions.response.complain.ComplainResponseList;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's complaints, and a form to send one for a reason the admin has set. ApplicationActivity
 * is the same screen for applications, under its own name and actions.
 */
public class ComplaintActivity extends BaseActivity {
    Spinner reason;
    EditText description;
    ListView list;
    /**
     * The screen's name, then its actions: get reasons, get the user's list, add one.
     */
    protected String[] names = {"Complaint", "action_get_complain_reason_list", "action_get_complain", "action_add_complain"};

    /**
     * The submit handler builds its request through this method and then sets only the reason and
     * description, so an override must return a ReasonRequest that the names[3] action accepts.
     */
    protected ReasonRequest newRequest() {
        return new AddComplainRequest();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        toolbarClick(names[0]);
        reason = findViewById(R.id.reason);
        description = findViewById(R.id.description);
        // The screen name also serves as the hint, as it does in the "Enter ..." toast below.
        description.setHint(names[0]);
        list = findViewById(R.id.list);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is null until the reasons reply has filled the spinner, or when
                // that reply had no titles.
                if (reason.getSelectedItem() == null) {
                    Toast.makeText(ComplaintActivity.this, "Select Reason", Toast.LENGTH_SHORT).show();
                } else if (description.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ComplaintActivity.this, "Enter " + names[0], Toast.LENGTH_SHORT).show();
                } else {
                    ReasonRequest request = newRequest();
                    // The spinner holds plain titles, so toString gives back the reason text as it
                    // was shown.
                    request.setReason(reason.getSelectedItem().toString());
                    request.setDescription(description.getText().toString().trim());
                    ApiCallService.action(ComplaintActivity.this, request, names[3]);
                }
            }
        });
        // Two requests start together: the reasons with no request body, and the user's list with
        // a null request. Their replies can arrive in either order.
        ApiCallService.action(this, names[1]);
        ApiCallService.action(this, null, names[2]);
    }

    @Subscribe
    public void getReason(ComplainReasonResponse data) {
        // showReasons takes a TitleListResponse, so the reason reply has to be one for this call
        // to compile.
        showReasons(data);
    }

    @Subscribe
    public void addComplain(AddComplainResponse data) {
        sent(data);
    }

    @Subscribe
    public void getComplain(ComplainResponseList data) {
        showList(data.getComplainResponseList());
    }

    protected void showReasons(TitleListResponse data) {
        if (data.getStatus().value() == Status.SUCCESS.value()) {
            // A failed reply leaves the previous adapter in place and shows the server's message
            // in a dialog.
            reason.setAdapter(new ArrayAdapter<>(this, R.layout.tile_row, data.getTitleList()));
        } else getDialog("Sorry", data.getMessage().getMessage(), true);
    }

    protected void sent(BaseResponse data) {
        if (data.getStatus().value() == Status.SUCCESS.value()) {
            // After a success the text is cleared but the chosen reason stays selected. The list
            // is then fetched again so that the new entry appears.
            description.setText("");
            Toast.makeText(this, data.getMessage().getMessage(), Toast.LENGTH_SHORT).show();
            ApiCallService.action(this, null, names[2]);
        } else getDialog("Failed", data.getMessage().getMessage(), true);
    }

    protected void showList(List<? extends ReasonResponse> items) {
        List<String> rows = new ArrayList<>();
        // Each row is reason, then the date in brackets, then the description on a second line,
        // for example "Fees (date)\nLate receipt".
        for (ReasonResponse item : items)
            rows.add(item.getReason() + " (" + item.getDate() + ")\n" + item.getDescription());
        list.setAdapter(new ArrayAdapter<>(this, R.layout.tile_row, rows));
    }

    @Subscribe
    public void timeout(String msg) {
        // Any String posted on the bus while this screen is registered is shown as an error
        // dialog.
        getDialog("Oops !", msg, true);
    }
}
