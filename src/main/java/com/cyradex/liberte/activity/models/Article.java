package com.cyradex.liberte.activity.models;

import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;
import android.text.Html;
import android.text.Spanned;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.utils.Helpers;
import com.orm.SugarRecord;

import java.util.Date;

/**
 * A news article, stored by Sugar (table article) and parsed by Gson from the feed once "id" and
 * "pubDate" are renamed to "sid" and "pubDateStr". The listener registry is transient, so neither
 * Gson nor Sugar touches it; every setter tells the bound views that the article changed.
 */
public class Article extends SugarRecord implements Observable {

    private String sid;
    private String title;
    private String description;
    private String descriptionComplete;
    private String imageUrl;
    private String link;
    private String author;
    // Feed date text as received, yyyy-MM-dd HH:mm:ss
    private String pubDateStr;
    // Stored as PUB_DATE, the column the category queries sort on
    private Date pubDate;
    // Stored as IS_FAVORIS (1 or 0), the column the favourites query reads
    private boolean isFavoris;
    // Marks the synthetic publireportage entry; such rows are never stored
    private boolean isAds;

    private transient PropertyChangeRegistry callbacks;

    /**
     * Empty constructor needed by Sugar and Gson, which create instances reflectively.
     */
    public Article() {
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
        notifyChange();
    }

    /**
     * The title with its HTML markup applied, or null when there is no title.
     */
    public Spanned getTitle() {
        // The markup is parsed on every call; the Spanned is not cached.
        return title == null ? null : Html.fromHtml(title);
    }

    /**
     * The raw title, markup included.
     */
    public String getTitleHtml() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }

    /**
     * The short description with its HTML markup applied, or null when there is none.
     */
    public Spanned getDescription() {
        return description == null ? null : Html.fromHtml(description);
    }

    public void setDescription(String description) {
        this.description = description;
        notifyChange();
    }

    public String getDescriptionComplete() {
        return descriptionComplete;
    }

    public void setDescriptionComplete(String descriptionComplete) {
        this.descriptionComplete = descriptionComplete;
        notifyChange();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyChange();
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
        notifyChange();
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
        notifyChange();
    }

    public String getPubDateStr() {
        return pubDateStr;
    }

    public Date getDate() {
        return pubDate;
    }

    /**
     * The publication date in the display format of Helpers, e.g. "08:00 - 2026/12/01".
     */
    public String getDateStr() {
        return Helpers.manager().convertDateToString(pubDate);
    }

    /**
     * Parses a feed date (yyyy-MM-dd HH:mm:ss); unparseable text leaves the date null.
     */
    public void setPubDate(String pubDate) {
        this.pubDate = Helpers.manager().convertStringToDate(pubDate);
        notifyChange();
    }

    public void setPubDate(Date pubDate) {
        this.pubDate = pubDate;
        notifyChange();
    }

    public boolean isFavoris() {
        return isFavoris;
    }

    public void setFavoris(boolean favoris) {
        // Only the field changes; the stored IS_FAVORIS column follows once the record is saved.
        isFavoris = favoris;
        notifyChange();
    }

    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
        notifyChange();
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Created on first use, as BaseObservable does: most articles are never bound.
        if (callbacks == null) {
            callbacks = new PropertyChangeRegistry();
        }
        callbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * Always reports BR._all, so bound views reread every property after any setter.
     */
    private synchronized void notifyChange() {
        if (callbacks != null) {
            callbacks.notifyCallbacks(this, BR._all, null);
        }
    }
}
