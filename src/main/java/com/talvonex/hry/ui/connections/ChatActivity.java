/*
 * Shows a chat screen whose bar title comes from getTitleText, by default the nickName extra, and
 * whose back arrow finishes it; ChatGroupActivity overrides only the title.
 */
package com.talvonex.hry.ui.connections;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvonex.hry.R;

/**
 * The chat with a contact, group or referrer (extras sendee_uid, target, nickName, room).
 */
public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected CharSequence getTitleText() {
        // Null when the Intent has no nickName, which leaves the title empty.
        return getIntent().getStringExtra("nickName");
    }
}
