package com.app.mschooling.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.app.mschooling.home.HomeActivity;
import com.app.mschooling.network.BaseTest;
import com.app.mschooling.utils.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginActivityTest extends BaseTest {

    @Test
    public void adminLoginOpensHome() {
        Intent home = login("0000001", "admin123");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("ADMIN", Preferences.getInstance(RuntimeEnvironment.getApplication()).getROLE());
    }
}
