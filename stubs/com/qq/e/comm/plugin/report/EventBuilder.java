package com.qq.e.comm.plugin.report;

/** Stand-in for the ad network SDK's event builder. */
public class EventBuilder {
    private final int event;
    private long time;
    private int type;
    private AdRequestContext context;
    private ReportParams params;

    public EventBuilder(int event) {
        this.event = event;
    }

    public EventBuilder setTime(long time) {
        this.time = time;
        return this;
    }

    public EventBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public EventBuilder setContext(AdRequestContext context) {
        this.context = context;
        return this;
    }

    public EventBuilder setParams(ReportParams params) {
        this.params = params;
        return this;
    }

    @Override
    public String toString() {
        return event + " type " + type + " at " + time + " " + params;
    }
}
