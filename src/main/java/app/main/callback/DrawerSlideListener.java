/*
 * Drawer listener whose slide handler only defers to the default behaviour; the activity passed to
 * the constructor is not stored.
 */
package app.main.callback;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.selvotra.mind.module.main.view.MainActivity;

public class DrawerSlideListener extends DrawerLayout.SimpleDrawerListener {

    public DrawerSlideListener(MainActivity activity) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
    }
}
