package com.cyradex.liberte.activity.tab.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.databinding.ContactUsTabFragmentBinder;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.tab.viewModels.ViewModelTabFragmentContactUS;

/**
 * Tablet contact form screen that passes the given messages (content, subject) to its view model.
 */
public class FragmentTabContactUs extends BaseTabFragment {

    /**
     * This is null until createInstance sets it, or until onCreate reads it back from the
     * arguments.
     */
    private String[] messages;

    public FragmentTabContactUs() {
    }

    /**
     * The varargs messages can be empty, giving a zero-length array: an empty, unlocked form.
     * They are also kept in the arguments, so a fragment that the system recreates gets them back.
     */
    public static FragmentTabContactUs createInstance(MenuItem.MenuItemGroup menuItemGroup, String ... messages) {
        FragmentTabContactUs fragment = new FragmentTabContactUs();
        fragment.setMenuItemGroup(menuItemGroup);
        fragment.messages = messages;
        Bundle args = new Bundle();
        args.putStringArray("messages", messages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The field is null only after the system recreated the fragment through the empty
        // constructor.
        if (messages == null)
            messages = getArguments().getStringArray("messages");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ContactUsTabFragmentBinder binder = ContactUsTabFragmentBinder.inflate(inflater, container, false);
        View view = binder.getRoot();
        // MainPageTabActivity passes the crash content first and the subject second, and the view
        // model receives them in that order.
        binder.setViewModel(new ViewModelTabFragmentContactUS(parentActivity, view, messages));
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Logged in onResume, so every return to the form counts as a view.
        setAnalyticsSessionName("Actif Tablet Screen : Contact Us");
    }
}
