package com.cyradex.liberte.activity.models;

/**
 * An ad campaign: its link and one image per kind of ad place. Image paths are relative to the
 * base_url resource.
 */
public class Campaign {

    /**
     * The ad places; a cached image is stored under kind name + campaign name.
     */
    public enum KindAds {
        /**
         * Constant names are part of the cache keys, so renaming one leaves images cached under
         * the old name unreachable.
         */
        ImageSplash, ImageTop, ImageBottom, ImageOther, OfflineImage
    }

    /**
     * Joined to a kind name to key a cached image, e.g. ImageTop followed by this name.
     */
    private String name;
    private String link;
    private String imageSplash;
    private String imageTop;
    private String imageBottom;
    private String imageOther;
    private String offlineImage;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getImageSplash() {
        return imageSplash;
    }

    public String getImageTop() {
        return imageTop;
    }

    public String getImageBottom() {
        return imageBottom;
    }

    public String getImageOther() {
        return imageOther;
    }

    public String getOfflineImage() {
        return offlineImage;
    }
}
