/*
 * Abstract item that stores one index tag and returns it both as the side bar's index text and as
 * the sticky header text.
 */
package app.index.entity;

import app.index.contract.Suspendable;

public abstract class SuspensionEntity
        implements Suspendable {

    private String baseIndexTag;

    /**
     * 得到右侧边栏基索引的显示Text
     *
     * @return
     */
    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    /**
     * 得到需要悬停显示的Text
     *
     * @return
     */
    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    /**
     * 设置显示Text
     *
     * @param baseIndexTag
     * @return
     */
    public SuspensionEntity setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        // Returning this lets the setter be chained.
        return this;
    }

    /**
     * 是否需要显示悬停Title
     *
     * @return
     */
    @Override
    public boolean isShowSuspension() {
        // Every instance shows its header unless a subclass overrides this.
        return true;
    }

}
