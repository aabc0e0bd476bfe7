package sdk.ad.core.internal.impl.request.model;

import sdk.ad.core.internal.impl.request.AdLoadCallback;

/** A template-ad request: its state, ad type, index and callback. */
public class AdHolder {
    public int state;
    public String type;
    public String index;
    public AdLoadCallback callback;
}
