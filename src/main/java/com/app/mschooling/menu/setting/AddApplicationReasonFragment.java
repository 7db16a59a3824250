package com.app.mschooling.menu.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.network.ApiCallService;
import com.transactions.common.Status;
import com.transactions.request.application.AddApplicationReasonRequest;
import com.transactions.response.application.AddApplicationResponse;
import com.transactions.response.application.ApplicationReasonResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen listing the application reasons already on the server and letting the user append new
 * ones; submit sends only the appended reasons.
 */
public class AddApplicationReasonFragment extends BaseFragmentAction {

    RecyclerView recyclerView;
    EditText reason;
    Button submit;

    LinearLayout add;
    AddCommonAdapter adapter;
    List<String> list;
    /**
     * Holds the reasons loaded from the server, so submit can subtract them from list; both lists
     * start empty, and a successful load fills them.
     */
    List<String> listToRemove;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_reason_fragment, container, false);
        toolbarClick(v, "Add Application Reason");

        reason = v.findViewById(R.id.reason);
        add = v.findViewById(R.id.add);
        recyclerView = v.findViewById(R.id.recyclerView);
        submit = v.findViewById(R.id.submit);

        list = new ArrayList<>();
        listToRemove = new ArrayList<>();
        setAdapter();
        // The existing reasons arrive later in getApplicationReason, which fills both lists and
        // rebuilds the adapter.
        ApiCallService.action(getActivity(), "action_get_application_reason");

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Entries are stored trimmed and upper-cased, and contains compares exactly against
               // that form, so " sick " and "Sick" both become "SICK" and count as one.
               if (reason.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Enter Reason", Toast.LENGTH_SHORT).show();
                } else if (list.contains(reason.getText().toString().trim().toUpperCase())) {
                    Toast.makeText(getActivity(), "Reason Already Added", Toast.LENGTH_SHORT).show();
                } else {
                    list.add(reason.getText().toString().trim().toUpperCase());
                    reason.setText("");
                    adapter.notifyDataSetChanged();
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only the reasons added here are sent, not the ones loaded from the server
                List<String> added = new ArrayList<>(list);
                added.removeAll(listToRemove);

                // removeAll works on a copy, so the list the adapter displays keeps every reason.
                if (added.size() != 0) {
                    AddApplicationReasonRequest request = new AddApplicationReasonRequest();
                    request.setTitle(added);
                    ApiCallService.action(getActivity(), request, "action_add_application_reason");
                } else {
                    getDialog("Oops !", "You have added any reason", true);
                }

            }
        });

        return v;
    }

    @Subscribe
    public void addApplicationReason(AddApplicationResponse data)
    {
        if(data.getStatus().value() == Status.SUCCESS.value())
        {
            getDialog("Success",data.getMessage().getMessage(),false,false);
        }
        else
        {
            getDialog("Failed",data.getMessage().getMessage(),true);
        }
    }

    /**
     * On success, the server titles go into both lists, so list minus listToRemove holds only the
     * reasons typed here.
     */
    @Subscribe
    public void getApplicationReason(ApplicationReasonResponse data)
    {
        if(data.getStatus().value() == Status.SUCCESS.value())
        {
            // Appends rather than replaces, so reasons typed before the load completes stay.
            list.addAll(data.getTitleList());
            listToRemove.addAll(data.getTitleList());
            setAdapter();
        }
        else
            getDialog("Sorry",data.getMessage().getMessage(),true,true);

    }

    /**
     * Runs when the screen is created and again after a successful load.
     */
    void setAdapter()
    {
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        // A span count of 1 lays the rows out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new AddCommonAdapter(getActivity(),this,list);
        recyclerView.setAdapter(adapter);
    }
}
