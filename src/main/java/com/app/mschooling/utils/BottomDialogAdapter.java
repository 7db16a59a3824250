/*
 * Supplies the rows of a bottom dialog: getCount returns the count given to the constructor, and
 * getView fills each row by position, with 0 as Gallery, 1 as Camera and 2 as Remove. Each
 * inflated row carries a ViewHolder in its tag, so a recycled row is filled without new view
 * lookups.
 */
package com.app.mschooling.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.mschooling.R;

/**
 * this adapter gives list of the items on bottom dialog
 */

public class BottomDialogAdapter extends BaseAdapter {
    /**
     * Both fields stay null and 0 with the no-argument constructor, so getCount then returns 0 and
     * the list shows no rows.
     */
    Context context;
    int count;
    public BottomDialogAdapter() {
    }

    public BottomDialogAdapter(Context context, int count) {
        try {
            this.context = context;
            this.count = count;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, so a click handler reads the chosen option by its
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        try {
            ViewHolder holder;
            // A recycled row already holds the ViewHolder that was set in its tag when it was
            // first inflated.
            if (row != null) {
                holder = (ViewHolder) row.getTag();
            } else {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Passing the parent with false applies the parent's layout params without
                // attaching the row, since the list attaches it.
                row = inflater.inflate(R.layout.bottom_dialogitem, parent, false);
                holder = new ViewHolder(row);
                row.setTag(holder);
            }

            // Positions from 3 up match no branch, so a recycled row keeps its earlier text and
            // icon; the Remove row also uses the gallery icon.
            if (position == 0) {
                holder.itemName.setText("Gallery");
                holder.imageView.setBackgroundResource(R.drawable.gallery_white);
            }
            if (position == 1) {
                holder.itemName.setText("Camera");
                holder.imageView.setBackgroundResource(R.drawable.camera_white);
            }
            if (position == 2) {
                holder.itemName.setText("Remove");
                holder.imageView.setBackgroundResource(R.drawable.gallery_white);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }


    private class ViewHolder {

        TextView itemName;
        ImageView imageView;

        public ViewHolder(View view) {

            itemName = view.findViewById(R.id.text_view_bottom);
            imageView = view.findViewById(R.id.image_view_bottom);
        }
    }


}
