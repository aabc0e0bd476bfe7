package com.xiaomi.onetrack.util;

import android.content.Context;

import com.xiaomi.onetrack.event2.AppContext;

/** The signed-in user that events carry (stored under onetrack/user_id); empty when none. */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return AppContext.getContext().getSharedPreferences("onetrack", Context.MODE_PRIVATE).getString("user_id", "");
    }
}
