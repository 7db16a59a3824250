package com.app.mschooling.menu.setting.class_list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.app.mschooling.base.BaseFragmentAction;
import com.transactions.response.student.ClassResponse;

import java.util.List;

// PLACEHOLDER: replaced by the issue that owns this screen.
public class ClassListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ClassListAdapter(Activity context, BaseFragmentAction fragment, List<ClassResponse> list) {
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
    public int getItemCount() { return 0; }
}
