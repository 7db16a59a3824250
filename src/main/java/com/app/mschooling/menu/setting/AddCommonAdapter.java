/*
 * Shows a list of strings as numbered, removable rows. The reason screens pass in their own list,
 * so removing a row here also removes it from that screen's list. Removing a loaded reason only
 * drops it from the display, because submit sends list minus listToRemove and would not have sent
 * it anyway.
 */
package com.app.mschooling.menu.setting;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseFragmentAction;

import java.util.List;
import java.util.TreeMap;

public class AddCommonAdapter extends RecyclerView.Adapter<AddCommonAdapter.ViewHolder> {

    private Activity context;
    BaseFragmentAction instance;
    /**
     * Static and shared by every instance; each constructor call repoints it at the list it is
     * given, the same one the reason screen adds to.
     */
    public static List<String> mDetailList;
    TreeMap<Integer, String> map;

    public AddCommonAdapter(final Activity context, BaseFragmentAction baseFragment, List<String> mDetailList) {
        this.instance = baseFragment;
        this.context = context;
        AddCommonAdapter.mDetailList = mDetailList;
        this.map = new TreeMap<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_row, parent, false);
        return new ViewHolder(v);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.count.setText((position + 1) + "");
        holder.subject.setText(mDetailList.get(position));
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the entry at the position captured when this row was bound, then rebinds
                // every row so the numbers and captured positions match the shorter list; for
                // example, removing position 1 of three entries renumbers the last row from 3 to
                // 2.
                mDetailList.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {

        return mDetailList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        LinearLayout remove;
        TextView count;
        TextView subject;

        public ViewHolder(View itemView) {
            super(itemView);
            remove = itemView.findViewById(R.id.remove);
            count = itemView.findViewById(R.id.count);
            subject = itemView.findViewById(R.id.subject);

        }
    }
}
