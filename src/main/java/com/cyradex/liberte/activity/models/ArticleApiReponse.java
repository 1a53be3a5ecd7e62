package com.cyradex.liberte.activity.models;

import java.util.List;

/**
 * A category feed answer: {"data":[article, ...]}.
 */
public class ArticleApiReponse {

    /**
     * Null, not an empty list, when the answer lacks "data".
     */
    private List<Article> data;

    public List<Article> getData() {
        return data;
    }
}
