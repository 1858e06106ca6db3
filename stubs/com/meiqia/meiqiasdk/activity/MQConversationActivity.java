/*
 * Stand-in for the Meiqia customer chat SDK's chat screen (com.meiqia.meiqiasdk.activity), which can't be had
 * here: a plain screen saying that the online chat is not available, naming the client it was opened for,
 * with a button that closes it.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

public class MQConversationActivity extends Activity {
    public static final String EXTRA_CLIENT_INFO = "mq_client_info";
    public static final String EXTRA_CUSTOMIZED_ID = "mq_customized_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(this);
        message.setText("在线客服暂不可用，请稍后再试");
        message.setTextColor(Color.parseColor("#333333"));
        message.setTextSize(18);
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        String client = clientName();
        if (!TextUtils.isEmpty(client)) {
            TextView who = new TextView(this);
            who.setText("客户：" + client);
            who.setTextColor(Color.parseColor("#999999"));
            who.setGravity(Gravity.CENTER);
            who.setPadding(0, pad / 2, 0, 0);
            root.addView(who);
        }

        Button close = new Button(this);
        close.setText("返回");
        close.setOnClickListener(v -> finish());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(close, lp);
        setContentView(root);
    }

    /** The client's name from its info, or else the app's id of it. */
    @SuppressWarnings("unchecked")
    private String clientName() {
        Object info = getIntent().getSerializableExtra(EXTRA_CLIENT_INFO);
        if (info instanceof Map && !TextUtils.isEmpty((String) ((Map<String, String>) info).get("name"))) {
            return ((Map<String, String>) info).get("name");
        }
        return getIntent().getStringExtra(EXTRA_CUSTOMIZED_ID);
    }
}
