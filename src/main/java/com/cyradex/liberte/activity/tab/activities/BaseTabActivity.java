/*
 * Activity base that hosts a navigation drawer menu and swaps fragments in a container.
 * initToolbar binds the views, fills the drawer list and wires its listeners; until it has run,
 * drawerLayout is null and the back button only offers the exit dialog. A menu tap goes through
 * fragmentChoser, which records the group, updates the category text via setTextCategory and hands
 * a fragment to changeFragment. Back presses pop the back stack, then resync the group, menu item,
 * category text and checked row. currentGroupe and currentMenuItem are static, so all instances
 * share them.
 */
package com.cyradex.liberte.activity.tab.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.commonAdapters.ListMenuAdapter;
import com.cyradex.liberte.activity.models.Category;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.activities.BaseActivity;
import com.cyradex.liberte.activity.tab.fragments.BaseTabFragment;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabAboutUS;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabArticlesViewPager;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabCategDetail;
import com.cyradex.liberte.activity.tab.fragments.FragmentTabContactUs;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabMainPage;
import com.cyradex.liberte.activity.utils.HelperDialog;
import com.cyradex.liberte.activity.utils.Helpers;

public class BaseTabActivity extends AppCompatActivity {
    /**
     * Read by onBackPressed to check the matching drawer row, and by setTextCategory to pick the
     * title.
     */
    public static MenuItem.MenuItemGroup currentGroupe;
    public static MenuItem currentMenuItem;
    private MenuItem currentItem;

