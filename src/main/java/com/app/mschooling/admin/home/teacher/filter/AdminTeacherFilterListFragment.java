/*
 * Loads the school's teachers once with "action_get_teacher_list", keeps them in list, and
 * rebuilds the visible rows from that list on every search edit. It borrows the student list
 * layout, switching off its pull to refresh and hiding its bulk buttons. The response arrives
 * through EventBus while the fragment is resumed.
 */
package com.app.mschooling.admin.home.teacher.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.network.ApiCallService;
import com.transactions.common.Status;
import com.transactions.response.teacher.TeacherResponse;
import com.transactions.response.teacher.TeacherResponseList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The school's teachers, searched by name or enrolment id; a row opens the teacher's details.
 */
public class AdminTeacherFilterListFragment extends BaseFragmentAction {
    /**
     * Empty until the response arrives, so a show() before then finds nothing and displays
     * noRecord.
     */
    List<TeacherResponse> list = new ArrayList<>();
    RecyclerView recycler_view;
    TextView noRecord;
    EditText search;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_list, container, false);
        noRecord = view.findViewById(R.id.noRecord);
        search = view.findViewById(R.id.search);
        recycler_view = view.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull to refresh is switched off; the list is loaded once, below.
        view.findViewById(R.id.swipeRefreshLayout).setEnabled(false);
        // The shared layout's bulk action buttons are not wired in this screen.
        view.findViewById(R.id.enableButton).setVisibility(View.GONE);
        view.findViewById(R.id.disableButton).setVisibility(View.GONE);
        view.findViewById(R.id.deleteButton).setVisibility(View.GONE);
        // This call assigns filter, so it must come before the filter listener below; until then
        // the field is null.
        toolbarClick(view, "Teachers");
        // the filter button jumps back to the top of the list
        filter.setOnClickListener(v -> recycler_view.scrollToPosition(0));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so each keystroke builds a new adapter from the full
                // list.
                show();
            }
        });

        ApiCallService.action(getActivity(), "action_get_teacher_list");
        return view;
    }

    @Subscribe
    public void getTeacherList(TeacherResponseList response) {
        if (response.getStatus().value().equals(Status.SUCCESS.value())) {
            // A failed response leaves the earlier list in place.
            list = response.getTeacherResponseList();
            show();
        }
    }

    /**
     * Shows the teachers whose name or enrolment id contains the search text.
     */
    void show() {
        // The text is trimmed and lowercased. It matches "first last" case-insensitively, or the
        // enrolment id as a substring, so " ann " matches "Anna Lee", and empty text shows every
        // teacher.
        String text = search.getText().toString().trim().toLowerCase();
        List<TeacherResponse> shown = new ArrayList<>();
        for (TeacherResponse teacher : list) {
            if ((teacher.getfName() + " " + teacher.getlName()).toLowerCase().contains(text) || teacher.getEnrollmentId().contains(text)) {
                shown.add(teacher);
            }
        }
        // Each search gets a new adapter instead of changing the old one in place.
        recycler_view.setAdapter(new AdminTeacherListAdapter(this, shown));
        noRecord.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
