/*
 * Exercises the admin student list shown as a two-column grid. rows() reads the adapter's static
 * filtered list as enrolment ids joined by semicolons, and bulk() tells whether the bulk disable
 * button shows. The tests cover search by name and by class, opening details from a row, a refresh
 * overtaken by a filter jump, and long-click selection that fills the bulk id map.
 */
package com.app.mschooling.admin.home.students.list_details;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.students.AdminStudentActivity;
import com.app.mschooling.admin.home.students.StudentScreens;

import org.junit.Test;

import java.util.TreeSet;

public class AdminStudentsListFragmentTest extends StudentScreens {

    String rows() {
        String rows = "";
        // Reads the adapter's list, not the views, so rows outside the visible grid still count;
        // an empty list gives an empty string.
        for (com.transactions.response.student.StudentResponse s : AdminStudentListAdapter.filteredList) rows += s.getEnrollmentId() + ";";
        return rows;
    }

    boolean bulk() {
        return host.findViewById(R.id.disableButton).isShown();
    }

    @Test
    public void gridSearchAndRowOpensDetails() {
        home();
        students();
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) host.findViewById(R.id.recycler_view)).getLayoutManager()).getSpanCount());
        assertEquals("0000003;0000005;0000006;", rows());
        type(R.id.search, "khan");
        assertEquals("0000006;", rows());
        type(R.id.search, "class 2");
        assertEquals("0000005;", rows());
        row(0).performClick();
        runNetwork();
        assertEquals("0000005", text(R.id.enrolmentId));
    }

    @Test
    public void reloadAfterAJumpReplacesTheList() {
        home();
        students();
        // a pull to refresh, then a jump to the bottom before its reply
        ((AdminStudentsListFragment) ((AdminStudentActivity) host).getSupportFragmentManager().findFragmentById(R.id.frame_container)).onRefresh();
        click(R.id.filter);
        runNetwork();
        type(R.id.search, "patil");
        // A single match for the surname proves the reload replaced the rows instead of appending
        // a second copy.
        assertEquals("0000005;", rows());
    }

    @Test
    public void selectionBuildsTheBulkIdList() {
        home();
        students();
        row(0).performLongClick();
        row(1).performLongClick();
        assertEquals("[0000003, 0000005]", new TreeSet<>(AdminStudentListAdapter.map.keySet()).toString());
        assertEquals(true, bulk());
        // A second long click on a row takes it out of the selection; with none left the bulk
        // button hides.
        row(0).performLongClick();
        row(1).performLongClick();
        assertEquals(false, bulk());
        row(1).performLongClick();
        // with 0000003 still selected the server would refuse
        click(R.id.disableButton);
        yes();
        assertEquals("Disabled successfully", message());
        // After the bulk action succeeds the selection is cleared, so the button hides again.
        assertEquals(false, bulk());
    }
}
