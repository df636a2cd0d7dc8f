package org.dalvonia.utilslibrary.d;

public class ListItem {
    private String iconUrl;
    private int type;
    private int level;
    private String iconUrl2;
    private String label;

    public String getIconUrl() {
        return iconUrl2;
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
        return iconUrl;
    }

    public ListItem(String name, int type) {
        this.iconUrl = name;
        this.type = type;
    }

    public ListItem(String name, int type, int level) {
        this.iconUrl = name;
        this.type = type;
        this.level = level;
    }


    public ListItem(String name, int type, int level, String iconUrl, String label) {
        this.iconUrl = name;
        this.type = type;
        this.level = level;
        this.iconUrl2 = iconUrl;
        this.label = label;
    }
}
