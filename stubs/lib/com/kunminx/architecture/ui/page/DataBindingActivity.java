// Stand-in for KunMinX Jetpack-MVVM (com.kunminx.architecture.ui.page.DataBindingActivity).
package com.kunminx.architecture.ui.page;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity page: it makes its view models first (initViewModel), then shows the layout its
 * DataBindingConfig names.
 */
public abstract class DataBindingActivity extends AppCompatActivity {

    protected abstract void initViewModel();

    protected abstract DataBindingConfig getDataBindingConfig();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
        setContentView(getDataBindingConfig().getLayout());
    }
}
