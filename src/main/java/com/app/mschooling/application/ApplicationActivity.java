/*
 * Adapts ComplaintActivity to applications. The constructor sets the inherited names, newRequest
 * supplies the request type for a new application, and three EventBus subscribers pass each
 * response to the inherited showReasons, sent and showList.
 */
package com.app.mschooling.application;

import com.app.mschooling.common.complain.ComplaintActivity;
import com.transactions.request.ReasonRequest;
import com.transactions.request.application.AddApplicationRequest;
import com.transactions.response.application.ApplicationReasonResponse;
import com.transactions.response.application.ApplicationResponseList;
import com.transactions.response.application.WriteApplicationResponse;

import org.greenrobot.eventbus.Subscribe;

/**
 * The user's applications, and a form to write one for a reason the admin has set.
 */
public class ApplicationActivity extends ComplaintActivity {

    public ApplicationActivity() {
        // In order: the screen title, then the action names for the reasons, the list and adding.
        // Each action's response reaches the matching subscriber below.
        names = new String[]{"Application", "action_get_application_reason", "action_get_application", "action_add_application"};
    }

    @Override
    protected ReasonRequest newRequest() {
        // The parent receives it through the ReasonRequest type.
        return new AddApplicationRequest();
    }

    @Subscribe
    public void getApplicationReason(ApplicationReasonResponse data) {
        showReasons(data);
    }

    @Subscribe
    public void addApplication(WriteApplicationResponse data) {
        sent(data);
    }

    @Subscribe
    public void getApplication(ApplicationResponseList data) {
        showList(data.getApplicationResponseList());
    }
}
