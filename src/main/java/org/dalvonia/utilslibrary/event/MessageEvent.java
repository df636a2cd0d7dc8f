package org.dalvonia.utilslibrary.event;

/**
 * EventBus event carrying one message, e.g. "FRAGMENT_REFRESH".
 */
public class MessageEvent {
  private final String message;

  public MessageEvent(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
