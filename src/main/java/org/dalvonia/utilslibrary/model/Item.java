/*
 * Plain data holder for one list entry; hint starts non-null and the other reference fields start
 * null.
 */
package org.dalvonia.utilslibrary.model;

public class Item {

    public String title;
    public String content;
    public String linkUrl;
    public boolean selected;
    public String tag;
    public CharSequence hint = "";
    public String imageUrl;

}
