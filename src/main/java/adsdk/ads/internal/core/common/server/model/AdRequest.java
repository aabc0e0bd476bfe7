package adsdk.ads.internal.core.common.server.model;

import adsdk.ads.internal.core.common.server.AdHolder;

/** A feed ad request: its flags, ad unit, ad type and who is told the answer. */
public class AdRequest {
    public int flags;
    /** The ad unit's id. */
    public String timer;
    /** The ad type. */
    public String dialog;
    public AdHolder cacheListener;
}
