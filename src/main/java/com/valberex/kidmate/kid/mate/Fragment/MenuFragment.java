/*
 * Inflates the menu layout and wires its About button. A tap replaces the host's
 * fragment_container with AboutFragment on the back stack, then tells the host through
 * OnShowAllButtonClickListener to set its bars to "GONE". onAttach must run before any tap, since
 * that is where the host activity is cast to the listener. A host that does not implement the
 * interface throws ClassCastException there.
 */
package com.valberex.kidmate.kid.mate.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valberex.kidmate.kid.mate.R;

/**
 * Menu screen. About opens full screen, so the host hides its bars until About's back button.
 */
public class MenuFragment extends Fragment {

    /**
     * Set in onAttach, so it is null until the fragment is attached.
     */
    OnShowAllButtonClickListener onShowAllButtonClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        view.findViewById(R.id.aboutBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, new AboutFragment()).addToBackStack(null).commit();
                // The visibility travels as a name string, and the host applies it to its own
                // bars.
                onShowAllButtonClickListener.onShowAllClick("GONE");
            }
        });
        return view;
    }

    // implemented by the host activity
    public interface OnShowAllButtonClickListener {
        void onShowAllClick(String visibility);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        onShowAllButtonClickListener = (OnShowAllButtonClickListener) context;
    }
}
