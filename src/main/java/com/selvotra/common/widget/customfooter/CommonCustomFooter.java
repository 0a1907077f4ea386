/*
 * ClassicsFooter subclass that replaces the loading and no-more-data texts with the app's string
 * resources. The shorter constructors chain into the three-argument one, so every creation path
 * sets both texts.
 */
package com.selvotra.common.widget.customfooter;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.selvotra.common.widget.R;

/**
 * Custom footer.
 */
public class CommonCustomFooter extends ClassicsFooter {

    public CommonCustomFooter(Context context) {
        this(context, null);
    }

    public CommonCustomFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCustomFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        REFRESH_FOOTER_LOADING = context.getString(R.string.common_list_loading_more_data);
        REFRESH_FOOTER_NOTHING = context.getString(R.string.common_list_no_more_data);
    }
}
