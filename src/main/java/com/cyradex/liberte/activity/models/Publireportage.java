package com.cyradex.liberte.activity.models;

/**
 * A sponsored article of the ads document; the image path is relative to the base_url resource.
 */
public class Publireportage {

    private String name;
    private String descriptionShort;
    private String descriptionLong;
    /**
     * A path under base_url, not a full URL.
     */
    private String image;

    public String getName() {
        return name;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public String getDescriptionLong() {
        return descriptionLong;
    }

    public String getImage() {
        return image;
    }
}