    @Bind(R.id.icMenu) View menuDrawer;
    @Bind(R.id.fragmentsContainer) FrameLayout fragmentsContainer;
    @Bind(R.id.drawer_layout) DrawerLayout drawerLayout;
    @Bind(R.id.drawer) View drawerView;
    @Bind(R.id.recyclerView) ListView listView;
    /**
     * Counts back presses since the last reset. It is reset by setNbFragmentBacked, by returning
     * to the alaune entry, and on landing on a FragmentTabCategDetail.
     */
    private int nbFragmentBacked;
    private ViewModelTabMainPage currentViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Helpers.manager().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on each resume, not only on creation, passing this activity to the helper.
        Helpers.manager().init(this);
    }
    protected void initToolbar(final ViewModelTabMainPage viewModel) {

        currentViewModel=viewModel;

        // If binding throws, the method returns with no drawer set up and the views left null.
        try {
            ButterKnife.bind(this);
        }
        catch (Exception e)
        {
            e.getMessage();
            return;
        }

        //Putting list of menu items
        View header = getLayoutInflater().inflate(R.layout.layout_drawer_header, listView, false);
        // The header is added before setAdapter, so list positions are shifted by one relative to
        // adapter items. It is not selectable, so a tap on it reaches no item listener.
        listView.addHeaderView(header, null, false);
        final ListMenuAdapter adapter=new ListMenuAdapter(this );
        listView.setAdapter(adapter);

        listView.setItemChecked(0, true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                // The adapter seen here wraps the menu adapter to account for the header, so
                // position 1 yields menu item 0.
                MenuItem item=(MenuItem) adapterView.getAdapter().getItem(position);
                drawerLayout.closeDrawer(drawerView);

                // Tapping "autres" opens no fragment. It only re-checks the row of the current
                // group, whose numeric value is used as the list position.
                if(item.getId()== MenuItem.MenuItemGroup.autres){
                    listView.setItemChecked(currentGroupe.getValue(), true);
                }
                else {
                    listView.setItemChecked(position, true);
                    currentMenuItem = item;
                    fragmentChoser(item.getId());
                }
            }
        });

        // Position 1 is the first menu item, since the header holds position 0. It matches
        // currentMenuItem, which is set below from adapter item 0.
        listView.setItemChecked(1, true);
        currentMenuItem = (MenuItem) adapter.getItem(0);

        menuDrawer.setOnClickListener(v -> {
            drawerLayout.openDrawer(drawerView);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(menuDrawer.getWindowToken(), 0);
        });

    }
    public ViewModelTabMainPage getCurrentMainViewModel()
    {
        return currentViewModel;
    }

    /**
     * function used to change fragment withe the correct article fragment
     * this fragment will be pushed on top of actual fragment
     * @param fragment represent the new fragment
     */
    public void changeFragment(BaseTabFragment fragment)
    {
        FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
        // The four animations cover enter and exit on push, then enter and exit on pop.
        transaction.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
        // Non-pager fragments are reused: popBackStackImmediate with flags 0 pops every entry
        // above the one named by the tag, leaving that entry on top. For a stack of alaune then
        // sports, choosing alaune pops sports and commits an empty transaction, so the new
        // fragment is dropped.
        if (!(fragment instanceof FragmentTabArticlesViewPager)) {
            boolean fragmentPopped = getSupportFragmentManager().popBackStackImmediate(fragment.getTagName(), 0);

            if (!fragmentPopped){ //fragment not in back stack, create it.
                transaction.replace(R.id.fragmentsContainer, fragment, "");
                transaction.addToBackStack(fragment.getTagName());
            }
        }
        else
        {
            // Pager fragments are always pushed as a new entry under a suffixed name, so several
            // can stack and none is reused by the pop above.
            transaction.replace(R.id.fragmentsContainer, fragment, fragment.getTagName()+"_FragmentArticlesViewPager");
            transaction.addToBackStack(fragment.getTagName()+"_FragmentArticlesViewPager");
        }
        transaction.commit();
    }

    public FrameLayout getFragmentsContainer() {
        return fragmentsContainer;
    }

    public void setNbFragmentBacked(int nbFragmentBacked) {
        this.nbFragmentBacked = nbFragmentBacked;
    }

    /**
     * This public override method limit the back button on the phone.
     * The default behavior is that to pop on top fragment;
     * after two consecutive back presses it returns to the "alaune" fragment.
     * If the stack counter is 1 or less then it will popup alert user dialog.
     */
    @Override
    public void onBackPressed() {
        // User click on back button of phone
        // Executed if the views are not bound yet
        if (drawerLayout==null)
        {
            HelperDialog.manager().messageBoxDialogExitYesNo();
        }
        else if (drawerLayout.isDrawerOpen(drawerView))
            drawerLayout.closeDrawer(drawerView);
        else {
            // With more than one entry, back either pops one step or jumps to the alaune entry;
            // with one entry or none, the exit dialog is shown.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {

                // From a count of 0, two ordinary back steps raise it to 2, and the third press
                // pops to the alaune entry and resets it. Landing on a FragmentTabCategDetail
                // along the way resets it sooner.
                if(nbFragmentBacked >= 2){
                    getSupportFragmentManager().popBackStackImmediate(MenuItem.MenuItemGroup.alaune.name(), 0);
                    nbFragmentBacked = 0;
                }
                else {
                    super.onBackPressed();
                    nbFragmentBacked++;
                }

                // Whichever back step ran, the fragment now in the container supplies the group
                // and menu item, so the title and the checked row follow it.
                BaseTabFragment fragment = (BaseTabFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentsContainer);
                if (fragment instanceof FragmentTabCategDetail) {
                    nbFragmentBacked = 0;
                }

                currentGroupe = fragment.getMenuItemGroup();
                currentMenuItem = fragment.getMenuItem();
                setTextCategory();

                //check the back category menu item
                listView.setItemChecked(currentGroupe.getValue(), true);

            }
            else
            {
                HelperDialog.manager().messageBoxDialogExitYesNo();
            }
        }
    }

    /**
     * Category groups and favoris open a category detail fragment, while contact and aboutus open
     * their own fragments. Any other group opens the alaune list, but currentGroupe keeps the
     * group passed in. Every fragment gets currentMenuItem, which the drawer tap sets before this
     * call.
     */
    public void fragmentChoser(MenuItem.MenuItemGroup menuItemGroup) {

        currentGroupe = menuItemGroup;
        setTextCategory();
        BaseTabFragment fragment;

        switch (menuItemGroup)
        {
            case alaune:
            case contrechamp:
            case dilem:
            case actualite:
            case radar:
            case international:
            case economie:
            case sports:
            case culture:
            case entretiens:
            case contribution:
            case enquete:
            case edito:
            case actualger:
            case envir:
            case tic:
            case hist:
            case magazine:
            case adila:
            case yasmine:
            case foot:
            case auto:
            case reportage:
            case event:
            case dossier:
            case favoris:
                fragment = FragmentTabCategDetail.createInstance(menuItemGroup);
                break;

            case contact:
                fragment = FragmentTabContactUs.createInstance(menuItemGroup);
                break;

            case aboutus:
                fragment = FragmentTabAboutUS.createInstance(menuItemGroup);
                break;

            default:
                //same as "alaune"
                fragment = FragmentTabCategDetail.createInstance(MenuItem.MenuItemGroup.alaune);
                break;
        }

        fragment.setMenuItem(currentMenuItem); //Set menuItem for fragment
        changeFragment(fragment);
    }

    /**
     * Only the groups listed below change the title; any other group, such as autres, leaves it as
     * it was.
     */
    private void setTextCategory() {
        switch (currentGroupe){

            case alaune:
            case contrechamp:
            case dilem:
            case actualite:
            case radar:
            case international:
            case economie:
            case sports:
            case culture:
            case entretiens:
            case contribution:
            case enquete:
            case edito:
            case actualger:
            case envir:
            case tic:
            case hist:
            case magazine:
            case adila:
            case yasmine:
            case foot:
            case auto:
            case reportage:
            case event:
            case dossier:
                // The group's numeric value, turned into a long through a string, is the id of the
                // stored Category whose name becomes the title.
                Category category = Category.findById(Category.class,Long.parseLong(currentGroupe.getValue()+""));
                currentViewModel.setCategory(category.getName());
                break;
            // These three groups take their titles from string resources rather than from stored
            // categories.
            case favoris:
                currentViewModel.setCategory(getString(R.string.categ_favoris));
                break;
            case contact:
                currentViewModel.setCategory(getString(R.string.categ_contact));
                break;
            case aboutus:
                currentViewModel.setCategory(getString(R.string.categ_about_us));
                break;
        }
    }

    public static void setCurrentGroupe(MenuItem.MenuItemGroup currentGroupeIn) {
        BaseActivity.currentGroupe = currentGroupeIn;
    }
    public MenuItem getCurrentItem() {
        return currentItem;
    }

    /**
     * Returns the same view model as getCurrentMainViewModel, which initToolbar sets.
     */
    public ViewModelTabMainPage getCurrentViewModel() {
        return currentViewModel;
    }

}
