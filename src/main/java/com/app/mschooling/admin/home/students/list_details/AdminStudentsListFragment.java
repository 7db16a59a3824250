/*
 * Shows the admin's student list in a two-column grid, with text search and bulk enable, disable
 * and delete actions. Requests go out through ApiCallService.action with an action name, and
 * results come back as EventBus events to the @Subscribe methods. The main one, getStudentList,
 * builds the adapter when pageNo is 0 and otherwise appends to detailList. Search, the jump button
 * and the action buttons read static fields of AdminStudentListAdapter (filteredList,
 * responseList, map), so those fields and detailList are state shared between this fragment and
 * the adapter. After a successful enable, disable or delete, pageNo is reset to 0 before
 * reloading, so the new list replaces the old one instead of being appended.
 */
package com.app.mschooling.admin.home.students.list_details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.network.ApiCallService;
import com.app.mschooling.utils.AppUser;
import com.app.mschooling.utils.LocalRepositories;
import com.transactions.common.Status;
import com.transactions.request.student.DeleteStudentRequest;
import com.transactions.request.student.DeleteStudentRequestList;
import com.transactions.request.student.DisableStudentRequest;
import com.transactions.request.student.EnableStudentRequest;
import com.transactions.response.student.DeleteStudentResponse;
import com.transactions.response.student.DisableStudentResponse;
import com.transactions.response.student.EnableStudentResponse;
import com.transactions.response.student.StudentResponse;
import com.transactions.response.student.StudentResponseList;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AdminStudentsListFragment extends BaseFragmentAction implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * This is the same list object the adapter is built with, and the search watcher also assigns
     * it to the adapter's static lists. Later pages are appended into it in place.
     */
    List<StudentResponse> detailList;
    Button disableButton, deleteButton, enableButton;
    AppUser appUser;

    RecyclerView recycler_view;
    AdminStudentListAdapter adapter;
    TextView noRecord;
    EditText search;
    GridLayoutManager layoutManager;

    int pageNo, count;

    /**
     * loading starts true and is cleared once the grid has been scrolled to its last item.
     * isScrolled picks where the next jump-button press goes: true means the top.
     */
    boolean loading = true,isScrolled;
    int pastVisibleItems, visibleItemCount, totalItemCount;

    SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_list, container, false);

        // Reset on every view creation so that the first response afterwards takes the build
        // branch of getStudentList.
        pageNo = 0;
        loading = true;
        noRecord = view.findViewById(R.id.noRecord);
        search = view.findViewById(R.id.search);
        recycler_view = view.findViewById(R.id.recycler_view);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);

        appUser = LocalRepositories.getAppUser(getActivity());

        toolbarClick(view, "Students");

        disableButton = view.findViewById(R.id.disableButton);
        deleteButton = view.findViewById(R.id.deleteButton);
        enableButton = view.findViewById(R.id.enableButton);
        // All three action buttons start hidden; the same instances are later handed to the
        // adapter when getStudentList creates it.
        enableButton.setVisibility(View.GONE);
        disableButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);

        // First load; the result arrives later in getStudentList, so adapter and detailList stay
        // null until then.
        ApiCallService.action(getActivity(), "action_get_student_list");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Before the first response arrives, adapter and detailList are still null; the
                // catch absorbs that, and getStudentList applies the text once the list arrives.
                try {
                    // Resetting both static lists to the full detailList before filtering makes
                    // each new query run over every loaded student instead of over the previous
                    // query's results.
                    AdminStudentListAdapter.filteredList = detailList;
                    AdminStudentListAdapter.responseList = detailList;
                    adapter.getFilter().filter(editable.toString());
                    // After a search, the next jump-button press goes to the top.
                    isScrolled = true;
                } catch (Exception e) {}
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls are checked, and any such scroll makes the next
                // jump-button press go to the bottom.
                if(dy > 0){
                    isScrolled = false;
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisibleItems = layoutManager.findFirstCompletelyVisibleItemPosition();

                    // The end counts as reached when the attached row count plus the first fully
                    // visible position covers the item count. For example, 6 + 14 >= 20 with 20
                    // items, which clears loading.
                    if (loading && (visibleItemCount + pastVisibleItems >= totalItemCount)) {
                        loading = false;
                    }
                }

            }
        });

        // toggles between jumping to the top and to the bottom of the list
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When true, the press goes to index 0; otherwise it goes to the last index of the
                // adapter's static responseList. The flag flips either way.
                if(isScrolled){
                    isScrolled = false;
                    recycler_view.scrollToPosition(0);
                }else{
                    isScrolled = true;
                    recycler_view.scrollToPosition(AdminStudentListAdapter.responseList.size() - 1);
                    if (loading && (visibleItemCount + pastVisibleItems >= totalItemCount)) {
                        loading = false;
                    }
                }
            }
        });

        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every key of the adapter's static map goes in as an enrollment id. The request
                // and the action name are handed to DialogClass along with the confirmation text.
                EnableStudentRequest request = new EnableStudentRequest();
                request.getEnrollmentIdList().addAll(AdminStudentListAdapter.map.keySet());

                DialogClass<EnableStudentRequest> dialogClass = new DialogClass<>();
                dialogClass.getDialogDelete("Enable?", "Are you sure you want to enable?", request, "action_enable_student");

            }
        });

        disableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the enable handler, with a DisableStudentRequest and the disable action
                // name.
                DisableStudentRequest request = new DisableStudentRequest();
                request.getEnrollmentIdList().addAll(AdminStudentListAdapter.map.keySet());

                DialogClass<DisableStudentRequest> dialogClass = new DialogClass<>();
                dialogClass.getDialogDelete("Disable?", "Are you sure you want to disable?", request, "action_disable_student");

            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unlike enable and disable, delete builds one DeleteStudentRequest per map key,
                // each with the fixed description, and wraps them in a single list request.
                DeleteStudentRequestList deleteStudentRequestList = new DeleteStudentRequestList();
                for(String studentId : AdminStudentListAdapter.map.keySet()){
                    DeleteStudentRequest request = new DeleteStudentRequest();
                    request.setEnrollmentId(studentId);
                    request.setDescription("hard coded");
                    deleteStudentRequestList.getDeleteStudentRequestList().add(request);
                }

                DialogClass<DeleteStudentRequestList> dialogClass = new DialogClass<>();
                dialogClass.getDialogDelete("Delete?", "Are you sure you want to delete?", deleteStudentRequestList, "action_delete_student");
            }
        });

        return view;
    }

    @Subscribe
    public void getStudentList(StudentResponseList studentResponseList){
        // Only SUCCESS responses are handled; for any other status nothing changes, including the
        // refresh indicator.
        if(studentResponseList.getStatus().value().equals(Status.SUCCESS.value())){
            swipeRefreshLayout.setRefreshing(false);
            // Page 0 means a fresh list: it is cached in the stored AppUser, and the layout
            // manager and adapter are rebuilt from scratch.
            if(pageNo == 0) {
                appUser.setStudentResponseListAll(studentResponseList);
                LocalRepositories.saveAppUser(getActivity(), appUser);
                detailList = studentResponseList.getStudentResponseList();

                recycler_view.setHasFixedSize(true);
                recycler_view.setFocusable(false);
                recycler_view.setNestedScrollingEnabled(false);
                layoutManager = new GridLayoutManager(getActivity(), 2);
                recycler_view.setLayoutManager(layoutManager);

                adapter = new AdminStudentListAdapter(getActivity(), this, detailList, enableButton, disableButton, deleteButton);
                recycler_view.setAdapter(adapter);
                // Reapplies any search text typed before this response arrived, since the watcher
                // could not filter while adapter was null.
                adapter.getFilter().filter(search.getText().toString());

                // An empty list hides the action buttons and the swipe layout, and shows the
                // noRecord text instead.
                if (detailList.size() == 0) {
                    enableButton.setVisibility(View.GONE);
                    disableButton.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    noRecord.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                } else {
                    noRecord.setVisibility(View.GONE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Later pages are appended to the shared list, and the adapter is told to redraw
                // everything.
                detailList.addAll(studentResponseList.getStudentResponseList());
                adapter.notifyDataSetChanged();
                // A non-empty page re-arms loading. An empty page clears it and points the jump
                // button at the top.
                if(studentResponseList.getStudentResponseList().size() > 0){
                    loading = true;
                    isScrolled = false;
                } else {
                    loading = false;
                    isScrolled = true;
                }
            }
        }
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh restarts from page 0, sending the page number as a string. It stops the
        // spinner at once rather than waiting for the response.
        pageNo = 0;
        loading = true;
        swipeRefreshLayout.setRefreshing(false);
        ApiCallService.action(getActivity(), pageNo +"", "action_get_student_list");
    }

    @Subscribe
    public void deleteStudent(DeleteStudentResponse response){
        if(response.getStatus().value().equals(Status.SUCCESS.value())){
            // Back to page 0 so that the reload below replaces the grid instead of appending to
            // it. The server's message is shown whether the action succeeded or failed.
            pageNo = 0;

            getDialog("Deleted Successfully", response.getMessage().getMessage(), true);
            ApiCallService.action(getActivity(), "action_get_student_list");
        } else {
            getDialog("Failed", response.getMessage().getMessage(), true);
        }
    }

    @Subscribe
    public void disableStudent(DisableStudentResponse response){
        if(response.getStatus().value().equals(Status.SUCCESS.value())){
            // Same flow as deleteStudent, for a disable result.
            pageNo = 0;

            getDialog("Disabled Successfully", response.getMessage().getMessage(), true);
            ApiCallService.action(getActivity(), "action_get_student_list");
        } else {
            getDialog("Failed", response.getMessage().getMessage(), true);
        }
    }

    @Subscribe
    public void enableStudent(EnableStudentResponse response){
        if(response.getStatus().value().equals(Status.SUCCESS.value())){
            // Same flow as deleteStudent, for an enable result.
            pageNo = 0;

            getDialog("Enabled Successfully", response.getMessage().getMessage(), true);
            ApiCallService.action(getActivity(), "action_get_student_list");
        } else {
            getDialog("Failed", response.getMessage().getMessage(), true);
        }
    }

    @Subscribe
    public void timeout(String message) {

    }

}
