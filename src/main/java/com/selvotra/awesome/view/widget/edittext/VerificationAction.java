/*
 * Declares what a verification-code input view offers: a listener for content changes and
 * completed input, plus setters for the number of figures, the spacing, the underline colors and
 * height, and the selected background.
 */
package com.selvotra.awesome.view.widget.edittext;

/**
 * VIEW需要实现何功能
 *
 */
public interface VerificationAction {

    /**
     * 监听验证码
     */
    interface OnVerificationCodeChangedListener {
        void onInputCompleted(CharSequence content);

        void onVerCodeChanged(CharSequence content, int start, int oldText, int count);
    }

    /**
     * 设置监听验证码
     *
     * @param listener listener
     */
    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    /**
     * 设置数字，内容的个数
     *
     * @param count 验证码个数
     */
    void setFigures(int count);

    /**
     * 验证码的间距
     */
    void setVerCodeMargin(int margin);

    /**
     * 底线默认颜色
     */
    void setBottomNormalColor(int color);

    /**
     * 选中时的底线
     */
    void setBottomSelectedColor(int color);

    /**
     * 选中时的背景
     */
    void setSelectedBackgroundColor(int color);

    /**
     * 设置底线高度
     */
    void setBottomLineHeight(int height);
}
