package org.dalvonia.utilslibrary.event;

/**
 * A refresh request; subscribers of MessageEvent receive it too.
 */
public class RefreshEvent extends MessageEvent {

  public RefreshEvent(String message) {
    super(message);
  }
}
