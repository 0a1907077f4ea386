package com.selvotra.awesomedialog;

import android.content.Context;
import android.view.View;

import app.dialog.CustomDialog;

/**
 * A dialog around one content view, set up through a fluent Builder: gravity, size, margins and
 * dim amount (the window setup of CustomDialog).
 */
public class BaseDialog extends CustomDialog {

    protected BaseDialog(Builder builder) {
        super(builder);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public Builder setFillWidth(boolean fillWidth) {
            this.fullWidth = fillWidth;
            return this;
        }

        public Builder setMargin(int left, int top, int right, int bottom) {
            setMargins(left, top, right, bottom);
            return this;
        }

        @Override
        public BaseDialog create() {
            return new BaseDialog(this);
        }
    }
}
