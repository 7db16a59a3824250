/*
 * Shows the events of the date picked on a CustomCalendarView and collects new event titles for
 * that date before sending them. The calendar's listener keeps the date text view current and
 * redraws the rows through show(). Rows come from titles(), which merges loaded events (eventList)
 * with pending AddEventRequests (list), matching each date string exactly. Submit sends every
 * pending request whatever its date. After a success the pending list is emptied and the loaded
 * list is fetched again.
 */
package com.app.mschooling.common.events;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseFragmentAction;
import com.app.mschooling.calenderview.CustomCalendarView;
import com.app.mschooling.network.ApiCallService;
import com.transactions.common.Status;
import com.transactions.request.event.AddEventRequest;
import com.transactions.request.event.AddEventRequestList;
import com.transactions.response.event.AddEventResponse;
import com.transactions.response.event.EventResponse;
import com.transactions.response.event.EventResponseList;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Events of the date picked on the calendar; while CustomCalendarView.enableMark is set, new events
 * are added to the picked date and submit sends only those.
 */
public class AddEventFragment extends BaseFragmentAction {

    TextView date;
    EditText title;
    LinearLayout events;
    List<EventResponse> eventList = new ArrayList<>();
    List<AddEventRequest> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_event, container, false);
        toolbarClick(v, "Events");
        date = v.findViewById(R.id.date);
        title = v.findViewById(R.id.eventTitle);
        events = v.findViewById(R.id.events);
        // Here the flag only sets the mark view's visibility; the add and submit handlers below do
        // not check it.
        v.findViewById(R.id.mark).setVisibility(CustomCalendarView.enableMark ? View.VISIBLE : View.GONE);

        ((CustomCalendarView) v.findViewById(R.id.calendar)).setDateListener(new CustomCalendarView.DateListener() {
            @Override
            public void onDate(String picked) {
                // This runs once inside setDateListener itself, so date and events must already be
                // bound above it. At that first call eventList is still empty.
                date.setText(picked);
                show();
            }
        });
        ApiCallService.action(getActivity(), "action_event_list");

        v.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = title.getText().toString().trim();
                boolean added = false;
                // The duplicate test ignores case and looks only at titles of the shown date. With
                // "Sports" on that date, "sports" is rejected, but the same title is allowed on
                // another date.
                for (String t : titles()) added |= t.equalsIgnoreCase(name);
                // An empty name is caught here, whatever the loop above found.
                if (name.isEmpty()) {
                    Toast.makeText(getActivity(), "Enter Event", Toast.LENGTH_SHORT).show();
                } else if (added) {
                    Toast.makeText(getActivity(), "Event Already Added", Toast.LENGTH_SHORT).show();
                } else {
                    AddEventRequest request = new AddEventRequest();
                    request.setTitle(name);
                    // The request keeps the date shown at the moment of adding, as the same
                    // dd/MM/yyyy text that titles() compares against.
                    request.setDate(date.getText().toString());
                    list.add(request);
                    title.setText("");
                    show();
                }
            }
        });

        v.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All pending requests go in one call, including those added under other dates.
                if (list.size() != 0) {
                    AddEventRequestList request = new AddEventRequestList();
                    request.setAddEventRequestList(list);
                    ApiCallService.action(getActivity(), request, "action_add_event");
                } else {
                    getDialog("Oops !", "You have added any event", true);
                }
            }
        });
        return v;
    }

    @Subscribe
    public void getEventList(EventResponseList data) {
        if (data.getStatus().value().equals(Status.SUCCESS.value())) {
            // The loaded list is replaced, not merged, and is then redrawn for the date now shown.
            eventList = data.getEventResponseList();
            show();
        } else {
            getDialog("Failed", data.getMessage().getMessage(), true);
        }
    }

    @Subscribe
    public void addEvent(AddEventResponse data) {
        if (data.getStatus().value().equals(Status.SUCCESS.value())) {
            Toast.makeText(getActivity(), data.getMessage().getMessage(), Toast.LENGTH_SHORT).show();
            // Pending entries are dropped so that they are not listed twice once the reloaded
            // events include them.
            list = new ArrayList<>();
            ApiCallService.action(getActivity(), "action_event_list");
        } else {
            getDialog("Failed", data.getMessage().getMessage(), true);
        }
    }

    /** Titles of the picked date: loaded ones, then the ones added here. */
    List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Dates match only by exact string equality, so a loaded event appears only when the
        // server's date text is in the same dd/MM/yyyy form.
        for (EventResponse e : eventList) if (e.getDate().equals(date.getText().toString())) titles.add(e.getTitle());
        for (AddEventRequest e : list) if (e.getDate().equals(date.getText().toString())) titles.add(e.getTitle());
        return titles;
    }

    void show() {
        // The container is rebuilt from scratch each time, so calling show repeatedly never stacks
        // rows.
        events.removeAllViews();
        for (String t : titles()) {
            // Numbering comes from the child count before each add: the first row reads 1, the
            // second 2.
            View r = LayoutInflater.from(getActivity()).inflate(R.layout.dynamic_row, events, false);
            ((TextView) r.findViewById(R.id.count)).setText((events.getChildCount() + 1) + "");
            ((TextView) r.findViewById(R.id.subject)).setText(t);
            // INVISIBLE rather than GONE, so the hidden remove control still keeps its space in
            // the row.
            r.findViewById(R.id.remove).setVisibility(View.INVISIBLE);
            events.addView(r);
        }
    }
}
