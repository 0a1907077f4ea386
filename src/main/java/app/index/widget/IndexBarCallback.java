/*
 * Keeps the given IndexBar in a final field while implementing IndexBar.a.
 */
package app.index.widget;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class IndexBarCallback
        implements IndexBar.a {

    public final IndexBar indexBar;

    public IndexBarCallback(IndexBar indexBar) {
        this.indexBar = indexBar;
    }

}
