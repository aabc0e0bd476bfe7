package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

/** The OAID as the phone maker's system gives it (MIUI's id provider); empty on other systems. */
public class VendorOaidHelper {
    public String getOaid(Context context) {
        try {
            Class<?> provider = Class.forName("com.android.id.impl.IdProviderImpl");
            Object oaid = provider.getMethod("getOAID", Context.class).invoke(provider.newInstance(), context);
            return oaid == null ? "" : oaid.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
