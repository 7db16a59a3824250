/*
 * Drives the app under Robolectric from its launcher screen through login to the home screen,
 * printing each screen's visible text so a run shows what a user would see. It takes the first
 * activity from the manifest rather than naming a class, submits the login form by clicking, and
 * follows the intent that login starts.
 */
package com.app.mschooling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.mschooling.network.BaseTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Start example, not a test: opens the manifest's launcher activity, logs in as the seeded admin
 * and prints what each screen shows. Run: mvn -B test -Dtest=StartExample
 */
public class StartExample extends BaseTest {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through create, start and resume, so its views exist and its
        // listeners are set.
        Activity login = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        print(login);
        ((TextView) login.findViewById(R.id.enrolmentId)).setText("0000001");
        ((TextView) login.findViewById(R.id.password)).setText("admin123");
        login.findViewById(R.id.login).performClick();
        runNetwork();
        // This is null when the login reply started no activity, and the next line then fails.
        Intent home = shadowOf(login).getNextStartedActivity();
        print(Robolectric.buildActivity(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home).setup().get());
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  [" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
