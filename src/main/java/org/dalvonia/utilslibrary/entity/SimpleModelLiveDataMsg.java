package org.dalvonia.utilslibrary.entity;

/**
 * The result a view model posts through LiveData: a code (msg) and the text to show (hint).
 */
public class SimpleModelLiveDataMsg {
  private int msg;
  private String hint;

  public SimpleModelLiveDataMsg() {
  }

  public SimpleModelLiveDataMsg(int msg, String hint) {
    this.msg = msg;
    this.hint = hint;
  }

  public int getMsg() {
    return msg;
  }

  public void setMsg(int msg) {
    this.msg = msg;
  }

  public String getHint() {
    return hint;
  }

  public void setHint(String hint) {
    this.hint = hint;
  }
}
