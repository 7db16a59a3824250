/*
 * Lets a user build a list of classes, each a name and a description, and send only the new ones
 * to the server. On creation the lists and adapter start empty and a load is requested; the reply
 * arrives on the event bus in getClassList, which adds the server classes to both list and
 * listToRemove and rebuilds the adapter. The add button validates input and appends to list,
 * submit sends list minus listToRemove, and addClass reports the server's answer.
 */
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
import com.app.mschooling.utils.AppUser;
import com.transactions.common.Status;
import com.transactions.request.student.AddClassRequest;
import com.transactions.request.student.AddClassRequestList;
import com.transactions.response.student.AddClassResponse;
import com.transactions.response.student.ClassResponseList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AddClassFragment extends BaseFragmentAction {

    RecyclerView recyclerView;
    EditText clazz;
    EditText description;
    Button submit;

    LinearLayout add;
    AddClassAdapter adapter;
    List<AddClassRequest> list;
    List<AddClassRequest> listToRemove;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_class_fragment, container, false);
        toolbarClick(v, "Add Class");

        clazz = v.findViewById(R.id.clazz);
        description = v.findViewById(R.id.description);
        add = v.findViewById(R.id.add);
        recyclerView = v.findViewById(R.id.recyclerView);
        submit = v.findViewById(R.id.submit);
        // Lists and adapter exist before any load, so classes can be added early.
        list = new ArrayList<>();
        listToRemove = new ArrayList<>();
        setAdapter();

        // Starts the load; the reply is delivered later to getClassList rather than returned here.
        ApiCallService.action(getActivity(), "action_get_calss");

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure: empty class, empty
                // description, duplicate name, then duplicate description.
                if (clazz.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Enter Class", Toast.LENGTH_SHORT).show();
                } else if (description.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Enter Description", Toast.LENGTH_SHORT).show();
                } else if (isContainedName(clazz.getText().toString())) {
                    Toast.makeText(getActivity(), "Class Already Added", Toast.LENGTH_SHORT).show();
                } else if (isContainedDesc(description.getText().toString())) {
                    Toast.makeText(getActivity(), "Description Already Added", Toast.LENGTH_SHORT).show();
                } else {
                    AddClassRequest request = new AddClassRequest();
                    request.setDescription(description.getText().toString().trim());
                    // Names are stored upper-cased and trimmed, and descriptions only trimmed; for
                    // example ' v ' becomes 'V'.
                    request.setName(clazz.getText().toString().toUpperCase().trim());
                    list.add(request);
                    clazz.setText("");
                    description.setText("");
                    // Returns focus to the class field so the next entry can be typed at once.
                    clazz.requestFocus();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only the classes added here are sent, not the ones loaded from the server
                List<AddClassRequest> added = new ArrayList<>(list);
                added.removeAll(listToRemove);
                // Loaded entries are the same objects placed in both lists, so removeAll matches
                // them even if AddClassRequest uses identity equality. The displayed list keeps all.
                if (added.size() != 0) {
                    AddClassRequestList request = new AddClassRequestList();
                    request.setAddClassRequestList(added);
                    ApiCallService.action(getActivity(), request, "action_add_class");
                } else {
                    getDialog("Oops !", "You have added any class", true);
                }
            }
        });
        return v;
    }

    @Subscribe
    public void getClassList(ClassResponseList data) {
        if (data.getStatus().value().equals(Status.SUCCESS.value())) {
            // Caches the whole response in the shared user object; addClass clears it again after
            // a successful submit.
            AppUser.getInstance().setClassResponseList(data);
            for(int i = 0;i<data.getClassResponsesList().size();i++)
            {
                // Each server class becomes one request object that goes into both lists, so list
                // minus listToRemove leaves it out on submit.
                AddClassRequest request = new AddClassRequest();
                request.setDescription(data.getClassResponsesList().get(i).getDescription());
                request.setName(data.getClassResponsesList().get(i).getName());
                list.add(request);
                listToRemove.add(request);
            }
            // Entries are appended, so classes added before the reply arrives stay, and a new
            // adapter is bound to the longer list.
            setAdapter();

        } else {
            getDialog("Failed", data.getMessage().getMessage(), true);
        }
    }


    @Subscribe
    public void addClass(AddClassResponse data) {
        if (data.getStatus().value() == Status.SUCCESS.value()) {
            // the next class screen loads the list afresh, with the added classes
            AppUser.getInstance().setClassResponseList(null);
            getDialog("Success", data.getMessage().getMessage(), false,false);
        } else {
            getDialog("Failed", data.getMessage().getMessage(), true);
        }
    }

    /**
     * Called once on creation and again after each successful load; each call builds a fresh
     * adapter over the same list. The one-column grid lays the rows out as a single vertical list.
     */
    void setAdapter() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        adapter = new AddClassAdapter(getActivity(), this, list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Scans the entries, comparing trimmed names without regard to case, and stops at the first
     * match; for example an entry 'V' matches the input ' v '. An empty list gives false.
     */
    boolean isContainedName(String labelValue) {
        boolean val = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().trim().equalsIgnoreCase(labelValue.trim())) {
                val = true;
                break;
            }
        }
        return val;
    }

    /**
     * Same scan as isContainedName, but over descriptions, which are stored trimmed and in their
     * typed case.
     */
    boolean isContainedDesc(String labelValue) {
        boolean val = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDescription().trim().equalsIgnoreCase(labelValue.trim())) {
                val = true;
                break;
            }
        }
        return val;
    }
}
