package app.cache.dto;

import app.sdk.cache.sync.PayOrder;

/** An unshipped order as the game's list shows it. */
public class PageRecord {
    private final PayOrder order;

    public PageRecord(PayOrder order) {
        this.order = order;
    }

    public String getTitle() {
        return order.getTitle();
    }

    /** The trade id. */
    public String getUrl() {
        return order.getId();
    }

    /** The game's order id. */
    public String getSubtitle() {
        return order.getSubtitle2();
    }

    public int getStatus() {
        return order.getStatus();
    }

    public String getBody() {
        return order.getExtendData();
    }

    /** The price. */
    public int getFooter() {
        return order.getStatus2();
    }

    /** The pay point. */
    public int getLink() {
        return order.getId2();
    }
}
