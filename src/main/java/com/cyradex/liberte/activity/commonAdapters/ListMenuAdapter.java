/*
 * Builds menu rows from every stored Category record and draws each one as a list row. Both
 * constructors set the activity before calling initItems, because initItems reads resources
 * through it. initItems pairs the category at each index with the enum group, icon, color and
 * header drawable at that same index. getView then picks one of two bound layouts, depending on
 * whether the item is a sub-category.
 */
package com.cyradex.liberte.activity.commonAdapters;

import android.app.Activity;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.databinding.MenuItemCategoryBinder;
import com.cyradex.liberte.activity.databinding.MenuItemSubCategoryBinder;
import com.cyradex.liberte.activity.models.Category;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage;

import java.util.ArrayList;
import java.util.List;

public class ListMenuAdapter extends BaseAdapter {

    Activity context;
    List<MenuItem> items;
    public int mSelectedItem ;
    ViewModelTabMainPage viewModel;

    public ListMenuAdapter(Activity context){
        this.context = context;
        initItems();
    }

    public ListMenuAdapter(Activity context, ViewModelTabMainPage viewModel){
        this.context = context;
        this.viewModel = viewModel;
        initItems();
    }

    private void initItems() {
        items= new ArrayList<>();
        List<Category> listsCategs= Category.listAll(Category.class);

        TypedArray drawables = context.getResources().
                obtainTypedArray(R.array.categ_drawables);

        TypedArray headDrawables = context.getResources().
                obtainTypedArray(R.array.header_drawables);

        TypedArray colors = context.getResources().
                obtainTypedArray(R.array.categ_colors);

        MenuItem.MenuItemGroup[] idsMenu = MenuItem.MenuItemGroup.values();

        // Index i drives every field. The third category, for instance, takes the third
        // MenuItemGroup constant and the third drawable, color and header drawable. A missing
        // array entry yields 0 as its id or color.
        for (int i = 0; i < listsCategs.size(); i++) {
            MenuItem itm = new MenuItem(idsMenu[i],
                    listsCategs.get(i).getName(),
                    listsCategs.get(i).isSubCateg(),
                    drawables.getResourceId(i, 0),
                    colors.getColor(i,0),
                    headDrawables.getResourceId(i, 0));
            items.add(itm);
        }
        // The typed arrays are released only after the loop, once every id and color has been read
        // from them.
        drawables.recycle();
        headDrawables.recycle();
        colors.recycle();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(final int i) {
        // The row position serves as the id.
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        View container;
        MenuItem item = items.get(i);

        // Sub-categories get the sub-category layout and all other items the heading layout. Both
        // bind the same MenuItem as their model and are inflated without attaching, since the list
        // attaches the returned row itself.
        if(item.isSubCateg()) {
            MenuItemSubCategoryBinder binder = DataBindingUtil.inflate(context.getLayoutInflater(),
                    R.layout.layout_menu_sub_category, viewGroup, false);
            binder.setModel(item);
            container = binder.getRoot();
        }
        else {
            MenuItemCategoryBinder binder = DataBindingUtil.inflate(context.getLayoutInflater(),
                    R.layout.layout_menu_category_heading, viewGroup, false);
            binder.setModel(item);
            container = binder.getRoot();
        }
        return container;
    }

}
