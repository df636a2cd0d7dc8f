package org.dalvonia.merchantmodule.event;

/**
 * EventBus event for the product management pager: "VIEW_PAGER_REFRESH" reloads the lists,
 * "VIEW_PAGER_TRUE" / "VIEW_PAGER_FALSE" allow or stop swiping between tabs.
 */
public class ViewPagerEvent {
    private final String message;

    public ViewPagerEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
