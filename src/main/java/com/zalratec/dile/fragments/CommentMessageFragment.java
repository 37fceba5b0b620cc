/*
 * Plain fragment that only inflates the fragment_message layout; it has no presenter, data or
 * listeners.
 */
package com.zalratec.dile.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t550211788.dile.R;

public class CommentMessageFragment extends Fragment {

    /**
     * Android needs this empty public constructor to recreate the fragment.
     */
    public CommentMessageFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_message, container, false);
    }
}
