/*
 * Lists classes with their subjects and lets the user queue new subject names for one tapped
 * class, then send them together. Tapping a class row sets selected and empties the queue (list).
 * Add validates a name and queues it. Submit turns each queued name into an AddSubjectRequest
 * carrying the selected class's id. After a success the queue is cleared and the classes are
 * fetched again, so the class rows show the new subjects.
 */
package com.app.mschooling.menu.setting.add_subject;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.network.ApiCallService;
import com.transactions.common.Status;
import com.transactions.request.subject.AddSubjectRequest;
import com.transactions.request.subject.AddSubjectRequestList;
import com.transactions.response.student.ClassResponse;
import com.transactions.response.student.ClassResponseList;
import com.transactions.response.subject.AddSubjectResponse;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Classes with their subjects; a tapped class takes new subject names, and submit sends only those.
 */
public class ClassWithSubjectListFragment extends BaseFragmentAction {

    LinearLayout classes, subjects;
    TextView clazz;
    EditText subject;
    /**
     * Stays null until a class row is tapped. After a reload it is swapped for the matching fresh
     * object.
     */
    ClassResponse selected;
    /**
     * Queued names for the selected class only, already upper-cased.
     */
    List<String> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_class_subject, container, false);
        toolbarClick(v, "Subjects");
        classes = v.findViewById(R.id.classes);
        subjects = v.findViewById(R.id.subjects);
        clazz = v.findViewById(R.id.clazz);
        subject = v.findViewById(R.id.subjectName);

        ApiCallService.action(getActivity(), "action_get_calss");

        v.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper-casing makes the queue check ignore case, so "math" and "Math" both become
                // "MATH". The server list matches only if it also stores names in upper case.
                String name = subject.getText().toString().trim().toUpperCase();
                // A class must be chosen before anything else is checked, so an empty name with no
                // class reports the missing class.
                if (selected == null) {
                    Toast.makeText(getActivity(), "Select Class", Toast.LENGTH_SHORT).show();
                } else if (name.isEmpty()) {
                    Toast.makeText(getActivity(), "Enter Subject", Toast.LENGTH_SHORT).show();
                } else if (list.contains(name) || selected.getSubjectList().contains(name)) {
                    Toast.makeText(getActivity(), "Subject Already Added", Toast.LENGTH_SHORT).show();
                } else {
                    list.add(name);
                    subject.setText("");
                    showSubjects();
                }
            }
        });

        v.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the queue is non-empty a class is always selected, because add requires one
                // and a class tap clears the queue.
                if (list.size() != 0) {
                    AddSubjectRequestList request = new AddSubjectRequestList();
                    for (String name : list) {
                        AddSubjectRequest r = new AddSubjectRequest();
                        r.setClassId(selected.getId());
                        r.setName(name);
                        request.getAddSubjectRequestList().add(r);
                    }
                    ApiCallService.action(getActivity(), request, "action_add_subject");
                } else {
                    getDialog("Oops !", "You have added any subject", true);
                }
            }
        });
        return v;
    }

    @Subscribe
    public void getClassList(ClassResponseList data) {
        if (data.getStatus().value().equals(Status.SUCCESS.value())) {
            // The class rows are rebuilt on each reply, so repeated reloads do not stack rows.
            classes.removeAllViews();
            for (final ClassResponse c : data.getClassResponsesList()) {
                // the chosen class is taken again from the fresh list, with its new subjects
                if (selected != null && selected.getId().equals(c.getId())) selected = c;
                // The row label is the class name followed by its subjects joined with ", ", for
                // example "Five : MATH, ENGLISH".
                row(classes, c.getName() + " : " + TextUtils.join(", ", c.getSubjectList())).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected = c;
                        clazz.setText(c.getName());
                        // Names queued for the previous class are dropped, since they would be
                        // sent with the new class's id.
                        list.clear();
                        showSubjects();
                    }
                });
            }
        } else {
            getDialog("Failed", data.getMessage().getMessage(), true);
        }
    }

    @Subscribe
    public void addSubject(AddSubjectResponse data) {
        if (data.getStatus().value().equals(Status.SUCCESS.value())) {
            Toast.makeText(getActivity(), data.getMessage().getMessage(), Toast.LENGTH_SHORT).show();
            // The queue is emptied before the reload, so the sent names then appear only in the
            // class's own row.
            list.clear();
            showSubjects();
            ApiCallService.action(getActivity(), "action_get_calss");
        } else {
            getDialog("Failed", data.getMessage().getMessage(), true);
        }
    }

    /**
     * Only queued names are drawn here. Existing subjects appear in the class row instead.
     */
    void showSubjects() {
        subjects.removeAllViews();
        for (String name : list) row(subjects, name);
    }

    View row(LinearLayout box, String text) {
        // Row numbers come from the box's child count before adding, so the first row reads 1.
        View r = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_row, box, false);
        ((TextView) r.findViewById(R.id.count)).setText((box.getChildCount() + 1) + "");
        ((TextView) r.findViewById(R.id.subject)).setText(text);
        r.findViewById(R.id.remove).setVisibility(View.INVISIBLE);
        box.addView(r);
        // The row is returned so that getClassList can attach a click listener to it.
        return r;
    }
}
