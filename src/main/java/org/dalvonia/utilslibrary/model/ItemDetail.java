/*
 * Adds fields to ItemGroup; position starts at -1 and enabled at false.
 */
package org.dalvonia.utilslibrary.model;

public class ItemDetail extends ItemGroup {
    public int position = -1;
    public boolean enabled = false;
    public String name;
    public String code;
    public String remark;

}
