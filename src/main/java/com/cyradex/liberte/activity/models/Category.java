package com.cyradex.liberte.activity.models;

import com.orm.SugarRecord;

/**
 * A menu category, stored by Sugar. Rows are written in the order of the categories resource
 * array, so a row id equals the value of its MenuItemGroup.
 */
public class Category extends SugarRecord {

    private String name;
    /**
     * Stored as IS_SUB_CATEG, by the same naming that gives Article its IS_FAVORIS column.
     */
    private boolean isSubCateg;
    // Id of the category on the news server, used in the feed URL
    private String serverId;

    /**
     * Empty constructor needed by Sugar.
     */
    public Category() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSubCateg() {
        return isSubCateg;
    }

    public void setSubCateg(boolean subCateg) {
        isSubCateg = subCateg;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
