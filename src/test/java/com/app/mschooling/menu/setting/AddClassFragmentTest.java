/*
 * Tests the add class screen reached from the settings. A class added before the load replies must
 * survive the reply. New entries are checked for blanks, a duplicate class and a duplicate
 * description, ignoring case and spaces, and submit sends only new ones. The home's class list and
 * a reopened add screen must then show the new class last.
 */
package com.app.mschooling.menu.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.mschooling.R;
import com.app.mschooling.menu.setting.base.SettingTest;

import org.junit.Test;

public class AddClassFragmentTest extends SettingTest {

    @Test
    public void addsOnlyNewClassesAndTheNextLoadShowsThem() {
        open(R.id.theme);
        // a class added before the load's reply stays
        beforeTheLoad(R.id.addClass);
        ((TextView) screen.findViewById(R.id.description)).setText("Sixth standard");
        add(R.id.clazz, "class 6", null);
        add(R.id.clazz, " ", "Enter Class");
        // The checks run as blank class, blank description, duplicate class, then duplicate
        // description; each line changes one field and keeps the other as the line before left it.
        add(R.id.clazz, " class 2 ", "Enter Description");
        add(R.id.description, "sixth STANDARD", "Class Already Added");
        add(R.id.clazz, "Class 7", "Description Already Added");
        String all = texts(R.id.recyclerView);
        assertTrue(all, all.startsWith("1|CLASS 6(Sixth standard)|X|2|") && all.endsWith("|X|6|CLASS 5(Fifth standard)|X|"));
        click(R.id.submit);
        // the screen still lists them all
        assertEquals(6, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // the server refuses a class it holds, so success means only CLASS 6 was sent
        ok("Class added successfully");
        // the home's Classes list loads the classes afresh
        AppCompatActivity settings = screen;
        // screen is what the shared helpers act on, so it points at the home for one check and is
        // restored after.
        screen = home;
        click(R.id.classes);
        assertTrue(texts(R.id.recycler_view).endsWith("CLASS 6|Sixth standard|"));
        screen = settings;
        click(R.id.addClass);
        assertTrue(texts(R.id.recyclerView).endsWith("|X|5|CLASS 5(Fifth standard)|X|6|CLASS 6(Sixth standard)|X|"));
    }
}
