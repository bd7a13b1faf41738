/*
 * Shows the about screen with a fixed version label and a back button. The back button replaces
 * whatever is in fragment_container with a new MenuFragment and then tells the host activity
 * "VISIBLE" through OnShowAllButtonClickListener. onAttach requires the host to implement that
 * interface, so the listener is set before the view can be clicked.
 */
package com.valberex.kidmate.kid.mate.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valberex.kidmate.kid.mate.R;

public class AboutFragment extends Fragment {


    ImageView backButton;

    TextView version;

    /**
     * Set in onAttach to the host activity.
     */
    OnShowAllButtonClickListener onShowAllButtonClickListener;
    public AboutFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_about, container, false);

        backButton = view.findViewById(R.id.backButton);

        version=view.findViewById(R.id.version);
        version.setText("Version : 1.0");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // getContext() is cast to AppCompatActivity, so the host must be one.
                MenuFragment menuFragment = new MenuFragment();
                ((AppCompatActivity) getContext()).getSupportFragmentManager()
                        .beginTransaction().replace(R.id.fragment_container,
                        menuFragment).commit();
                // commit() only schedules the swap, so this callback runs before MenuFragment is
                // actually shown.
                onShowAllButtonClickListener.onShowAllClick("VISIBLE");



            }
        });

        return view;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is cast to Activity first, so a non-Activity context fails here with
        // ClassCastException.
        Activity activity = (Activity) context;
        if (activity instanceof OnShowAllButtonClickListener) {
            onShowAllButtonClickListener = (OnShowAllButtonClickListener) activity;
        } else {
            // Failing at attach time keeps the back button from running with a null listener.
            throw new ClassCastException(activity.toString() + " Must override onShowAllClick ...");
        }
    }

    /**
     * The argument is the visibility word to apply; this fragment always passes "VISIBLE".
     */
    public interface OnShowAllButtonClickListener{

        void onShowAllClick(String visibility);

    }
}
