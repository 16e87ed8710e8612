// Stand-in for Google's GCM client library: an IntentService that hands a REGISTRATION intent to
// onRegistered, onUnregistered or onError, and a RECEIVE intent to onMessage, or to
// onDeletedMessages when the server dropped messages.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    /**
     * The sender ids are ignored, unlike the library, which keeps them for its retries.
     */
    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService");
    }

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected void onDeletedMessages(Context context, int total) {
    }

    /**
     * Never called here: every registration error goes to onError, while the library asks this
     * before retrying.
     */
    protected boolean onRecoverableError(Context context, String errorId) {
        return true;
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            String registrationId = intent.getStringExtra("registration_id");
            if (registrationId != null) {
                GCMRegistrar.setRegistrationId(this, registrationId);
                onRegistered(this, registrationId);
            } else if (intent.getStringExtra("unregistered") != null) {
                String old = GCMRegistrar.getRegistrationId(this);
                GCMRegistrar.setRegistrationId(this, "");
                onUnregistered(this, old);
            } else {
                onError(this, intent.getStringExtra("error"));
            }
        } else if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
            onDeletedMessages(this, Integer.parseInt(intent.getStringExtra("total_deleted")));
        } else {
            onMessage(this, intent);
        }
    }
}
