/*
 * Fragment that shows one of five layouts chosen by an index. newInstance sets the index, which is
 * written to the saved state under a fixed key and read back in onCreate.
 */
package com.proj.islamic.prayer.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.proj.islamic.prayer.R;

public final class SalatFragment extends Fragment {

    private final int[] layouts = {R.layout.salat_fajr_layout, R.layout.salat_duhr_layout, R.layout.salat_asr_layout, R.layout.salat_magrib_layout, R.layout.salat_isha_layout};

    /**
     * -1 means no index has been set; onCreateView uses it to index layouts, so it must be 0 to 4
     * by then.
     */
    private int position = -1;

    public static SalatFragment newInstance(int position) {
        SalatFragment f = new SalatFragment();
        f.position = position;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the fragment is recreated the field set by newInstance is gone, so the saved index
        // is restored here.
        if ((savedInstanceState != null) && savedInstanceState.containsKey("TestFragment:Content"))
            position = savedInstanceState.getInt("TestFragment:Content");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i("gdgdfgd", "position====" + position);
        View view = inflater.inflate(layouts[position], null);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TestFragment:Content", position);
    }

}
