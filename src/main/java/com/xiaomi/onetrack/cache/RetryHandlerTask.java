package com.xiaomi.onetrack.cache;

/** Sends what waits to be retried, at once. */
public class RetryHandlerTask implements Runnable {
    private final RetryHandler handler;

    public RetryHandlerTask(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.scheduleMessage(2, true);
    }
}
