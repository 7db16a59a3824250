/*
 * Shows the class list in a single-column grid and reads the list from the AppUser singleton cache
 * when it is there. When the cache is empty, it only starts the named API action. The reply
 * arrives as a ClassResponseList event in getClassList, which caches the list and fills the view
 * on success, or shows a failure dialog.
 */
package com.app.mschooling.menu.setting.class_list;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.network.ApiCallService;
import com.app.mschooling.utils.AppUser;
import com.transactions.common.Status;
import com.transactions.response.student.ClassResponseList;

import org.greenrobot.eventbus.Subscribe;

public class ClassListFragment extends BaseFragmentAction {

    public ClassListFragment() {
    }

    EditText search;
    RecyclerView recycler_view;
    ClassListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_class_list, container, false);

        toolbarClick(view, "Class List");
        search = view.findViewById(R.id.search);
        recycler_view = view.findViewById(R.id.recycler_view);

        // A cached list is reused without a network call, so this screen does not refresh the data
        // while the cache holds it.
        if(AppUser.getInstance().getClassResponseList() == null){
            ApiCallService.action(getActivity(), "action_get_calss");
        }else {
            recycler_view.setHasFixedSize(true);
            recycler_view.setFocusable(false);
            recycler_view.setNestedScrollingEnabled(false);
            // A span count of 1 lays the items out as one column, like a plain list.
            recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 1));
            adapter = new ClassListAdapter(getActivity(), this, AppUser.getInstance().getClassResponseList().getClassResponsesList());
            recycler_view.setAdapter(adapter);
        }
        return view;
    }

    /**
     * EventBus delivers each posted ClassResponseList here while the fragment is registered. The
     * status is compared by its value() string.
     */
    @Subscribe
    public void getClassList(ClassResponseList classResponseList) {
        if (classResponseList.getStatus().value().equals(Status.SUCCESS.value())) {
            // The list is cached first, so the next time this screen opens, onCreateView takes the
            // cached branch and makes no API call.
            AppUser.getInstance().setClassResponseList(classResponseList);
            recycler_view.setHasFixedSize(true);
            recycler_view.setFocusable(false);
            recycler_view.setNestedScrollingEnabled(false);
            recycler_view.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            adapter = new ClassListAdapter(getActivity(), this, classResponseList.getClassResponsesList());
            recycler_view.setAdapter(adapter);
        } else {
            // Uses the server's message text as the body of the failure dialog.
            getDialog("Failed", classResponseList.getMessage().getMessage(), true);
        }
    }
}
