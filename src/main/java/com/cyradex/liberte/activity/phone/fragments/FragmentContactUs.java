/*
 * Contact screen whose messages, passed as varargs, are kept in a field and in the arguments, then
 * handed with the host activity and the root view to the contact view model. Through BaseFragment
 * it hides the host's menu control and resets brightness when its view is built.
 */
package com.cyradex.liberte.activity.phone.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyradex.liberte.activity.databinding.ContactUsFragmentBinder;
import com.cyradex.liberte.activity.models.MenuItem;
import com.cyradex.liberte.activity.phone.viewModels.ViewModelFragmentContactUS;

public class FragmentContactUs extends BaseFragment {

    private String[] messages;

    public FragmentContactUs() {
    }

    /**
     * The varargs messages can be empty, giving a zero-length array; they are also kept in the
     * arguments, so a fragment that the system recreates gets them back in onCreate.
     */
    public static FragmentContactUs createInstance(MenuItem.MenuItemGroup menuItemGroup, String ... messages) {
        FragmentContactUs fragment = new FragmentContactUs();
        // The group travels through BaseFragment's saved instance state, not through these
        // arguments.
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
        if (messages == null)
            messages = getArguments().getStringArray("messages");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called for BaseFragment's side effects; its result is ignored in favour of the inflated
        // binder root.
        super.onCreateView(inflater, container, savedInstanceState);
        ContactUsFragmentBinder binder = ContactUsFragmentBinder.inflate(inflater, container, false);
        View view = binder.getRoot();
        // parentActivity was set in onAttach, which runs before onCreateView.
        binder.setViewModel(new ViewModelFragmentContactUS(parentActivity, view, messages));
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Sent here only, so each display counts once.
        setAnalyticsSessionName("Actif Phone Screen : Contact Us");
    }

}
