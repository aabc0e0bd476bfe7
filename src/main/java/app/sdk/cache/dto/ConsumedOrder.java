package app.sdk.cache.dto;

import app.sdk.cache.sync.PayOrder;

/** A paid order that the game has taken. */
public class ConsumedOrder {
    private final PayOrder order;

    public ConsumedOrder(PayOrder order) {
        this.order = order;
    }

    public String getTitle() {
        return order.getTitle();
    }

    public String getContent() {
        return order.getExtendData();
    }

    /** The trade id. */
    public String getUrl() {
        return order.getId();
    }

    /** The pay point. */
    public int getPageNumber() {
        return order.getId2();
    }

    /** The price. */
    public int getImage() {
        return order.getStatus2();
    }
}
