/*
 * Walks the login flow on the launcher activity. The number is typed and sent, the OTP screen is
 * found by its fragment tag, and the code is read back from target/otp-sms.log into the pin view.
 * Log lines are filtered by prefix and number, and the code comes from the last matching line. The
 * count taken before sending tells a fresh SMS from older ones. Further tests cover an empty
 * field, an unregistered number, empty and wrong codes, a deactivated member, and a resend whose
 * failing reply is held until the OTP screen is gone.
 */
package com.talvarex.RotaryMaduraiMetro;

import static com.talvarex.RotaryMaduraiMetro.AppHost.latestAlertMessage;
import static com.talvarex.RotaryMaduraiMetro.AppHost.nextStartedActivity;
import static com.talvarex.RotaryMaduraiMetro.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvarex.RotaryMaduraiMetro.activity.LoginActivity;
import com.talvarex.RotaryMaduraiMetro.activity.MainActivity;
import com.talvarex.RotaryMaduraiMetro.app.ClubApplication;
import com.talvarex.RotaryMaduraiMetro.fragment.OtpVerificationFragment;
import com.talvarex.RotaryMaduraiMetro.utils.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Log in from the launcher activity with the number, the OTP from the SMS and the profile. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void memberLogsInWithOtpAndSeesMain() throws Exception {
        Activity login = AppHost.launch();
        OtpVerificationFragment otp = enterNumber(login, "9876543210");
        ((TextView) otp.getView().findViewById(R.id.otp_pinView)).setText(sentCode("9876543210"));
        otp.getView().findViewById(R.id.otp_verify).performClick();
        AppHost.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Main starts a fresh task: Back from it leaves the app instead of returning to the login screens.
        int freshTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that both are set while ignoring any other flags the
        // intent carries.
        assertEquals(freshTask, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getFlags() & freshTask);
        Activity main = AppHost.follow(login);
        assertTrue(main instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertEquals(101, AppPreferences.getProfile(main).get(0).getResults().getId());
        assertEquals("9876543210", ClubApplication.getContext().getComponent().sharedPreferences()
                .getString("mobilenum", "").replaceAll("\\D", ""));
        AppHost.waitUntil(() -> text(main.getWindow().getDecorView(), R.id.user_name).equals("Welcome Ravi !"));
    }

    @Test
    public void emptyNumberShowsFieldRequired() {
        Activity login = AppHost.launch();
        login.findViewById(R.id.send).performClick();
        assertEquals(login.getString(R.string.field_required),
                ((EditText) login.findViewById(R.id.mobile_number_edit)).getError().toString());
        // No OTP fragment under its tag means the flow never moved past the number screen.
        assertNull(otpFragment(login));
    }

    @Test
    public void unknownNumberShowsServersMessage() {
        Activity login = AppHost.launch();
        type(login, "9000000000");
        // The progress dialog is an alert dialog too: wait for the server's message itself.
        AppHost.waitUntil(() -> "Mobile number not registered".equals(AppHost.latestAlertMessage()));
        assertNull(otpFragment(login));
    }

    @Test
    public void emptyThenWrongOtpShowMessagesAndStay() throws Exception {
        Activity login = AppHost.launch();
        OtpVerificationFragment otp = enterNumber(login, "9876543210");
        otp.getView().findViewById(R.id.otp_verify).performClick();
        // The empty-code message is read at once with no wait, so it must be shown before any
        // request is made.
        assertEquals("Please enter OTP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        String code = sentCode("9876543210");
        ((TextView) otp.getView().findViewById(R.id.otp_pinView)).setText(code.equals("0000") ? "1111" : "0000");
        otp.getView().findViewById(R.id.otp_verify).performClick();
        AppHost.waitUntil(() -> "OTP Verfication Failed".equals(latestAlertMessage()));
        assertNull(nextStartedActivity());
    }

    @Test
    public void deactivatedMemberIsToldAndStaysLoggedOut() throws Exception {
        Activity login = AppHost.launch();
        OtpVerificationFragment otp = enterNumber(login, "9842077889");
        ((TextView) otp.getView().findViewById(R.id.otp_pinView)).setText(sentCode("9842077889"));
        otp.getView().findViewById(R.id.otp_verify).performClick();
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your account has been deactivated, Please contact admin for activation",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The profile is already empty and the login flag false while the dialog is still open.
        assertTrue(AppPreferences.getProfile(login).isEmpty());
        assertFalse(AppPreferences.getLoginStatus(login));
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog leads back to a LoginActivity, not to Main.
        assertTrue(AppHost.follow(login) instanceof LoginActivity);
    }

    /** Leaving the OTP screen before a resent code's request fails: the reply comes to the closed screen and is dropped. */
    @Test
    public void leavingBeforeTheResendFailsDoesNotCrash() throws Exception {
        Activity login = AppHost.launch();
        OtpVerificationFragment otp = enterNumber(login, "9876543210");
        // Waits for the progress dialog from sending the number to close, so the dialog taken
        // after the resend click is the resend's own.
        AppHost.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Field retrofit = OtpVerificationFragment.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        List<Runnable> replies = new CopyOnWriteArrayList<>();
        // The rebuilt Retrofit points at a port with nothing listening, so the resend fails. Its
        // callbackExecutor only queues each callback, which lets the test deliver the reply after
        // the screen is closed.
        retrofit.set(otp, ClubApplication.getContext().getComponent().retrofit().newBuilder()
                .baseUrl("http://127.0.0.1:9/api/").callbackExecutor(replies::add).build());
        otp.getView().findViewById(R.id.resend_otp).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        ((FragmentActivity) login).getSupportFragmentManager().popBackStackImmediate();
        AppHost.idle();
        assertNull(otp.getContext());
        AppHost.waitUntil(() -> !replies.isEmpty());
        // Running the queued callbacks delivers the failure now. The test passes if nothing throws
        // and the resend's wait dialog is closed.
        replies.forEach(Runnable::run);
        assertFalse(wait.isShowing());
    }

    private static void type(Activity login, String number) {
        ((EditText) login.findViewById(R.id.mobile_number_edit)).setText(number);
        login.findViewById(R.id.send).performClick();
    }

    /** Types the number, sends it and waits for the OTP screen and the SMS the OTP stand-in logs. */
    private static OtpVerificationFragment enterNumber(Activity login, String number) throws Exception {
        // The count taken before sending lets the wait require a new line, so a code from an
        // earlier run left in the same log is not taken for this one.
        int before = smsFor(number).size();
        type(login, number);
        AppHost.waitUntil(() -> otpFragment(login) != null && smsFor(number).size() > before);
        return otpFragment(login);
    }

    private static OtpVerificationFragment otpFragment(Activity login) {
        return (OtpVerificationFragment) ((FragmentActivity) login).getSupportFragmentManager()
                .findFragmentByTag(OtpVerificationFragment.class.getName());
    }

    /** The code in the last SMS the OTP stand-in wrote for the number. */
    private static String sentCode(String number) {
        List<String> sms = smsFor(number);
        String last = sms.get(sms.size() - 1);
        // The greedy pattern keeps the last run of four or more digits followed only by
        // non-digits. For example, "SMS to 9876543210: code 4821." gives "4821"; a line with no
        // match is returned unchanged.
        return last.replaceAll(".*\\D(\\d{4,})\\D*$", "$1");
    }

    private static List<String> smsFor(String number) {
        try {
            // A missing log gives an empty list, so the count before sending is 0 and the first
            // SMS counts as new.
            return Files.exists(Paths.get("target/otp-sms.log"))
                    ? Files.readAllLines(Paths.get("target/otp-sms.log")).stream()
                            .filter(l -> l.startsWith("SMS to ") && l.contains(number + ":")).collect(java.util.stream.Collectors.toList())
                    : List.of();
        } catch (java.io.IOException e) {
            // A read error fails the test instead of looking like no SMS arrived.
            throw new AssertionError(e);
        }
    }
}
