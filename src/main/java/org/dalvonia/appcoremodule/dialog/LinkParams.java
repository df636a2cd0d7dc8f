/*
 * Holds a link's target id, type, web url, image list and image position, all set once in the
 * constructor with no setters, for NavigationRouter to choose and fill the screen it opens.
 */
package org.dalvonia.appcoremodule.dialog;

import java.util.List;

public class LinkParams {
    private String id;
    private String type;
    private String url;
    private List<String> images;
    /**
     * Index into images of the picture to show first, used only by the image preview route.
     */
    private int position;

    public LinkParams(String id, String type, String url, List<String> images, int position) {
        this.id = id;
        this.type = type;
        this.url = url;
        this.images = images;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getImages() {
        return images;
    }

    public int getPosition() {
        return position;
    }
}
