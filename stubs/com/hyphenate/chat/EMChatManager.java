// Stand-in for the Easemob/Hyphenate chat SDK (com.hyphenate.chat), not served by any registry: conversations and their messages, kept in memory.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    // Callers iterate it while holding its lock, as a synchronized map expects.
    private final Map<String, EMConversation> conversations =
            Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());

    EMChatManager() {
    }

    /** The live map of conversation id to conversation. */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** The conversation with this id, or null if none exists. */
    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    /** Stores the message in the conversation with its peer, creating it when needed. */
    public void saveMessage(EMMessage message) {
        String id = message.getUserName();
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null) {
                conversation = new EMConversation(id);
                conversations.put(id, conversation);
            }
            conversation.addMessage(message);
        }
    }
}
