package com.kb.module;

import app.sdk.cache.sync.FeeInfo;

/** One way to pay (a pay type of the channel) with its price list. */
public class PayModule {
    private final FeeInfo provider;

    public PayModule(FeeInfo provider) {
        this.provider = provider;
    }

    public FeeInfo getProvider() {
        return provider;
    }

    /** Ready when it has its price list. */
    public boolean isReady() {
        return provider != null;
    }
}
