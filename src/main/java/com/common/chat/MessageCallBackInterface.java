package com.common.chat;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Events of the chat session started by ChatManger.initChat.
 */
public interface MessageCallBackInterface {
    /** Called when the session set-up starts. */
    void doSome();

    /** New incoming messages. */
    void listener(List<EMMessage> list);

    /** Session ready; msg is the chat account. */
    void onSuccess(String msg);

    /** Session could not be set up; msg says why. */
    void onFail(String msg);
}
