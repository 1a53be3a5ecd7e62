/*
 * Inflates or attaches the category heading layout and copies a MenuItem's name, icon and colour
 * onto its views. Setters and invalidateAll only set bits in mDirtyFlags under the object's lock
 * and ask for a rebind. executeBindings later takes and clears those bits in one locked step, then
 * writes to the views. Every static inflate and bind path ends in the constructor, which maps the
 * four tagged views and queues the first full bind.
 */
package com.cyradex.liberte.activity.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.BR;
import com.cyradex.liberte.activity.R;
import com.cyradex.liberte.activity.models.MenuItem;

/**
 * Binds a drawer menu heading (a category with its own page) to a MenuItem: its icon, its name and its colour strip. MenuItem is not
 * observable, so only setModel triggers a rebind.
 */
public class MenuItemCategoryBinder extends ViewDataBinding {

    /**
     * Both stay null because the layout has no included layouts and no views looked up by id, so
     * views are mapped by their tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView icon;
    public final android.widget.TextView name;
    public final android.view.View colorStrip;
    // variables
    private MenuItem mModel;
    /**
     * Dirty bits: 0x1 model and 0x2 full refresh.
     */
    private long mDirtyFlags = -1;

    public MenuItemCategoryBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills an array with the four tagged views: 0 root, 1 strip, 2 icon, 3 name. Each cast
        // below throws if a view has another type.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.colorStrip = (android.view.View) bindings[1];
        this.colorStrip.setTag(null);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.name = (android.widget.TextView) bindings[3];
        this.name.setTag(null);
        setRootTag(root);
        // Queues a full bind so the views are written even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: the full-refresh bit alone makes executeBindings
                // write every view, and it also replaces the initial -1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Unknown ids return false so the caller can tell this layout has no such variable. A
            // model id with a value of another type throws ClassCastException.
            switch(variableId) {
                case BR.model :
                    setModel((MenuItem) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }
        return variableSet;
    }

    public void setModel(MenuItem Model) {
        // The model is read again when executeBindings runs, so several calls before one pass bind
        // only the last model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    public MenuItem getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is registered here: the constructor passes zero.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setModel that races with this
        // pass sets a new bit and causes another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuItem model = mModel;
        java.lang.String modelName = null;
        int modelDrawable = 0;
        int modelColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the defaults remain, so the views get colour 0, resource id 0
                // and null text.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                    // read model.drawable
                    modelDrawable = model.getDrawable();
                    // read model.color
                    modelColor = model.getColor();
                }
        }
        // Mask 0x3 matches either bit. For example, the constructor sets 0x2 and setModel then
        // gives 0x3; 0x3 & 0x3 is nonzero, so all three views are written together.
        if ((dirtyFlags & 0x3L) != 0) {
            this.colorStrip.setBackgroundColor(modelColor);
            this.icon.setImageResource(modelDrawable);
            this.name.setText(modelName);
        }
    }

    public static MenuItemCategoryBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemCategoryBinder inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (MenuItemCategoryBinder)DataBindingUtil.inflate(inflater, R.layout.layout_menu_category_heading, root, attachToRoot, bindingComponent);
    }
    public static MenuItemCategoryBinder inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemCategoryBinder inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_menu_category_heading, null, false), bindingComponent);
    }
    public static MenuItemCategoryBinder bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MenuItemCategoryBinder bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A missing tag or one naming another layout is rejected, because the constructor's
        // mapping expects this layout's views.
        if (!"layout/layout_menu_category_heading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuItemCategoryBinder(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
