/*
 * Checks the contact form opened from side-menu row 2: a valid message reaches the backend and the
 * message field is cleared, each invalid field stops the send with an error on that field alone,
 * and a send that fails after the device turns is dropped. What the backend received is read
 * through BackendServer.contactMessages, so comparing its size before and after shows whether
 * anything was sent.
 */
package com.talvarex.RotaryMaduraiMetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.talvarex.RotaryMaduraiMetro.fragment.ContactFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import stubserver.BackendServer;

/** The contact form checks its fields and sends the message, which the stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Test
    public void messageIsSentAndStored() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 2);
        fill(main, "Anitha Raj", "anitha@mail.example", "Please add me to the newsletter");
        main.findViewById(R.id.contact_send).performClick();
        // The success alert marks the reply's arrival; only after it is the stored list read.
        AppHost.waitUntil(() -> "Message Sent successfully".equals(AppHost.latestAlertMessage()));
        List<Map<String, String>> stored = BackendServer.contactMessages();
        Map<String, String> last = stored.get(stored.size() - 1);
        // The user_id sent must be the id stored at login for this member, not a field of the
        // form.
        assertEquals("3", last.get("user_id"));
        assertEquals("Anitha Raj", last.get("user_name"));
        assertEquals("anitha@mail.example", last.get("user_email"));
        assertEquals("Please add me to the newsletter", last.get("message"));
        // Only the message field is checked as cleared after a successful send.
        assertEquals("", field(main, R.id.contact_message).getText().toString());
    }

    /** Name, then email, then message are checked; only the first failing field is marked and nothing is sent. */
    @Test
    public void fieldChecksStopTheMessage() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 2);
        int before = BackendServer.contactMessages().size();
        String required = main.getString(R.string.field_required);
        // Each form breaks one rule with the fields before it valid: a one-letter name, an email
        // without a dotted domain, a two-letter message.
        String[][] forms = {
                {"A", "anitha@mail.example", "Please call me"},
                {"Anitha", "anitha@mail", "Please call me"},
                {"Anitha", "anitha@mail.example", "Hi"}};
        int[] marked = {R.id.contact_name, R.id.contact_email, R.id.contact_message};
        String[] errors = {required, main.getString(R.string.valid_email), required};
        for (int i = 0; i < forms.length; i++) {
            fill(main, forms[i][0], forms[i][1], forms[i][2]);
            // Errors are cleared before each send, so a mark left by the previous case is not
            // counted against this one.
            for (int id : marked) {
                field(main, id).setError(null);
            }
            main.findViewById(R.id.contact_send).performClick();
            // A plain idle is enough here because a form that fails its checks makes no request.
            AppHost.idle();
            for (int j = 0; j < marked.length; j++) {
                CharSequence error = field(main, marked[j]).getError();
                if (j == i) {
                    // The failing field carries its own text: field_required for name and message,
                    // valid_email for the email.
                    assertEquals(errors[i], String.valueOf(error));
                } else {
                    assertNull(error);
                }
            }
        }
        // None of the three rejected sends may have added a stored message.
        assertEquals(before, BackendServer.contactMessages().size());
    }

    /** A send that fails after the device turned reaches the closed form and is dropped. */
    @Test
    public void failedSendAfterTurningIsDropped() {
        Activity main = AppHost.launchLoggedIn("9876543210");
        AppHost.openMenuRow(main, 2);
        ContactFragment contact = (ContactFragment) AppHost.currentFragment(main);
        fill(main, "Anitha Raj", "anitha@mail.example", "Please add me to the newsletter");
        // The helper gets a setter for the fragment's clubAPI and the click that sends, so it can
        // install its own API before the send runs.
        NewsTest.failAfterTurning(main, contact, api -> contact.clubAPI = api,
                () -> main.findViewById(R.id.contact_send).performClick());
    }

    private static void fill(Activity main, String name, String email, String message) {
        field(main, R.id.contact_name).setText(name);
        field(main, R.id.contact_email).setText(email);
        field(main, R.id.contact_message).setText(message);
    }

    /**
     * findViewById is generic, so the EditText comes back without a cast.
     */
    private static EditText field(Activity main, int id) {
        return main.findViewById(id);
    }
}
