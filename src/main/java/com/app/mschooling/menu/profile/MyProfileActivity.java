/*
 * Hosts the profile screen: the activity only inflates its layout and places a
 * ProfileDetailFragment in frame_container.
 */
package com.app.mschooling.menu.profile;

import android.os.Bundle;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseActivity;

public class MyProfileActivity extends BaseActivity {

    /*
    * ****onCreate****
    * access modifier - protected
    * param - Bundle
    * return - void
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        // Runs after setContentView so that frame_container exists; replace puts a new fragment
        // into that container.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new ProfileDetailFragment()).commit();

    }

}
