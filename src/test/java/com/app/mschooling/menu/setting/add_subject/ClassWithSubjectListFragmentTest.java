/*
 * Tests adding subjects to a class. A subject needs a chosen class and is refused when blank or
 * when it duplicates the class's subjects or the pending list, ignoring case and spaces. After
 * submit the class list shows it, and the chosen class stays chosen on the reloaded list.
 */
package com.app.mschooling.menu.setting.add_subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.app.mschooling.R;
import com.app.mschooling.menu.setting.base.SettingTest;

import org.junit.Test;

public class ClassWithSubjectListFragmentTest extends SettingTest {

    @Test
    public void addsNewSubjectsToTheChosenClass() {
        open(R.id.addSubject);
        assertTrue(texts(R.id.classes).startsWith("1|CLASS 1 : ENGLISH, MATHS|X|2|CLASS 2 : ENGLISH|X|"));
        add(R.id.subjectName, "maths", "Select Class");
        ((ViewGroup) screen.findViewById(R.id.classes)).getChildAt(1).performClick();
        assertEquals("CLASS 2|", texts(R.id.clazz));
        add(R.id.subjectName, " ", "Enter Subject");
        add(R.id.subjectName, "english", "Subject Already Added");
        add(R.id.subjectName, " maths ", null);
        add(R.id.subjectName, "Maths", "Subject Already Added");
        assertEquals("1|MATHS|X|", texts(R.id.subjects));
        click(R.id.submit);
        assertTrue(texts(R.id.classes).startsWith("1|CLASS 1 : ENGLISH, MATHS|X|2|CLASS 2 : ENGLISH, MATHS|X|3|"));
        add(R.id.subjectName, "MATHS", "Subject Already Added"); // the fresh CLASS 2 is the chosen one
    }
}
