/*
 * Listens to the "link" node of the default Firebase database and shows each child's string value
 * as an image in a grid. Every change under that node rebuilds the list and the adapter, so the
 * grid follows the database while the listener is attached. The empty-state view is shown only
 * when the node has no children.
 */
package com.app.mschooling.common.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the images whose links are listed under the Firebase node "link".
 */
public class StudentTeacherGalleryActivity extends BaseActivity {
    GridView grid;
    View noImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        toolbarClick("Gallery");
        grid = findViewById(R.id.grid);
        noImage = findViewById(R.id.noImage);
        FirebaseDatabase.getInstance().getReference().child("link").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                List<String> links = new ArrayList<>();
                // Children are read in the snapshot's key order, and each value is read as a
                // String.
                for (DataSnapshot data : dataSnapshot.getChildren()) links.add(data.getValue(String.class));
                noImage.setVisibility(links.isEmpty() ? View.VISIBLE : View.GONE);
                // The resource id 0 is never inflated, because getView below is overridden and
                // builds the views itself.
                grid.setAdapter(new ArrayAdapter<String>(StudentTeacherGalleryActivity.this, 0, links) {
                    @Override
                    public View getView(int position, View view, ViewGroup parent) {
                        // A recycled view is reused as an ImageView, and Glide starts a new load
                        // into it for the new position.
                        ImageView image = view != null ? (ImageView) view : new ImageView(getContext());
                        Glide.with(getContext()).load(getItem(position)).into(image);
                        return image;
                    }
                });
            }

            // Read errors are ignored, so the grid and the empty view keep whatever the last data
            // showed.
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }
}
