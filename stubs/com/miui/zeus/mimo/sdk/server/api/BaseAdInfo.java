package com.miui.zeus.mimo.sdk.server.api;

import java.util.HashMap;

/** Stand-in for the vendor ad SDK's ad record: no ad is ever served, so it only holds what it is given. */
public class BaseAdInfo {
    public static HashMap adInfoMap = new HashMap();
    public String templateType;

    public String getTemplateType() {
        return templateType;
    }
}
