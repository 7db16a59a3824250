package com.app.mschooling.admin.home.students.clazz;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Filter;

import com.transactions.response.student.ClassResponse;

import java.util.List;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class AdminClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static List<ClassResponse> mFilteredList, mDetailList;

    public AdminClassListAdapter(Activity context, List<ClassResponse> list) {
    }

    public Filter getFilter() { return null; }
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
    public int getItemCount() { return 0; }
}
