/*
 * Lists classes for a picker activity and narrows them with a case-insensitive search on the name.
 * The full list and the shown list live in static fields: the filter rebuilds the shown list from
 * the full one, and binding always reads the shown one. Tapping a row ends the host activity with
 * the chosen class as its result.
 */
package com.app.mschooling.admin.home.students.clazz;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.mschooling.R;
import com.transactions.response.student.ClassResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The class picker's rows: a tap answers "name,id" to the screen that asked.
 */
public class AdminClassListAdapter extends RecyclerView.Adapter<AdminClassListAdapter.ViewHolder> implements Filterable {
    /**
     * Static, so every instance shares them and each new adapter replaces them. mDetailList is the
     * complete list the filter searches and mFilteredList is what the rows show; both start as the
     * same list object.
     */
    public static List<ClassResponse> mFilteredList, mDetailList;
    Activity context;

    public AdminClassListAdapter(Activity context, List<ClassResponse> list) {
        this.context = context;
        mFilteredList = list;
        mDetailList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_class, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions index the filtered list, so they stay valid only until the next
        // publishResults.
        final ClassResponse clazz = mFilteredList.get(position);
        holder.name.setText(clazz.getName());
        holder.description.setText(clazz.getDescription());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and id travel as one string: a class named "7A" with id 12 is returned as
                // "7A,12".
                context.setResult(Activity.RESULT_OK, new Intent().putExtra("class", clazz.getName() + "," + clazz.getId()));
                context.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<ClassResponse> list = new ArrayList<>();
                for (ClassResponse c : mDetailList) {
                    if (c.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) list.add(c);
                }
                FilterResults results = new FilterResults();
                results.values = list;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Swapping the reference, rather than editing a list, keeps mDetailList whole for
                // the next search.
                mFilteredList = (List<ClassResponse>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, description;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            description = view.findViewById(R.id.description);
        }
    }
}
