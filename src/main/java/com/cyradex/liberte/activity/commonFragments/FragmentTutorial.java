/*
 * Shows one tutorial image, chosen by the drawable id passed to newInstance; onCreateView reads
 * that id back from the arguments, inflates the image layout, hides the dummyView spacer only for
 * the tuto_1 drawable, then sets the image.
 */
package com.cyradex.liberte.activity.commonFragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyradex.liberte.activity.R;

/**
 * Shows one tutorial image resource. newInstance keeps the id in the arguments, so a fragment
 * recreated by the system gets it back.
 */
public class FragmentTutorial extends Fragment {

    private int tutorialImageID;

    public static FragmentTutorial newInstance(int tutorialImageID) {

        FragmentTutorial fragmentTutorial = new FragmentTutorial();
        Bundle arguments = new Bundle();
        arguments.putInt("tutorialImageID", tutorialImageID);
        fragmentTutorial.setArguments(arguments);
        return fragmentTutorial;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments() is only filled when the fragment was made by newInstance, so other ways
        // of creating it leave no id to read here.
        tutorialImageID = getArguments().getInt("tutorialImageID");
        View root = inflater.inflate(R.layout.fragment_tutorial_image, container, false);
        View dummyView = root.findViewById(R.id.dummyView);

        // GONE removes dummyView from the layout and frees its space, and only the tuto_1 image
        // gets this; every other image keeps the spacer.
        if(tutorialImageID == R.drawable.tuto_1){
            dummyView.setVisibility(View.GONE);

        }

        ImageView tutorialImage = (ImageView)root.findViewById(R.id.tutorialImage);
        tutorialImage.setImageResource(tutorialImageID);
        return root;
    }
}
