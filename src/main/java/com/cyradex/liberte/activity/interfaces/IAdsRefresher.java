package com.cyradex.liberte.activity.interfaces;

/**
 * Something that shows an ad banner and can load the next campaign into it.
 */
public interface IAdsRefresher {
    /**
     * Loads the next campaign into the banner this object shows.
     */
    void refreshAds();
}
