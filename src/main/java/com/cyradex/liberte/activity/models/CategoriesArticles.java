package com.cyradex.liberte.activity.models;

import com.orm.SugarRecord;

/**
 * Link between a category (its row id) and an article (its server id, the numeric sid), stored as
 * columns id_category and id_article.
 */
public class CategoriesArticles extends SugarRecord {

    private Long idCategory;
    /**
     * The article's sid as a number, not the Article row id.
     */
    private Long idArticle;

    /**
     * Empty constructor needed by Sugar.
     */
    public CategoriesArticles() {
    }

    public void setIdCategory(Long idCategory) {
        this.idCategory = idCategory;
    }

    public void setIdArticle(Long idArticle) {
        this.idArticle = idArticle;
    }
}
