package app.widget.navigator;

/**
 * A navigator indicator that follows a pager.
 */
public interface PagerIndicator extends NavigatorIndicator {
}
