package com.app.mschooling.admin.home.students.list_details;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;

import com.transactions.response.student.StudentResponse;

import java.util.HashMap;
import java.util.List;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class AdminStudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static List<StudentResponse> filteredList, responseList;
    public static HashMap<String, Boolean> map = new HashMap<>();

    public AdminStudentListAdapter(Activity context, AdminStudentsListFragment fragment, List<StudentResponse> list, Button enable, Button disable, Button delete) {
    }

    public Filter getFilter() { return null; }
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
    public int getItemCount() { return 0; }
}
