/*
 * Click handler that delegates to MineFragment's static launchPersonalInfoWithCheck, passing the
 * fragment captured at construction.
 */
package app.mine.actions;

import android.view.View;

import com.selvotra.user.module.mine.view.MineFragment;

public class PersonalInfoClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public PersonalInfoClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MineFragment.launchPersonalInfoWithCheck(fragment);
    }
}
