// Stand-in for KunMinX Jetpack-MVVM (com.kunminx.architecture.ui.page.DataBindingFragment).
package com.kunminx.architecture.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A fragment page: it makes its view models when created (initViewModel), then shows the layout
 * its DataBindingConfig names.
 */
public abstract class DataBindingFragment extends Fragment {

    protected abstract void initViewModel();

    protected abstract DataBindingConfig getDataBindingConfig();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getDataBindingConfig().getLayout(), container, false);
    }
}
