package com.cyradex.liberte.activity.phone.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.databinding.MainActivityBinder;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.Category;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.fragments.FragmentArticlesViewPager;
import com.cyradex.liberte.activity.phone.fragments.FragmentContactUs;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelActivityMain;

import java.util.List;

/**
 * Phone main page: the drawer menu, the top banner and the category lists, opening on "alaune".
 * Extras "categoryId" + "articleId" (a notification) open that stored article on top;
 * "crashContent" + "crashSubject" open the contact form prefilled with a crash report.
 */
public class MainPage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivityBinder binder = DataBindingUtil.setContentView(this, R.layout.layout_activity_main);
        // Built after the layout is set, because it looks up the banner view.
        ViewModelActivityMain viewModel = new ViewModelActivityMain(this);
        binder.setViewModel(viewModel);
        initToolbar(viewModel);
        viewModel.refreshAds();

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState != null)
            return;
        // The alaune list is placed first. The notification article and the crash contact form
        // below are opened on top of it.
        fragmentChoser(MenuItem.MenuItemGroup.alaune);

        String articleId = getIntent().getStringExtra("articleId");
        if (articleId != null && !articleId.isEmpty()) {
            // The id is trimmed before matching the stored "sid" column. If no stored article
            // matches, nothing more opens and alaune stays shown.
            List<Article> articles = Article.find(Article.class, "sid = ?", articleId.trim());
            if (articles.size() != 0) {
                // Alaune is kept when the category extra is missing or matches no stored category.
                MenuItem.MenuItemGroup group = MenuItem.MenuItemGroup.alaune;
                // The notification names the category by its server id.
                String categoryId = getIntent().getStringExtra("categoryId");
                if (categoryId != null) {
                    List<Category> categories = Category.find(Category.class, "server_id = ?", categoryId.trim());
                    if (categories.size() != 0)
                        group = MenuItem.MenuItemGroup.values()[categories.get(0).getId().intValue() - 1];
                }
                setCurrentGroupe(group);
                changeFragment(FragmentArticlesViewPager.createInstance(group, articles, 0));
            }
        }

        String crashContent = getIntent().getStringExtra("crashContent");
        String crashSubject = getIntent().getStringExtra("crashSubject");
        // Both extras must be present; either one alone opens nothing. This check runs after the
        // article one, so the form goes on top of any opened article.
        if (crashContent != null && crashSubject != null) {
            setCurrentGroupe(MenuItem.MenuItemGroup.contact);
            setTextCategory();
            changeFragment(FragmentContactUs.createInstance(MenuItem.MenuItemGroup.contact, crashContent, crashSubject));
        }
    }
}
