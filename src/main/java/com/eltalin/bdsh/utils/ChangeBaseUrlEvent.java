package com.eltalin.bdsh.utils;

/**
 * EventBus event asking the screen in front to offer the switch to the backup host (key 102).
 */
public class ChangeBaseUrlEvent {
    private int key;

    public ChangeBaseUrlEvent(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
