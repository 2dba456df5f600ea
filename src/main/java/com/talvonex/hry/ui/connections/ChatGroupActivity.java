package com.talvonex.hry.ui.connections;

import com.talvonex.hry.R;

/**
 * The list of group chats: the chat screen's bar with the list's name.
 */
public class ChatGroupActivity extends ChatActivity {

    /**
     * This always shows the fixed group-chat string, whatever extras came in.
     */
    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.group_chat);
    }
}
