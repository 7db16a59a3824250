/*
 * Shows students with photo, name, enrolment id and class, narrows them by search text, and tracks
 * a multi-selection keyed by enrolment id. The shown list, the full list and the selection map are
 * static, and each new adapter resets them. A tap replaces the screen with the student's details
 * through the owning fragment. A long press toggles selection, recolours the rows and keeps the
 * enable, disable and delete buttons visible only while something is selected.
 */
package com.app.mschooling.admin.home.students.list_details;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.mschooling.R;
import com.bumptech.glide.Glide;
import com.transactions.response.student.StudentResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The student grid: a tap opens the details, a long press selects for the bulk buttons.
 */
public class AdminStudentListAdapter extends RecyclerView.Adapter<AdminStudentListAdapter.ViewHolder> implements Filterable {
    /**
     * Static and shared across instances. filteredList is what the rows bind to and responseList
     * is the full list the filter searches; both start as the same object.
     */
    public static List<StudentResponse> filteredList, responseList;
    // selected enrolment ids
    public static HashMap<String, Boolean> map = new HashMap<>();
    Activity context;
    AdminStudentsListFragment fragment;
    Button enable, disable, delete;

    public AdminStudentListAdapter(Activity context, AdminStudentsListFragment fragment, List<StudentResponse> list, Button enable, Button disable, Button delete) {
        this.context = context;
        this.fragment = fragment;
        this.enable = enable;
        this.disable = disable;
        this.delete = delete;
        filteredList = list;
        responseList = list;
        // A new adapter starts with an empty selection, replacing any earlier map, so the bulk
        // buttons start hidden.
        map = new HashMap<>();
        showButtons();
    }

    /**
     * Switches the three bulk buttons together: GONE when nothing is selected, VISIBLE otherwise.
     * It is called from the constructor and after every selection change.
     */
    void showButtons() {
        int visibility = map.isEmpty() ? View.GONE : View.VISIBLE;
        enable.setVisibility(visibility);
        disable.setVisibility(visibility);
        delete.setVisibility(visibility);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_admin_student, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StudentResponse student = filteredList.get(position);
        final String id = student.getEnrollmentId();
        holder.name.setText(student.getfName() + " " + student.getlName());
        holder.enrolmentId.setText(id);
        holder.clazz.setText(student.getClazz());
        // Without a firebase record the model is null and Glide shows the placeholder. Because
        // Glide is called for every row, this also clears the image a recycled row held.
        Glide.with(context).load(student.getFirebase() == null ? null : student.getFirebase().getUrl())
                .placeholder(R.drawable.without_m).into(holder.image);
        // Both cases are set, selected rows to the highlight and the rest to 0 (transparent),
        // because holders are reused for other students.
        holder.itemView.setBackgroundColor(map.containsKey(id) ? 0xFFBBDEFB : 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the details screen with this enrolment id under "id", pushed on the back
                // stack.
                fragment.fragmentSwitching(new AdminStudentDetailFragment(), id);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // map.remove returns the old value, so a selected id is removed and an unselected
                // one is put: the first long press selects a row and the second deselects it.
                if (map.remove(id) == null) map.put(id, true);
                showButtons();
                // Every row is rebound so the highlights follow the map. Returning true consumes
                // the press so no tap follows.
                notifyDataSetChanged();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // A row matches when the lowercased query appears in "first last" in lower case,
                // in the enrolment id, or in the class name when there is one. For example "kum"
                // matches "Rahul Kumar", and an empty query matches everyone.
                String text = charSequence.toString().toLowerCase();
                List<StudentResponse> list = new ArrayList<>();
                for (StudentResponse s : responseList) {
                    if ((s.getfName() + " " + s.getlName()).toLowerCase().contains(text) || s.getEnrollmentId().contains(text)
                            || (s.getClazz() != null && s.getClazz().toLowerCase().contains(text))) {
                        list.add(s);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Selection survives filtering because it is keyed by enrolment id, not by
                // position.
                filteredList = (List<StudentResponse>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, enrolmentId, clazz;
        ImageView image;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            enrolmentId = view.findViewById(R.id.enrolmentId);
            clazz = view.findViewById(R.id.clazz);
            image = view.findViewById(R.id.image);
        }
    }
}
