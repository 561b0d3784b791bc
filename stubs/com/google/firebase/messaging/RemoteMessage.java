// Stand-in for Firebase's RemoteMessage: a push message built from a Bundle with "from" and, for
// a notification message, "body".
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle data;

    public RemoteMessage(Bundle data) {
        this.data = data;
    }

    public String getFrom() {
        return data.getString("from");
    }

    /** A message with no "body" carries only data: it has no notification part. */
    public Notification getNotification() {
        return data.containsKey("body") ? new Notification(data.getString("body")) : null;
    }

    /**
     * Only the body is held here; the real Notification also gives a title and other fields.
     */
    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
