/*
 * Wraps a price list parsed from a raw resource. load reads the whole resource as UTF-8 text and
 * parses it as one JSON object. getItem looks up a pay point by its id turned into a string key
 * and wraps that entry, so its price, title and subtitle can be read.
 */
package app.sdk.cache.sync;

import android.content.Context;

import com.ss.jrtx.mi.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** A price list: the pay points with their price (in cents), title and subtitle, from res/raw/fee_info.json. */
public class FeeInfo {
    private final JSONObject items;

    public FeeInfo(JSONObject items) {
        this.items = items;
    }

    public static FeeInfo load(Context context) throws IOException, JSONException {
        try (InputStream in = context.getResources().openRawResource(R.raw.fee_info)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in chunks until read reports the end of the stream with -1.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return new FeeInfo(new JSONObject(out.toString("UTF-8")));
        }
    }

    /** The pay point, or null where the list has none. */
    public Item getItem(int id) {
        // Keys are strings, so pay point 3 is looked up as "3"; a missing entry, or one that is
        // not an object, gives null.
        JSONObject item = items.optJSONObject(String.valueOf(id));
        return item == null ? null : new Item(item);
    }

    @Override
    public String toString() {
        return items.toString();
    }

    public static class Item {
        private final JSONObject item;

        Item(JSONObject item) {
            this.item = item;
        }

        /**
         * optInt gives 0 when price is missing or not numeric; optString gives an empty string for
         * missing text.
         */
        public int getPrice() {
            return item.optInt("price");
        }

        public String getTitle() {
            return item.optString("title");
        }

        public String getSubtitle() {
            return item.optString("subtitle");
        }

        @Override
        public String toString() {
            return item.toString();
        }
    }
}
