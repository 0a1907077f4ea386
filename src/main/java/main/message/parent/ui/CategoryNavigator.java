/*
 * Extends the common navigator so that selecting a new page also records its index and its
 * category id on the MainMessageParentFragment.
 */
package main.message.parent.ui;

import android.content.Context;

import com.selvotra.awesome.view.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selvotra.mind.module.main.message.parent.view.MainMessageParentFragment;

import app.util.AppUtils;

public class CategoryNavigator extends CommonNavigator {
    public final MainMessageParentFragment fragment;

    public CategoryNavigator(MainMessageParentFragment mainMessageParentFragment, Context context) {
        super(context);
        this.fragment = mainMessageParentFragment;
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        // Selecting the same index again changes nothing, and an empty or null category list
        // leaves defaultCategoryName as it was.
        if (this.fragment.selectedIndex != i) {
            this.fragment.selectedIndex = i;
            if (AppUtils.CollectionUtils.isNotEmpty(this.fragment.categories)) {
                MainMessageParentFragment mainMessageParentFragment = this.fragment;
                // CategoryIndicatorAdapter compares titles against this id to decide which one
                // starts highlighted.
                mainMessageParentFragment.defaultCategoryName = mainMessageParentFragment.categories.get(i).categoryId;
            }
        }
    }
}
