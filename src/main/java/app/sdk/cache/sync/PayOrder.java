/*
 * Mutable order record that round-trips through a string map. toMap writes every field under its
 * storage key, and the map constructor reads the fields back, so both must use the same keys.
 * Three fields are stored under other names: id2 as payIndex, status2 as price and subtitle2 as
 * orderId.
 */
package app.sdk.cache.sync;

import java.util.HashMap;

/**
 * An order of the pay channel: its trade id, pay point (id2), price (status2), the game's order id (subtitle2),
 * title, extend data, pay type and state, and its status (0 paid, 1 failed, 2 closed by the player).
 */
public class PayOrder {
    /**
     * Text fields start empty rather than null, so an order that was never filled in still maps to
     * non-null strings.
     */
    private String id = "";
    private String title = "";
    /**
     * -1 marks an order with no status yet; the map constructor uses the same default when status
     * is missing.
     */
    private int status = -1;
    private int payState;
    private int payType;
    private int id2;
    private int status2;
    private String subtitle2 = "";
    private String extendData = "";
    private String type = "";

    public PayOrder() {
    }

    /**
     * A missing text key reads as empty, and a missing or empty number reads as its default; a
     * number that is not numeric makes parseInt throw NumberFormatException.
     */
    public PayOrder(HashMap<String, String> map) {
        id = text(map, "id");
        title = text(map, "title");
        status = number(map, "status", -1);
        payState = number(map, "payState", 0);
        payType = number(map, "payType", 0);
        id2 = number(map, "payIndex", 0);
        status2 = number(map, "price", 0);
        subtitle2 = text(map, "orderId");
        extendData = text(map, "extendData");
        type = text(map, "type");
    }

    public static HashMap<String, String> toMap(PayOrder order) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", order.id);
        map.put("title", order.title);
        map.put("status", String.valueOf(order.status));
        map.put("payState", String.valueOf(order.payState));
        map.put("payType", String.valueOf(order.payType));
        map.put("payIndex", String.valueOf(order.id2));
        map.put("price", String.valueOf(order.status2));
        map.put("orderId", order.subtitle2);
        map.put("extendData", order.extendData);
        map.put("type", order.type);
        return map;
    }

    private static String text(HashMap<String, String> map, String key) {
        String value = map.get(key);
        return value == null ? "" : value;
    }

    private static int number(HashMap<String, String> map, String key, int def) {
        String value = map.get(key);
        // For example, price "600" gives 600, while price "" or no price key gives 0.
        return value == null || value.isEmpty() ? def : Integer.parseInt(value);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPayState(int payState) {
        this.payState = payState;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getId2() {
        return id2;
    }

    public void setId2(int payIndex) {
        this.id2 = payIndex;
    }

    public int getStatus2() {
        return status2;
    }

    public void setStatus2(int price) {
        this.status2 = price;
    }

    /** The pay type. */
    public Object getType2() {
        return payType;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(String orderId) {
        this.subtitle2 = orderId;
    }

    public String getExtendData() {
        return extendData;
    }

    public void setExtendData(String extendData) {
        this.extendData = extendData;
    }

    public void setType(String type) {
        this.type = type;
    }
}
