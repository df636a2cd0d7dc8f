package org.dalvonia.orderprocessmodule.event;

/**
 * Posted on EventBus when an after-sales step is done; message names the screen that sent it or
 * says "finish".
 */
public class CourierSubmittedEvent {
    private String message;

    public CourierSubmittedEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
