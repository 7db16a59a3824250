/*
 * Binds a fixed list of teachers to rows. AdminTeacherFilterListFragment.show builds the list and
 * creates a new adapter for every search, so this adapter never changes its data. The fragment is
 * kept to reach its activity for Glide and to switch to the detail screen.
 */
package com.app.mschooling.admin.home.teacher.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.teacher.listDetails.AdminTeacherDetailFragment;
import com.app.mschooling.base.BaseFragmentAction;
import com.bumptech.glide.Glide;
import com.transactions.response.teacher.TeacherResponse;

import java.util.List;

/**
 * Rows of the teacher list: image, name and enrolment id; a tap opens the teacher's details.
 */
public class AdminTeacherListAdapter extends RecyclerView.Adapter<AdminTeacherListAdapter.Holder> {
    BaseFragmentAction fragment;
    List<TeacherResponse> list;

    public AdminTeacherListAdapter(BaseFragmentAction fragment, List<TeacherResponse> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so no Activity is needed here.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_teacher, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final TeacherResponse teacher = list.get(position);
        holder.name.setText(teacher.getfName() + " " + teacher.getlName());
        holder.enrolmentId.setText(teacher.getEnrollmentId());
        // The image is loaded only when both a firebase record and its URL exist; otherwise Glide
        // is not called for this row.
        if (teacher.getFirebase() != null && teacher.getFirebase().getUrl() != null) {
            Glide.with(fragment.getActivity()).load(teacher.getFirebase().getUrl()).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The enrolment id goes under "id" in the detail fragment's arguments. The switch
                // goes on the back stack, so back returns to this list.
                fragment.fragmentSwitching(new AdminTeacherDetailFragment(), teacher.getEnrollmentId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static because it needs nothing from the adapter.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name, enrolmentId;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            enrolmentId = view.findViewById(R.id.enrolmentId);
        }
    }
}
