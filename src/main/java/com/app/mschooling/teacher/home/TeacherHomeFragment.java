/*
 * Builds the teacher home screen: a three-column grid of sixteen captioned tiles drawn by the
 * student home adapter, an auto-cycling slider of four local images, and two header views that
 * open the about and profile screens. Everything is wired in onCreateView, which must run before
 * setImageSlider, setAdapter or firebase, since those use fields it assigns. While the fragment is
 * resumed, the host activity, not the fragment, is registered on the default EventBus. It is
 * unregistered on pause and again on destroy. When firebase is called, it keeps mapLinks in step
 * with the database's link node.
 */
package com.app.mschooling.teacher.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.mschooling.R;
import com.app.mschooling.menu.AboutUsActivity;
import com.app.mschooling.menu.profile.MyProfileActivity;
import com.app.mschooling.student.home.StudentHomeAdapter;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeacherHomeFragment extends Fragment implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    private SliderLayout imageSlider;
    RecyclerView mRecyclerView;
    /**
     * Filled only by firebase, under keys image1, image2 and so on. It is created in onCreateView,
     * so firebase run earlier would hit a null map.
     */
    HashMap<String,String> mapLinks;
    LinearLayout info,profile;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home_teacher, container, false);
        imageSlider = v.findViewById(R.id.slider);
        mRecyclerView = v.findViewById(R.id.recycler_view);
        info=v.findViewById(R.id.info);
        profile=v.findViewById(R.id.profile);
        mapLinks=new HashMap<>();
        // Titles and icons are parallel lists of sixteen entries each. Their order decides each
        // tile's tap target, since the adapter routes by index.
        List<String> tittle = new ArrayList<>();
        tittle.add("DashBoard");
        tittle.add("Report");
        tittle.add("Examination");
        tittle.add("Gallery");
        tittle.add("Complaint");
        tittle.add("Notice");
        tittle.add("Application");
        tittle.add("BroadCast");
        tittle.add("Teacher");
        tittle.add("Syllabus");
        tittle.add("Student");
        tittle.add("Home Work");
        tittle.add("Meeting");
        tittle.add("Events");
        tittle.add("Quiz");
        tittle.add("Medical");

        List<Integer> icon = new ArrayList<>();
        icon.add(R.drawable.dashboard);
        icon.add(R.drawable.report);
        icon.add(R.drawable.examination);
        icon.add(R.drawable.gallary);
        icon.add(R.drawable.complaint);
        icon.add(R.drawable.notice);
        icon.add(R.drawable.inbox);
        icon.add(R.drawable.broad_cast);
        icon.add(R.drawable.teacher);
        icon.add(R.drawable.syllabus);
        icon.add(R.drawable.student);
        icon.add(R.drawable.home_work);
        icon.add(R.drawable.meeting);
        icon.add(R.drawable.events);
        icon.add(R.drawable.quiz);
        icon.add(R.drawable.medical);
        setAdapter(tittle, icon);
        // Insertion order is kept, so slides appear in the order setImageSlider adds them.
        LinkedHashMap<String, Integer> file_maps = new LinkedHashMap<String, Integer>();
        setImageSlider(file_maps);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(getActivity(), AboutUsActivity.class);
                startActivity(mIntent);
            }
        });
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(getActivity(), MyProfileActivity.class);
                startActivity(mIntent);
            }
        });
        return v;
    }
    /**
     * Adds the four slides itself, so the caller passes an empty map. Calling it again on the same
     * slider appends another set of slides.
     */
    void setImageSlider(LinkedHashMap<String, Integer> file_maps){
        file_maps.put("mSchooling 1", R.drawable.first);
        file_maps.put("mSchooling 2", R.drawable.second);
        file_maps.put("mSchooling 3", R.drawable.third);
        file_maps.put("mSchooling 4", R.drawable.fourth);

        for (String name : file_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            // build one slide with its caption and image
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(TeacherHomeFragment.this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The caption saved here under extra is what onSliderClick reads back.
            textSliderView.getBundle()
                    .putString("extra", name);

            imageSlider.addSlider(textSliderView);
        }
        imageSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        imageSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        imageSlider.setCustomAnimation(new DescriptionAnimation());
        // Each slide shows for 5000 ms before the slider moves on.
        imageSlider.setDuration(5000);
        imageSlider.addOnPageChangeListener(this);
    }
    @Override
    public void onResume() {
        // Any exception from registering is caught and dropped, so resume goes on even if the
        // activity is already registered or has no subscriber methods.
        try { EventBus.getDefault().register(getActivity());
        } catch (Exception e) {}
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // the slider goes with its view; a recreated view starts a slider of its own
        imageSlider.stopAutoCycle();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // In the normal lifecycle, onPause has already unregistered the activity before this runs.
        EventBus.getDefault().unregister(getActivity());
        super.onDestroy();
        imageSlider.stopAutoCycle();
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(getActivity());
        super.onPause();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Concatenating with an empty string turns a missing extra into the text null rather than
        // throwing.
        Toast.makeText(getActivity(), slider.getBundle().get("extra") + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        Log.e("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    void setAdapter(List<String> tittle, List<Integer> icon) {
        // Sixteen tiles over three columns give six rows, the last holding one tile. Nested
        // scrolling is off so the grid moves with its scrolling parent rather than scrolling on
        // its own.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.setAdapter(new StudentHomeAdapter(getActivity(), tittle, icon));

    }
    void firebase(){
        // The listener stays attached after the first call and runs again on every change to the
        // link node.
        FirebaseDatabase.getInstance().getReference().child("link").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing or empty node gives null, and the map then keeps its previous
                // contents.
                if(dataSnapshot.getValue()!=null){
                    mapLinks.clear();
                    // store each link under a numbered key: image1, image2, ...
                    int count=0;
                    for (DataSnapshot data:dataSnapshot.getChildren()) {
                        // Three children, say, become image1, image2 and image3 in snapshot order.
                        // Because the map was cleared first, fewer children than before leave no
                        // stale keys.
                        count=count+1;
                        String value=data.getValue(String.class);
                        mapLinks.put("image"+count,value);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
