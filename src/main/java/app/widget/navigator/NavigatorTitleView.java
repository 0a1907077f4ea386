package app.widget.navigator;

/**
 * One tab of a navigator: told when it becomes selected or deselected and while the pager moves
 * towards it (enter) or away from it (leave).
 */
public interface NavigatorTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
