package com.cyradex.liberte.activity.tab.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.databinding.TabMainPageBinder;
import com.cyradex.liberte.activity.models.Article;
import com.cyradex.liberte.activity.models.Category;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabArticlesViewPager;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabContactUs;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage;

import java.util.List;

/**
 * Tablet main page: the drawer menu, the top banner and the category screens, opening on
 * "alaune". Extras "categoryId" + "articleId" (a notification) open that stored article on top;
 * "crashContent" + "crashSubject" open the contact form prefilled with a crash report.
 */
public class MainPageTabActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabMainPageBinder binder = DataBindingUtil.setContentView(this, R.layout.layout_activity_main_page_tab);
        // Built after the layout is set, because it looks up the banner view.
        ViewModelTabMainPage viewModel = new ViewModelTabMainPage(this);
        binder.setViewModel(viewModel);
        initToolbar(viewModel);

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState != null)
            return;
        // Unlike the phone page, the group is not reset to alaune here. Without a matching
        // category, the pager below uses currentGroupe as it stands after this call.
        fragmentChoser(MenuItem.MenuItemGroup.alaune);

        String articleId = getIntent().getStringExtra("articleId");
        if (articleId != null && !articleId.isEmpty()) {
            // The id is trimmed before matching the stored "sid" column. If no stored article
            // matches, nothing more opens.
            List<Article> articles = Article.find(Article.class, "sid = ?", articleId.trim());
            if (articles.size() != 0) {
                // The notification names the category by its server id.
                String categoryId = getIntent().getStringExtra("categoryId");
                if (categoryId != null) {
                    List<Category> categories = Category.find(Category.class, "server_id = ?", categoryId.trim());
                    if (categories.size() != 0)
                        currentGroupe = MenuItem.MenuItemGroup.values()[categories.get(0).getId().intValue() - 1];
                }
                FragmentTabArticlesViewPager fragment = FragmentTabArticlesViewPager.createInstance(currentGroupe, articles, 0);
                // createInstance does not set the menu item, so the fragment gets the activity's
                // current one here.
                fragment.setMenuItem(currentMenuItem);
                changeFragment(fragment);
            }
        }

        String crashContent = getIntent().getStringExtra("crashContent");
        String crashSubject = getIntent().getStringExtra("crashSubject");
        // Both extras must be present. The form goes on top of any article opened above.
        if (crashContent != null && crashSubject != null) {
            currentGroupe = MenuItem.MenuItemGroup.contact;
            // The title is set straight from the contact string resource on the view model.
            viewModel.setCategory(getString(R.string.categ_contact));
            FragmentTabContactUs fragment = FragmentTabContactUs.createInstance(MenuItem.MenuItemGroup.contact, crashContent, crashSubject);
            fragment.setMenuItem(currentMenuItem);
            changeFragment(fragment);
        }
    }
}
