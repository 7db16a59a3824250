/*
 * Adapter for a grid of home tiles. Each row shows the caption and icon found at the same index of
 * two parallel lists. A tap opens one of four screens, picked purely by the row's index, or
 * otherwise shows a short toast. The row count comes from the caption list alone, so the icon list
 * must be at least as long.
 */
package com.app.mschooling.student.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mschooling.R;
import com.app.mschooling.application.ApplicationActivity;
import com.app.mschooling.common.complain.ComplaintActivity;
import com.app.mschooling.common.gallery.StudentTeacherGalleryActivity;
import com.app.mschooling.common.notice.NoticeActivity;

import java.util.HashMap;
import java.util.List;

public class StudentHomeAdapter extends RecyclerView.Adapter<StudentHomeAdapter.ViewHolder> {


    HashMap<Integer, Boolean> map;
    private Activity context;
    private List<String> data;
    private List<Integer> image;


    /**
     * Keeps the caller's lists by reference, so later changes reach the grid only through the
     * adapter's notify calls.
     */
    public StudentHomeAdapter(Activity context, List<String> data, List<Integer> image) {
        this.context = context;
        this.data = data;
        this.image = image;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_fragment_student, parent, false);
        return new ViewHolder(v);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.tittle.setText(data.get(position));
        // Throws IndexOutOfBoundsException when the icon list is shorter than the caption list.
        holder.icon.setImageResource(image.get(position));

        // The listener captures the index at bind time. This stays correct because getItemViewType
        // gives every index its own type, so a holder is only ever rebound to the same index.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Indices are tied to the caller's list order: with the teacher list, 3 is
                // Gallery, 4 Complaint, 5 Notice and 6 Application.
                if(position==3){
                    Intent in=new Intent(context,StudentTeacherGalleryActivity.class);
                    context.startActivity(in);
                }else if(position==4){
                    Intent in=new Intent(context,ComplaintActivity.class);
                    context.startActivity(in);
                }else if(position==5){
                    Intent in=new Intent(context,NoticeActivity.class);
                    context.startActivity(in);
                }else if(position==6){
                    Intent in=new Intent(context,ApplicationActivity.class);
                    context.startActivity(in);
                }else{
                    // Indices 0 to 2 and 7 onward land here.
                    Toast.makeText(context, "Coming soon!!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per index stops rows from sharing holders, so each index inflates its own
        // row.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tittle;
        ImageView icon;
        LinearLayout main_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            tittle = itemView.findViewById(R.id.tittle);
            icon = itemView.findViewById(R.id.icon);
            main_layout=itemView.findViewById(R.id.main_layout);
        }
    }
}
