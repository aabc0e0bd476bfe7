package ad.sdk.base.model;

import java.util.HashMap;

import ad.lib.mediation.model.AdSlot;

/** An ad for the mediation dispatcher: an AdSlot named by its values (position, tag, action, tag value). */
public class AdInfo extends AdSlot {
    private final HashMap<String, String> values;

    public AdInfo(HashMap<String, String> values) {
        super(values.get("position"), values.get("tag"), values.get("action"));
        this.values = values;
    }

    public String getTagName() {
        return values.get("tagName");
    }

    public String getAction() {
        String action = values.get("action");
        return action == null ? "" : action;
    }

    public String getTag() {
        return getTagId();
    }

    public String getTagValue() {
        return values.get("tagValue");
    }
}
