/*
 * Checks the login form, sends a LoginRequest through ApiCallService and handles the reply, which
 * arrives as an EventBus event. On success it stores the token and user name in AppUser, saves the
 * role, school and server in Preferences, then opens HomeActivity and finishes. A failed status,
 * or a String event such as a timeout, only shows a dialog and leaves the form as it was.
 */
package com.app.mschooling.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.mschooling.R;
import com.app.mschooling.base.BaseActivity;
import com.app.mschooling.home.HomeActivity;
import com.app.mschooling.network.ApiCallService;
import com.app.mschooling.utils.AppUser;
import com.app.mschooling.utils.LocalRepositories;
import com.app.mschooling.utils.Preferences;
import com.transactions.common.Status;
import com.transactions.request.login.LoginRequest;
import com.transactions.response.login.LoginResponse;

import org.greenrobot.eventbus.Subscribe;

/**
 * Logs a user in with enrolment id and password, stores the session and opens the home screen.
 */
public class LoginActivity extends BaseActivity {

    EditText enrolmentId, password;
    Button login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        enrolmentId = findViewById(R.id.enrolmentId);
        password = findViewById(R.id.password);
        login = findViewById(R.id.login);

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first gap; the id is trimmed, but the
                // password is sent exactly as typed, so spaces count.
                if (enrolmentId.getText().toString().trim().isEmpty()) {
                    Snackbar.make(view, "Enter Enrolment Id", Snackbar.LENGTH_SHORT).show();
                } else if (password.getText().toString().isEmpty()) {
                    Snackbar.make(view, "Enter Password", Snackbar.LENGTH_SHORT).show();
                } else {
                    LoginRequest request = new LoginRequest();
                    request.setEnrollmentId(enrolmentId.getText().toString().trim());
                    request.setPassword(password.getText().toString());
                    ApiCallService.action(LoginActivity.this, request, "action_login");
                }
            }
        });
    }

    @Subscribe
    public void login(LoginResponse response) {
        if (response.getStatus().value().equals(Status.SUCCESS.value())) {
            AppUser appUser = AppUser.getInstance();
            appUser.setLoginResponse(response);
            appUser.setAuth_token(response.getToken());
            appUser.setLoggedInUserName(response.getUser().getfName() + " " + response.getUser().getlName());
            // Saved before HomeActivity starts, because the interceptor in ThisApp reads the token
            // from this stored AppUser on every request.
            LocalRepositories.saveAppUser(this, appUser);

            Preferences preferences = Preferences.getInstance(this);
            preferences.setROLE(response.getUser().getRole());
            preferences.setSchoolId(response.getUser().getSchoolInfo().getId());
            preferences.setBaseUrl(ApiCallService.Action.BASE_URL);

            startActivity(new Intent(this, HomeActivity.class));
            // Finishing removes the login screen from the back stack, so Back from home does not
            // return here.
            finish();
        } else {
            getDialog("Login Failed", response.getMessage().getMessage(), true);
        }
    }

    /**
     * Receives every String event the bus delivers to this activity, not only timeouts.
     */
    @Subscribe
    public void timeout(String message) {
        getDialog("Sorry!", message, true);
    }
}
