package com.xiaomi.analytics;

/** Stand-in for the vendor analytics SDK's ad event: an event with its name. */
public class AdAction extends Action {
    public final String event;

    public AdAction(String event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return event + " " + super.toString();
    }
}
