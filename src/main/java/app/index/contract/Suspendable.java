/*
 * Contract for items that supply sticky header text and say whether that header shows.
 */
package app.index.contract;

public interface Suspendable {

    /**
     * 得到需要悬停显示的Text
     *
     * @return
     */
    String getSuspensionTag();


    /**
     * 是否需要显示悬停Title
     *
     * @return
     */
    boolean isShowSuspension();
}
