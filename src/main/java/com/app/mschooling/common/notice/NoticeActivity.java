/*
 * Lists the school's notices, and for every role except student shows a form to post a new one. On
 * create it requests the notice list. A successful post clears the form and requests the list
 * again, so the new notice appears. Replies come back through the @Subscribe methods, and any
 * String posted on the bus shows as an error dialog.
 */
package com.app.mschooling.common.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseActivity;
import com.app.mschooling.network.ApiCallService;
import com.app.mschooling.utils.Preferences;
import com.common.constant.Common;
import com.transactions.common.Status;
import com.transactions.request.notice.AddNoticeRequest;
import com.transactions.response.notice.AddNoticeResponse;
import com.transactions.response.notice.NoticeResponse;
import com.transactions.response.notice.NoticeResponseList;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The school's notices; an admin or a teacher also gets a form to post one.
 */
public class NoticeActivity extends BaseActivity {
    EditText title, description;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        toolbarClick("Notice");
        title = findViewById(R.id.noticeTitle);
        description = findViewById(R.id.description);
        list = findViewById(R.id.list);
        // Only the student role hides the form. Any other stored role, including an empty one,
        // sees it.
        if (Preferences.getInstance(this).getROLE().equals(Common.Role.STUDENT.value())) {
            findViewById(R.id.form).setVisibility(View.GONE);
        }
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are checked after trimming, so text made only of spaces counts as
                // empty. The title is checked first.
                if (title.getText().toString().trim().isEmpty()) {
                    Toast.makeText(NoticeActivity.this, "Enter Title", Toast.LENGTH_SHORT).show();
                } else if (description.getText().toString().trim().isEmpty()) {
                    Toast.makeText(NoticeActivity.this, "Enter Description", Toast.LENGTH_SHORT).show();
                } else {
                    AddNoticeRequest request = new AddNoticeRequest();
                    request.setTitle(title.getText().toString().trim());
                    request.setDescription(description.getText().toString().trim());
                    ApiCallService.action(NoticeActivity.this, request, "action_add_notice");
                }
            }
        });
        // The list is requested with a null request, and later again after each successful post.
        ApiCallService.action(this, null, "action_get_notice");
    }

    @Subscribe
    public void addNotice(AddNoticeResponse data) {
        // On failure the typed text is kept so that the user can resend it.
        if (data.getStatus().value() == Status.SUCCESS.value()) {
            title.setText("");
            description.setText("");
            Toast.makeText(this, data.getMessage().getMessage(), Toast.LENGTH_SHORT).show();
            ApiCallService.action(this, null, "action_get_notice");
        } else getDialog("Failed", data.getMessage().getMessage(), true);
    }

    @Subscribe
    public void getNotice(NoticeResponseList data) {
        List<String> rows = new ArrayList<>();
        for (NoticeResponse n : data.getNoticeResponseList())
            rows.add(n.getTitle() + " (" + n.getDate() + ", " + n.getBy() + ")\n" + n.getDescription());
        list.setAdapter(new ArrayAdapter<>(this, R.layout.tile_row, rows));
    }

    @Subscribe
    public void timeout(String msg) {
        getDialog("Oops !", msg, true);
    }
}
