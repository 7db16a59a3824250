/*
 * Binds a list of ClassResponse objects to RecyclerView rows from row_class, showing each class's
 * name and description. The ViewHolder looks up the two text views once, and onBindViewHolder
 * fills them for each position.
 */
package com.app.mschooling.menu.setting.class_list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseFragmentAction;
import com.transactions.response.student.ClassResponse;

import java.util.List;

/**
 * Rows of classes: name and description.
 */
public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ViewHolder> {
    /**
     * The adapter keeps the caller's list, not a copy, so later changes to it show after the
     * adapter is notified.
     */
    List<ClassResponse> mDetailList;

    /**
     * Only the list is kept; the activity and fragment arguments are not stored.
     */
    public ClassListAdapter(Activity context, BaseFragmentAction fragment, List<ClassResponse> list) {
        this.mDetailList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attach set to false, so the row gets the parent's layout
        // params and RecyclerView adds it itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both fields are read fresh from the list at bind time, so a changed item shows its new
        // values once it is rebound.
        holder.name.setText(mDetailList.get(position).getName());
        holder.description.setText(mDetailList.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size, so a null list would throw here.
        return mDetailList.size();
    }

    /**
     * The two TextViews are found once per holder, so binding never has to search the row again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, description;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            description = itemView.findViewById(R.id.description);
        }
    }
}
