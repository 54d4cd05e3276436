// Stand-in for the Jitsi Meet SDK's JitsiMeetConferenceOptions: the room a conference joins.
package org.jitsi.meet.sdk;

/**
 * Only the room is held here, unlike the Jitsi Meet SDK's options, which also take a server URL, a
 * subject and mute settings.
 */
public class JitsiMeetConferenceOptions {
    private final String room;

    private JitsiMeetConferenceOptions(Builder builder) {
        this.room = builder.room;
    }

    public String getRoom() {
        return room;
    }

    public static class Builder {
        private String room;

        public Builder() {
        }

        public Builder setRoom(String room) {
            this.room = room;
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return new JitsiMeetConferenceOptions(this);
        }
    }
}
