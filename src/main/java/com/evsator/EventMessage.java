package com.evsator;

/** A result for the game, posted on EventBus; GameActivity.event(EventMessage) turns its code into a Unity call. */
public class EventMessage {
    private final int code;
    private final Object[] values;

    public EventMessage(int code, Object... values) {
        this.code = code;
        this.values = values;
    }

    public int getCode() {
        return code;
    }

    public Object[] getValues() {
        return values;
    }
}
