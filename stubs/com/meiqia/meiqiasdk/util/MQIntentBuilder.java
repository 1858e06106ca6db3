/*
 * Stand-in for the Meiqia customer chat SDK's MQIntentBuilder (com.meiqia.meiqiasdk.util), which no registry
 * serves. The chat service can't be had here: build() gives the Intent of MQConversationActivity, a plain
 * screen that says the online chat is not available, with the client's info and id as extras.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import java.util.HashMap;
import java.util.Map;

public class MQIntentBuilder {
    private final Context context;
    private final HashMap<String, String> clientInfo = new HashMap<>();
    private String customizedId;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    /** The client's info (e.g. name, tel) for a new conversation. */
    public MQIntentBuilder setClientInfo(Map<String, String> info) {
        if (info != null) {
            for (Map.Entry<String, String> entry : info.entrySet()) {
                if (!clientInfo.containsKey(entry.getKey())) {
                    clientInfo.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return this;
    }

    /** Info that replaces what is known of the client. */
    public MQIntentBuilder updateClientInfo(Map<String, String> info) {
        if (info != null) {
            clientInfo.putAll(info);
        }
        return this;
    }

    /** The app's own id of the client. */
    public MQIntentBuilder setCustomizedId(String customizedId) {
        this.customizedId = customizedId;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, MQConversationActivity.class);
        intent.putExtra(MQConversationActivity.EXTRA_CLIENT_INFO, clientInfo);
        intent.putExtra(MQConversationActivity.EXTRA_CUSTOMIZED_ID, customizedId);
        return intent;
    }
}
