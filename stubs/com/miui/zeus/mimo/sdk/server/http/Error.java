package com.miui.zeus.mimo.sdk.server.http;

/** Stand-in for the vendor ad SDK's HTTP errors. */
public enum Error {
    EXCEPTION, NULL_RESPONSE, INVALID_RESPONSE, SERVER, NO_CONTENT
}
