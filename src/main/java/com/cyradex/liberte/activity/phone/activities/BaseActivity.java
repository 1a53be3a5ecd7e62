package com.cyradex.liberte.activity.phone.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonAdapters.ListMenuAdapter;
import com.cyradex.liberte.activity.models.Category;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.fragments.BaseFragment;
import com.cyradex.liberte.activity.phone.fragments.FragmentAboutUs;
import com.cyradex.liberte.activity.phone.fragments.FragmentArticlesViewPager;
import com.cyradex.liberte.activity.phone.fragments.FragmentContactUs;
import com.cyradex.liberte.activity.phone.fragments.FragmentHomeDetailCateg;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelActivityMain;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.activity.utils.Helpers;

/**
 * Phone base activity, twin of BaseTabActivity: owns the side drawer menu, the fragment container,
 * the back handling and the shared current group. It sets no layout itself; subclasses do, then
 * call initToolbar when their layout holds the drawer.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static and public, so the value outlives the activity and is shared by all instances.
     */
    public static MenuItem.MenuItemGroup currentGroupe;
    /**
     * Handed to each fragment fragmentChoser creates; set by a drawer click and restored on back.
     */
    public static MenuItem currentMenuItem;

    private View menuDrawer;
    private DrawerLayout drawerLayout;
    private View drawerView;
    private ListView listView;
    private int nbFragmentBacked;
    private ViewModelActivityMain currentViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Helpers is given the activity being created.
        Helpers.manager().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Given again on resume, so Helpers points at the activity now in front rather than one
        // created earlier.
        Helpers.manager().init(this);
    }

    /**
     * Binds the drawer views of the layout already set and fills the menu. Activities that never
     * call it (the tutorial) keep drawerLayout null, so back goes straight to the exit dialog.
     */
    protected void initToolbar(final ViewModelActivityMain viewModel) {
        currentViewModel = viewModel;

        menuDrawer = findViewById(R.id.icMenu);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerView = findViewById(R.id.drawer);
        listView = (ListView) findViewById(R.id.recyclerView);

        //Putting list of menu items
        View header = getLayoutInflater().inflate(R.layout.layout_drawer_header, listView, false);
        // The header row is not selectable, so list row N is adapter item N-1, i.e. group value N.
        listView.addHeaderView(header, null, false);
        final ListMenuAdapter adapter = new ListMenuAdapter(this);
        listView.setAdapter(adapter);

        // adapterView.getAdapter() is the adapter that wraps the header, so position maps straight
        // to the clicked item.
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            MenuItem item = (MenuItem) adapterView.getAdapter().getItem(position);
            drawerLayout.closeDrawer(drawerView);

            if (item.getId() == MenuItem.MenuItemGroup.autres) {
                // "autres" does not navigate; the check mark returns to the current group's row.
                listView.setItemChecked(currentGroupe.getValue(), true);
            } else {
                listView.setItemChecked(position, true);
                currentMenuItem = item;
                fragmentChoser(item.getId());
            }
        });

        // Row 1 is the first item, alaune, since row 0 is the header; adapter.getItem(0) reads the
        // unwrapped adapter, so no offset applies.
        listView.setItemChecked(1, true);
        currentMenuItem = (MenuItem) adapter.getItem(0);

        menuDrawer.setOnClickListener(v -> {
            drawerLayout.openDrawer(drawerView);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides an open keyboard so it does not stay over the drawer.
            imm.hideSoftInputFromWindow(menuDrawer.getWindowToken(), 0);
        });
    }

    /**
     * Pushes the fragment on top of the container. A category already in the back stack is popped
     * back to instead of added again; article pagers are always pushed with a suffixed tag.
     */
    public void changeFragment(BaseFragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        if (!(fragment instanceof FragmentArticlesViewPager)) {
            // With flag 0 the named entry stays and everything above it is popped, returning to
            // that category screen.
            boolean fragmentPopped = getSupportFragmentManager().popBackStackImmediate(fragment.getTagName(), 0);

            if (!fragmentPopped) { //fragment not in back stack, create it.
                transaction.replace(R.id.fragmentsContainer, fragment, "");
                transaction.addToBackStack(fragment.getTagName());
            }
        } else {
            // The suffix keeps pager entries apart from the category's own back-stack name, so
            // popping to a category never stops at one of its pagers.
            transaction.replace(R.id.fragmentsContainer, fragment, fragment.getTagName() + "_FragmentArticlesViewPager");
            transaction.addToBackStack(fragment.getTagName() + "_FragmentArticlesViewPager");
        }
        transaction.commit();
    }

    public void setNbFragmentBacked(int nbFragmentBacked) {
        this.nbFragmentBacked = nbFragmentBacked;
    }

    /**
     * Back closes an open drawer, else pops the top fragment; after two consecutive back steps it
     * returns straight to "alaune". With one entry left it asks for exit confirmation.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout == null) {
            HelperDialog.manager().messageBoxDialogExitYesNo();
        } else if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            // E.g. from a pager opened inside a pager: the first back makes the count 1, the
            // second 2, and the third jumps to alaune.
            if (nbFragmentBacked >= 2) {
                // Keeps the alaune entry and removes every entry above it.
                getSupportFragmentManager().popBackStackImmediate(MenuItem.MenuItemGroup.alaune.name(), 0);
                nbFragmentBacked = 0;
            } else {
                getSupportFragmentManager().popBackStackImmediate();
                nbFragmentBacked++;
            }

            // Read after popBackStackImmediate, so this is the fragment now shown.
            BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentsContainer);
            // Reaching a category screen resets the counter, so it counts only nested screens.
            if (fragment instanceof FragmentHomeDetailCateg) {
                nbFragmentBacked = 0;
            }

            currentGroupe = fragment.getMenuItemGroup();
            currentMenuItem = fragment.getMenuItem();
            setTextCategory();

            //check the back category menu item
            listView.setItemChecked(currentGroupe.getValue(), true);
        } else {
            HelperDialog.manager().messageBoxDialogExitYesNo();
        }
    }

    /**
     * Maps a menu group to its fragment; every category group and favoris share the category list.
     */
    public void fragmentChoser(MenuItem.MenuItemGroup menuItemGroup) {
        // Set before setTextCategory, which reads it.
        currentGroupe = menuItemGroup;
        setTextCategory();
        BaseFragment fragment;

        switch (menuItemGroup) {
            case contact:
                fragment = FragmentContactUs.createInstance(menuItemGroup);
                break;
            case aboutus:
                fragment = FragmentAboutUs.createInstance(menuItemGroup);
                break;
            case autres:
                //same as "alaune"
                fragment = FragmentHomeDetailCateg.createInstance(MenuItem.MenuItemGroup.alaune);
                break;
            default:
                fragment = FragmentHomeDetailCateg.createInstance(menuItemGroup);
                break;
        }

        // currentMenuItem must already hold the chosen item; the drawer click sets it before
        // calling here.
        fragment.setMenuItem(currentMenuItem);
        changeFragment(fragment);
    }

    protected void setTextCategory() {
        switch (currentGroupe) {
            case favoris:
                currentViewModel.setCategory(getString(R.string.categ_favoris));
                break;
            case contact:
                currentViewModel.setCategory(getString(R.string.categ_contact));
                break;
            case aboutus:
                currentViewModel.setCategory(getString(R.string.categ_about_us));
                break;
            case autres:
                // The title is left unchanged.
                break;
            default:
                // Category rows are stored with the group's value as their id.
                Category category = Category.findById(Category.class, (long) currentGroupe.getValue());
                currentViewModel.setCategory(category.getName());
                break;
        }
    }

    /**
     * Static, so the value set here is the one every instance of the activity reads next.
     */
    public static void setCurrentGroupe(MenuItem.MenuItemGroup currentGroupeIn) {
        currentGroupe = currentGroupeIn;
    }

    public MenuItem.MenuItemGroup getCurrentItem() {
        return currentGroupe;
    }

    public ViewModelActivityMain getCurrentViewModel() {
        return currentViewModel;
    }
}
