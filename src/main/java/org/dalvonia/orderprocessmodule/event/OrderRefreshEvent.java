package org.dalvonia.orderprocessmodule.event;

/**
 * Posted on EventBus to refresh the order confirmation screen and the address list. action says
 * what happened; value, position, id, idType and originalPrice carry its data.
 */
public class OrderRefreshEvent {
    private String value;
    private String action;
    private int position;
    private String id;
    private String idType;
    private String originalPrice;

    public OrderRefreshEvent(String value, String action) {
        this.value = value;
        this.action = action;
    }

    public OrderRefreshEvent(String value, String action, int position) {
        this(value, action);
        this.position = position;
    }

    public OrderRefreshEvent(String value, String action, int position, String id) {
        this(value, action, position);
        this.id = id;
    }

    public OrderRefreshEvent(String value, String action, int position, String id, String idType, String originalPrice) {
        this(value, action, position, id);
        this.idType = idType;
        this.originalPrice = originalPrice;
    }

    public String getValue() {
        return value;
    }

    public String getAction() {
        return action;
    }

    /** The same as getAction. */
    public String getType() {
        return action;
    }

    public int getPosition() {
        return position;
    }

    public String getId() {
        return id;
    }

    public String getIdType() {
        return idType;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
