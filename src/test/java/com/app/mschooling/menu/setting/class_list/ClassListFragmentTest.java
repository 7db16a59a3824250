/*
 * Taps the classes tile on the admin home and checks the recycler lists the five seeded classes,
 * each row flattened by texts into its name followed by its description.
 */
package com.app.mschooling.menu.setting.class_list;

import static org.junit.Assert.assertEquals;

import com.app.mschooling.R;
import com.app.mschooling.menu.setting.base.SettingTest;

import org.junit.Test;

public class ClassListFragmentTest extends SettingTest {

    @Test
    public void classesTileListsTheClasses() {
        home();
        click(R.id.classes);
        assertEquals("CLASS 1|First standard|CLASS 2|Second standard|CLASS 3|Third standard|CLASS 4|Fourth standard|"
                + "CLASS 5|Fifth standard|", texts(R.id.recycler_view));
    }
}
