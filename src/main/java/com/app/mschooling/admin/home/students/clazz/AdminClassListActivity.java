/*
 * Shows the admin's list of classes in a one-column grid with a live search box. On create it
 * reuses the class list cached on the AppUser singleton, or asks ApiCallService for it and leaves
 * the building of the view to getClassList, which handles the ClassResponseList event. Both paths
 * set detailList and adapter the same way. The search watcher does nothing until adapter exists.
 * An empty list hides the grid and shows a no-record message instead.
 */
package com.app.mschooling.admin.home.students.clazz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseActivity;
import com.app.mschooling.network.ApiCallService;
import com.app.mschooling.utils.AppUser;
import com.transactions.common.Status;
import com.transactions.response.student.ClassResponse;
import com.transactions.response.student.ClassResponseList;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AdminClassListActivity extends BaseActivity {

    RecyclerView recycler_view;
    TextView noRecord;
    EditText search;
    AdminClassListAdapter adapter;
    /**
     * The full, unfiltered class list that the search watcher hands to the adapter before each
     * filter; it stays null until a list is loaded.
     */
    List<ClassResponse> detailList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_list);

        search = findViewById(R.id.search);
        recycler_view = findViewById(R.id.recycler_view);
        noRecord = findViewById(R.id.noRecord);

        toolbarClick("Class List");

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list has not been loaded yet
                if (adapter == null) {
                    return;
                }
                // Both static lists of the adapter are reset to the full list before filtering, so
                // each query starts from every class rather than from the last filtered result.
                AdminClassListAdapter.mFilteredList = detailList;
                AdminClassListAdapter.mDetailList = detailList;
                adapter.getFilter().filter(s.toString());
            }
        });


        // A cached list skips the network call; only when it is null is the request sent, and the
        // grid is then built in getClassList.
        if (AppUser.getInstance().getClassResponseList() == null) {
            ApiCallService.action(AdminClassListActivity.this, "action_get_calss");
        } else {
            recycler_view.setHasFixedSize(true);
            recycler_view.setFocusable(false);
            recycler_view.setNestedScrollingEnabled(false);
            // A span count of 1 makes the grid a single vertical column.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(AdminClassListActivity.this, 1);
            recycler_view.setLayoutManager(layoutManager);
            detailList = AppUser.getInstance().getClassResponseList().getClassResponsesList();
            adapter = new AdminClassListAdapter(AdminClassListActivity.this, AppUser.getInstance().getClassResponseList().getClassResponsesList());
            recycler_view.setAdapter(adapter);

            // An empty list hides the grid and shows the message in its place; otherwise the grid
            // is shown and the message hidden.
            if (AppUser.getInstance().getClassResponseList().getClassResponsesList().size() == 0) {
                noRecord.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
                noRecord.setText("Oops! No class found");
            } else {
                noRecord.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * String events are received here but nothing is done with them.
     */
    @Subscribe
    public void timeout(String action) {
    }

    @Subscribe
    public void getClassList(ClassResponseList classResponseList) {
        // The status is compared by its value string. On success the list is cached in AppUser, so
        // later openings of this screen take the cached path in onCreate.
        if (classResponseList.getStatus().value().equals(Status.SUCCESS.value())) {
            AppUser.getInstance().setClassResponseList(classResponseList);
            recycler_view.setHasFixedSize(true);
            recycler_view.setFocusable(false);
            recycler_view.setNestedScrollingEnabled(false);
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(AdminClassListActivity.this, 1);
            recycler_view.setLayoutManager(layoutManager);
            detailList = classResponseList.getClassResponsesList();
            adapter = new AdminClassListAdapter(AdminClassListActivity.this, classResponseList.getClassResponsesList());
            recycler_view.setAdapter(adapter);
            // The cached list was just set to classResponseList, so this checks the size of the
            // response itself.
            if (AppUser.getInstance().getClassResponseList().getClassResponsesList().size() == 0) {
                noRecord.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
                noRecord.setText("Oops! No class found");
            } else {
                noRecord.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the server's message is shown in a dialog. The adapter stays unset, so
            // typing in the search box has no effect.
            getDialog("Sorry!", classResponseList.getMessage().getMessage(), true);
        }
    }
}
