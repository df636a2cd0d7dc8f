/*
 * Plain holder for a tag's id, title and selected state, changed only through its setters.
 */
package org.dalvonia.viewlibrary.tagGroup;

/**
 * One choice in a TagListView.
 */
public class Tag {
  private int id;
  private String title;
  /**
   * Set by TagListView.selectTag for every tag view it restyles.
   */
  private boolean checked;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public boolean isChecked() {
    return checked;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }
}
