package com.resource;

import app.link.AppState;
import sdk.core.app.support.util.CodeMapper;

/** A string resource of the app by name; empty where there is none. */
public class ResValue {
    public static String getStr(String name) {
        return CodeMapper.decode(AppState.getAppContext(), name);
    }
}
