package com.app.mschooling.admin.home.students.list_details;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.mschooling.R;
import com.app.mschooling.admin.home.students.StudentScreens;

import org.junit.Test;

import java.util.TreeSet;

public class AdminStudentsListFragmentTest extends StudentScreens {

    String rows() {
        String rows = "";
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
    public void selectionBuildsTheBulkIdList() {
        home();
        students();
        row(0).performLongClick();
        row(1).performLongClick();
        assertEquals("[0000003, 0000005]", new TreeSet<>(AdminStudentListAdapter.map.keySet()).toString());
        assertEquals(true, bulk());
        row(0).performLongClick();
        row(1).performLongClick();
        assertEquals(false, bulk());
        row(1).performLongClick();
        // with 0000003 still selected the server would refuse
        click(R.id.disableButton);
        yes();
        assertEquals("Disabled successfully", message());
        assertEquals(false, bulk());
    }
}
