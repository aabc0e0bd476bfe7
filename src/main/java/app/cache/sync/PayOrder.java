/*
 * Holds one order's settings as public fields with accessors, and converts them to and from a
 * string-to-string map. The map constructor walks each entry, compares its key with keys produced
 * by HexDecryptUtils and Base64DecryptUtils, parses numeric values and passes them to the matching
 * setter; any key that matches nothing is kept in options. toMap goes the other way, writing every
 * field under its own key and then adding the options. copyFrom fills index and limit from a
 * BaseAdLoader, and is the only method that changes limit.
 */
package app.cache.sync;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.kb.ual.BaseAdLoader;

import java.util.HashMap;
import java.util.Map;

public class PayOrder {
    /**
     * Field defaults stay in place for any key the map constructor does not receive; for example,
     * an empty map yields level 1, code -4, scale 1 and empty strings.
     */
    public int level = 1;
    public int index = 0;
    /**
     * limit has no setter and no branch in the map constructor, so after construction it stays -1
     * until copyFrom or a direct field write changes it.
     */
    public int limit = -1;
    public int bound = -1;
    public int flags = 0;
    public String title = "";
    public String label = "";
    public int code = -4;
    public String summary = "";
    public String status = "";
    public String subtitle = "";
    public int position = 0;
    public float offset = 0;
    public float scale = 1f;

    public String tag = "";
    public String description = "";
    /**
     * Holds the entries whose keys matched no known field in the map constructor; toMap copies
     * them back out after the fixed keys.
     */
    public HashMap<String, String> options = new HashMap<String, String>();

    public PayOrder() {

    }

    /**
     * Entries with a null key or null value are skipped. Bad numeric text makes Integer.parseInt
     * or Float.parseFloat throw NumberFormatException, and that exception leaves the constructor.
     * HashMap iteration order is unspecified. When the map holds both a status entry and a code of
     * -1, -2 or -3, that order decides whether status keeps the given text or the text setCode
     * writes.
     */
    public PayOrder(HashMap<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key == null || value == null) {
                continue;
            }
            if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 46))) {
                setLevel(Integer.parseInt(value));
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 170))) {
                setIndex(Integer.parseInt(value));
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 210))) {
                setBound(Integer.parseInt(value));
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 191))) {
                setFlags(Integer.parseInt(value));
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 29))) {
                setTitle(value);
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 86))) {
                setLabel(value);
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 196))) {
                setCode(Integer.parseInt(value));
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 6))) {
                setSummary(value);
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 242))) {
                setStatus(value);
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 15))) {
                setSubtitle(value);
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 236))) {
                setPosition(Integer.parseInt(value));
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 138))) {
                setOffset(Float.parseFloat(value));
            } else if (key.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
                setScale(Float.parseFloat(value));
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 55))) {
                setTag(value);
            } else if (key.equals(HexDecryptUtils.decrypt(new byte[]{}, 212))) {
                setDescription(value);
            } else {
                putOption(key, value);
            }

        }
    }

    /**
     * Builds a new map and leaves order unchanged. A null order throws NullPointerException at the
     * first getter.
     */
    public static HashMap<String, String> toMap(PayOrder order) {
        // The double-brace form creates an anonymous HashMap subclass. That subclass is
        // Serializable but has no serialVersionUID, which is why the warning is suppressed. Its
        // initializer reads the captured order parameter.
        @SuppressWarnings("serial")
        HashMap<String, String> map = new HashMap<String, String>() {
            {
                put(HexDecryptUtils.decrypt(new byte[]{}, 108), String.valueOf(order.getLevel()));
                put(HexDecryptUtils.decrypt(new byte[]{}, 159), String.valueOf(order.getIndex()));
                put(HexDecryptUtils.decrypt(new byte[]{}, 254), String.valueOf(order.getLimit()));
                put(Base64DecryptUtils.decrypt(new byte[]{}, 6), String.valueOf(order.getBound()));
                put(HexDecryptUtils.decrypt(new byte[]{}, 57), String.valueOf(order.getFlags()));
                // String.valueOf turns a null title or status into the text "null". Label,
                // summary, subtitle, tag and description are put as they are, so they can appear
                // as null values.
                put(HexDecryptUtils.decrypt(new byte[]{}, 33), String.valueOf(order.getTitle()));
                put(HexDecryptUtils.decrypt(new byte[]{}, 146), order.getLabel());
                put(HexDecryptUtils.decrypt(new byte[]{}, 253), String.valueOf(order.getCode()));
                put(HexDecryptUtils.decrypt(new byte[]{}, 193), order.getSummary());
                put(HexDecryptUtils.decrypt(new byte[]{}, 206), String.valueOf(order.getStatus()));
                put(Base64DecryptUtils.decrypt(new byte[]{}, 229), order.getSubtitle());
                put(HexDecryptUtils.decrypt(new byte[]{}, 0), String.valueOf(order.getPosition()));
                put(Base64DecryptUtils.decrypt(new byte[]{}, 212), String.valueOf(order.getOffset()));
                put(HexDecryptUtils.decrypt(new byte[]{}, 235), String.valueOf(order.getScale()));
                put(HexDecryptUtils.decrypt(new byte[]{}, 0), order.getTag());
                put(Base64DecryptUtils.decrypt(new byte[]{}, 99), order.getDescription());
            }
        };
        // Options go in after the fixed keys, so an option whose key equals one of them replaces
        // that entry. Null or empty keys and null values are dropped.
        for (Map.Entry<String, String> entry : order.getOptions().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null && !key.equals("") && value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLimit() {
        return limit;
    }

    public int getBound() {
        return bound;
    }

    public void setBound(int bound) {
        this.bound = bound;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    // Codes -1, -2 and -3 also set a matching status text.
    public void setCode(int code) {
        // Any other code leaves status as it was; for example, setCode(5) after setCode(-1) keeps
        // the status text written for -1.
        this.code = code;
        if (code == -1) {
            this.status = Base64DecryptUtils.decrypt(new byte[]{}, 4);
        } else if (code == -2) {
            this.status = Base64DecryptUtils.decrypt(new byte[]{}, 231);
        } else if (code == -3) {
            this.status = Base64DecryptUtils.decrypt(new byte[]{}, 48);
        }
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        // This setter turns null into "", so it never stores null. setStatus and setSubtitle do
        // the same, but setTag and setDescription store null as given.
        this.summary = null == summary ? "" : summary;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = null == status ? "" : status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = null == subtitle ? "" : subtitle;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public HashMap<String, String> getOptions() {
        // Returns the live map, not a copy, so changes made through it show up in this order and
        // in later toMap calls.
        return options;
    }

    public void putOption(String key, String value) {
        this.options.put(key, value);
    }

    public void copyFrom(BaseAdLoader loader) {
        // A null loader throws NullPointerException. Only index and limit change; every other
        // field keeps its value.
        this.index = loader.getPriority();
        this.limit = loader.getAdType();
    }

}
