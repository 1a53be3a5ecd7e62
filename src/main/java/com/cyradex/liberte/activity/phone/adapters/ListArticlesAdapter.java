/*
 * Feeds a list view with article rows built through data binding, reusing recycled rows through a
 * holder kept in each row's tag. getView inflates a row only when it gets no recycled view. The
 * holder then rebinds the article and loads its image from a URL, falling back to a small logo.
 * Rows slide up with an entry animation until the last position has been drawn, tracked by a flag
 * that is static and so shared by every adapter instance.
 */
package com.cyradex.liberte.activity.phone.adapters;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.databinding.LayoutArticleView;
import com.cyradex.liberte.activity.models.Article;

import java.util.List;

public class ListArticlesAdapter extends BaseAdapter {

    private Context context;
    private List<Article> articles;
    /**
     * Static, so one flag serves all adapters, and constructing any new adapter clears it for
     * every instance.
     */
    private static boolean isAnimated;

    public ListArticlesAdapter(Context context, List<Article> articles) {
        this.context = context;
        this.articles = articles;
        isAnimated = false;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not article identifiers, so an id names whatever article sits at
        // that index.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Article article = articles.get(position);
        ArticleViewHolder holder;
        if (convertView == null) {
            // The cast means the context given to the constructor must be an Activity, or this
            // throws ClassCastException; attachToRoot is false because the list attaches the row
            // itself.
            LayoutArticleView binder = DataBindingUtil.inflate(((Activity) context).getLayoutInflater(), R.layout.layout_article_view, parent, false);
            binder.setModel(article);
            convertView = binder.getRoot();
            holder = new ArticleViewHolder(binder);
            // With the holder in the tag, a recycled view handed back later yields its holder
            // without another inflate or findViewById lookup.
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }
        holder.build(article);

        // The entry animation plays only until the last item has been shown once
        if (!isAnimated) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
            convertView.startAnimation(animation);

            // With one article, position 0 is also the last, so the flag is set on the very first
            // draw.
            if (position == articles.size() - 1) isAnimated = true;
        }
        return convertView;
    }

    class ArticleViewHolder {
        ImageView iImage;
        private LayoutArticleView binder;

        private ArticleViewHolder(LayoutArticleView binder) {
            this.binder = binder;
            iImage = (ImageView) binder.getRoot().findViewById(R.id.iImage);
        }

        /**
         * The model is rebound on every call because a recycled holder still shows the article it
         * was last built for.
         */
        void build(Article article) {
            binder.setModel(article);
            // A null or empty URL skips the download and shows the logo directly.
            if (article.getImageUrl() != null && !article.getImageUrl().isEmpty()) {
                UrlImageViewHelper.setUrlDrawable(iImage, article.getImageUrl(), R.drawable.logo_article_petit, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        // A null bitmap leaves the placeholder logo in place, which is centred
                        // uncropped; a loaded picture is cropped to fill the view.
                        if (loadedBitmap != null)
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        else
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    }
                });
            } else {
                iImage.setImageResource(R.drawable.logo_article_petit);
                iImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }
    }
}
