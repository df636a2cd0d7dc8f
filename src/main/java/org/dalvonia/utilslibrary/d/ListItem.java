/*
 * Holds a name, an int type, a level, an icon URL and a label that are set only by the
 * constructors and read through getters.
 */
package org.dalvonia.utilslibrary.d;

public class ListItem {
    private String name;
    private int type;
    private int level;
    private String iconUrl;
    private String label;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {

        return level;
    }

    public int getType() {

        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * With this constructor level stays 0, and iconUrl and label stay null.
     */
    public ListItem(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * iconUrl and label stay null here.
     */
    public ListItem(String name, int type, int level) {
        this.name = name;
        this.type = type;
        this.level = level;
    }


    public ListItem(String name, int type, int level, String iconUrl, String label) {
        this.name = name;
        this.type = type;
        this.level = level;
        this.iconUrl = iconUrl;
        this.label = label;
    }
}
