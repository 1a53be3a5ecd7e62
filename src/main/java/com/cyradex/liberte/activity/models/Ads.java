package com.cyradex.liberte.activity.models;

/**
 * The ad attached to a CustomImageViewPub (SetAds). The view only keeps the reference: the banner
 * itself is driven by Campaign and the cached images.
 */
public class Ads {
}
