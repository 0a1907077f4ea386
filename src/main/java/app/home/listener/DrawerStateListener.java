/*
 * Keeps the home drawer's lock mode in step with its position. While the drawer slides, focus is
 * cleared from the search field. Once the drawer is fully open it is unlocked. Once it is closed
 * it is locked closed again, so the lock only lifts while the drawer is actually open.
 */
package app.home.listener;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.selvotra.mind.module.home.view.HomeActivity;

import app.util.AppUtils;

public class DrawerStateListener implements DrawerLayout.DrawerListener {
   public final HomeActivity activity;

   public DrawerStateListener(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDrawerSlide(View var1, float var2) {
      // Called on every slide step, so the search field loses focus as soon as the drawer starts
      // moving.
      AppUtils.CollectionUtils.clearFocus(this.activity.searchEditText);
   }

   @Override
   public void onDrawerOpened(View var1) {
      HomeActivity activity = this.activity;
      activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
   }

   @Override
   public void onDrawerClosed(View var1) {
      HomeActivity activity = this.activity;
      activity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
   }

   @Override
   public void onDrawerStateChanged(int newState) {
   }
}
