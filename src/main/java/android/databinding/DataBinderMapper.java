/*
 * Maps layout resource ids and view tags to binding classes for the Android data binding library.
 * getLayoutId turns a root view's tag string, such as "layout/fragment_about_us_0", into a layout
 * id. getDataBinder then turns that id, plus the inflated view, into the matching ViewDataBinding.
 * convertBrIdToString turns a BR property id back into its name through the InnerBrLookup table.
 * That table's order has to follow the values in BR, because the id is used directly as an array
 * index. An unknown tag gives 0 and an unknown layout id gives null, so both failures are quiet
 * except for layout_action_bar, which throws.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 14;
    public DataBinderMapper() {
    }

    /**
     * Chooses the binding by layout id. Every layout except layout_action_bar has exactly one
     * binding class, whose static bind receives the already inflated view together with the
     * component. For layout_action_bar the id alone is not enough, so the view's tag settles which
     * class to construct. The order of the cases does not matter, because each one returns.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,int layoutId) {
        switch(layoutId) {
                // Each case pairs one layout with one binding class. Renaming a layout or its
                // binding class means changing the pair here, or that layout falls through to
                // null.
                case com.cyradex.liberte.activity.R.layout.layout_activity_main:
                    return com.cyradex.liberte.activity.databinding.MainActivityBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.layout_menu_category_heading:
                    return com.cyradex.liberte.activity.databinding.MenuItemCategoryBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.layout_menu_sub_category:
                    return com.cyradex.liberte.activity.databinding.MenuItemSubCategoryBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_home_detail:
                    return com.cyradex.liberte.activity.databinding.HomeDetailCategFragmentBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_about_us:
                    return com.cyradex.liberte.activity.databinding.AboutUSFragmentBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_article_detail:
                    return com.cyradex.liberte.activity.databinding.ArticleDetailFragmentBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_ads_detail:
                    return com.cyradex.liberte.activity.databinding.AdsDetailFragmentBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.layout_list_header:
                    return com.cyradex.liberte.activity.databinding.LayoutListHeaderBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_articles_view_pager:
                    return com.cyradex.liberte.activity.databinding.ArticlesViewPagerBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.layout_article_view:
                    return com.cyradex.liberte.activity.databinding.LayoutArticleView.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_contact_us:
                    return com.cyradex.liberte.activity.databinding.ContactUsFragmentBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.layout_item_article_image_small:
                    return com.cyradex.liberte.activity.databinding.ItemArticleSmall.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.layout_item_article_image_small2:
                    return com.cyradex.liberte.activity.databinding.ItemArticleSmall2.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.layout_item_article_image_small3:
                    return com.cyradex.liberte.activity.databinding.ItemArticleSmall3.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.layout_item_article_image_large:
                    return com.cyradex.liberte.activity.databinding.LayoutItemArticleImageLargeBinding.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.layout_category_name:
                    return com.cyradex.liberte.activity.databinding.LayoutCategoryNameBinding.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_tab_ads_detail:
                    return com.cyradex.liberte.activity.databinding.AdsTabDetailFragmentBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_tab_about_us:
                    return com.cyradex.liberte.activity.databinding.AboutUSTabFragmentBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_tab_articles_view_pager:
                    return com.cyradex.liberte.activity.databinding.TabArticlesViewPager.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.layout_activity_main_page_tab:
                    return com.cyradex.liberte.activity.databinding.TabMainPageBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_tab_categ_details:
                    return com.cyradex.liberte.activity.databinding.TabFragmentCategDetailBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_tab_contact_us:
                    return com.cyradex.liberte.activity.databinding.ContactUsTabFragmentBinder.bind(view, bindingComponent);
                case com.cyradex.liberte.activity.R.layout.fragment_tab_article_detail:
                    return com.cyradex.liberte.activity.databinding.ArticleTabDetailFragmentBinder.bind(view, bindingComponent);
                // layout_action_bar has a default variant and a large-screen variant that share
                // this one layout id. The two variants are bound by different classes, so the
                // branch has to look past the id.
                case com.cyradex.liberte.activity.R.layout.layout_action_bar: {
                    // the tag tells which layout variant was inflated
                    final Object tag = view.getTag();
                    // Without a tag there is no way to choose between the two classes. This branch
                    // therefore throws, instead of returning null as the path for unknown ids
                    // does.
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    // These two strings are the same tags getLayoutId accepts for this layout. A
                    // view whose tag resolved to layout_action_bar there always reaches one of
                    // these two constructors here.
                    if ("layout/layout_action_bar_0".equals(tag)) {
                        return new com.cyradex.liberte.activity.databinding.LayoutActionBarBindingImpl(bindingComponent, view);
                    }
                    if ("layout-large/layout_action_bar_0".equals(tag)) {
                        return new com.cyradex.liberte.activity.databinding.LayoutActionBarBindingLargeImpl(bindingComponent, view);
                    }
                    // A tag that is present but matches neither variant is reported with the value
                    // received, which shows which layout folder produced it.
                    throw new IllegalArgumentException("The tag for layout_action_bar is invalid. Received: " + tag);
                }
        }
        // Reached for any layout id not listed above, including 0. getLayoutId returns 0 for every
        // tag it does not know.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,int layoutId) {
        return null;
    }

    /**
     * Switches on tag.hashCode() first so that each lookup makes at most one equals call. It then
     * compares the full string, because different strings can share a hash code. Tags have the
     * form folder/layoutName_0. The two layout_action_bar tags, default and layout-large, both
     * return the same id.
     */
    int getLayoutId(String tag) {
        // Null is answered before hashCode, which would throw a NullPointerException on a null
        // tag.
        if (tag == null) {
            return 0;
        }
        final int code = tag.hashCode();
        switch(code) {
            // Each case label is the hashCode of the exact string compared inside it. Changing a
            // tag string without recomputing its label makes that tag fall through to 0. When the
            // hash matches but the text differs, the case breaks out to the final return instead
            // of trying other cases.
            case -1742622933: {
                if(tag.equals("layout/fragment_about_us_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_about_us;
                }
                break;
            }
            case -999605256: {
                if(tag.equals("layout/fragment_home_detail_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_home_detail;
                }
                break;
            }
            case 270909147: {
                if(tag.equals("layout/fragment_ads_detail_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_ads_detail;
                }
                break;
            }
            case 804440010: {
                if(tag.equals("layout/layout_activity_main_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_activity_main;
                }
                break;
            }
            case 1390515285: {
                if(tag.equals("layout/fragment_article_detail_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_article_detail;
                }
                break;
            }
            case -626570419: {
                if(tag.equals("layout/layout_category_name_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_category_name;
                }
                break;
            }
            case 1691234379: {
                if(tag.equals("layout/layout_action_bar_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_action_bar;
                }
                break;
            }
            case 1755501817: {
                if(tag.equals("layout-large/layout_action_bar_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_action_bar;
                }
                break;
            }
            // For this layout and several others below, only the layout-large tag is listed. A tag
            // naming any other folder for the same layout is not matched and gives 0.
            case -746057190: {
                if(tag.equals("layout-large/fragment_tab_articles_view_pager_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_tab_articles_view_pager;
                }
                break;
            }
            case 1022358813: {
                if(tag.equals("layout-large/layout_item_article_image_small_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_item_article_image_small;
                }
                break;
            }
            case -610780246: {
                if(tag.equals("layout-large/fragment_tab_categ_details_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_tab_categ_details;
                }
                break;
            }
            case -6107734: {
                if(tag.equals("layout-large/layout_activity_main_page_tab_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_activity_main_page_tab;
                }
                break;
            }
            case -652537363: {
                if(tag.equals("layout-large/fragment_tab_article_detail_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_tab_article_detail;
                }
                break;
            }
            case -751974285: {
                if(tag.equals("layout-large/fragment_tab_ads_detail_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_tab_ads_detail;
                }
                break;
            }
            case 357393135: {
                if(tag.equals("layout/layout_list_header_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_list_header;
                }
                break;
            }
            case 1208221688: {
                if(tag.equals("layout/fragment_contact_us_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_contact_us;
                }
                break;
            }
            case -1146774257: {
                if(tag.equals("layout/layout_article_view_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_article_view;
                }
                break;
            }
            case -1336983869: {
                if(tag.equals("layout-large/fragment_tab_about_us_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_tab_about_us;
                }
                break;
            }
            case -1223205295: {
                if(tag.equals("layout-large/layout_item_article_image_large_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_item_article_image_large;
                }
                break;
            }
            case 217764018: {
                if(tag.equals("layout/fragment_articles_view_pager_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_articles_view_pager;
                }
                break;
            }
            case -522421026: {
                if(tag.equals("layout/layout_menu_sub_category_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_menu_sub_category;
                }
                break;
            }
            case 1628311352: {
                if(tag.equals("layout-large/layout_item_article_image_small3_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_item_article_image_small3;
                }
                break;
            }
            case -1740290174: {
                if(tag.equals("layout/layout_menu_category_heading_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_menu_category_heading;
                }
                break;
            }
            case 185338256: {
                if(tag.equals("layout-large/fragment_tab_contact_us_0")) {
                    return com.cyradex.liberte.activity.R.layout.fragment_tab_contact_us;
                }
                break;
            }
            case 1628310391: {
                if(tag.equals("layout-large/layout_item_article_image_small2_0")) {
                    return com.cyradex.liberte.activity.R.layout.layout_item_article_image_small2;
                }
                break;
            }
        }
        // Covers every tag not listed, and every tag whose hash hit a case but whose text did not
        // match.
        return 0;
    }

    /**
     * Uses the BR id directly as an index into sKeys, so id 2 gives "categoryName" and id 7 gives
     * "viewModel". Ids below 0, or 8 and above for the eight entries, give null instead of an
     * ArrayIndexOutOfBoundsException.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Names are stored in the same order as the int values in BR, from _all at 0 to viewModel at
     * 7. Adding a property to one list but not the other shifts every later name, so the wrong
     * name would come back for those ids.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"
            ,"category"
            ,"categoryName"
            ,"dummy"
            ,"group"
            ,"hideBtns"
            ,"model"
            ,"viewModel"};
    }
}
