/*
 * Holds the two lists read from the ads document. The getters return the stored lists as they are,
 * and either is null if never filled.
 */
package com.cyradex.liberte.activity.models;

import java.util.List;

/**
 * The ads document: {"campaigns":[...],"publireportages":[...]}.
 */
public class AdsResponse {

    private List<Campaign> campaigns;
    private List<Publireportage> publireportages;

    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    public List<Publireportage> getPublireportages() {
        return publireportages;
    }
}
