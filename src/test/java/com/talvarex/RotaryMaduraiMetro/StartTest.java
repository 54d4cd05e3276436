package com.talvarex.RotaryMaduraiMetro;

import static org.junit.Assert.assertTrue;

import com.talvarex.RotaryMaduraiMetro.activity.LoginActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher activity leads to the login screen, or to MainActivity once logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallOpensLogin() {
        assertTrue(AppHost.launch() instanceof LoginActivity);
    }

    @Test
    public void loggedInMemberOpensMain() {
        assertTrue(AppHost.launchLoggedIn("9876543210") instanceof MainActivity);
    }
}
