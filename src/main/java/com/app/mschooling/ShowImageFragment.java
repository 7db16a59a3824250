/*
 * Displays one full image under its own toolbar. It reads the title from "name" and the image
 * address from "url", the arguments that BaseFragmentAction.fragmentSwitching(fragment, url, name,
 * position) stores.
 */
package com.app.mschooling;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.mschooling.base.BaseFragmentAction;
import com.bumptech.glide.Glide;

/**
 * Shows the image at "url" with "name" as the title.
 */
public class ShowImageFragment extends BaseFragmentAction {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_image, container, false);
        // getArguments() must be non-null, so this fragment only works when it is opened through
        // that switching method.
        toolbarClick(view, getArguments().getString("name"));
        Glide.with(getActivity()).load(getArguments().getString("url")).into((ImageView) view.findViewById(R.id.image));
        return view;
    }
}
