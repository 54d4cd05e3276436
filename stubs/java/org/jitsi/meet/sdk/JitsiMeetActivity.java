// Stand-in for the Jitsi Meet SDK's JitsiMeetActivity: there is no conferencing service here, so
// the activity only shows the room it was started for (the "room" extra).
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class JitsiMeetActivity extends Activity {
    public static final String EXTRA_ROOM = "room";

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.putExtra(EXTRA_ROOM, options.getRoom());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xFF202124);
        text.setTextSize(18);
        text.setText("Conference room:\n" + getIntent().getStringExtra(EXTRA_ROOM));
        setContentView(text);
    }
}
