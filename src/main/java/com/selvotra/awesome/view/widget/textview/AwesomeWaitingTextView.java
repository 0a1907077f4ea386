/*
 * Shows an animated three-dot waiting indicator. A Handler rebuilds the text "..." every 300 ms
 * and gives each dot its own colour and size spans. The counter animPhase picks one of three
 * arrangements, so the colours rotate one place each tick and the larger size moves from the first
 * dot to the second to the third. The animation starts in the two-argument constructor, restarts
 * on attach, and stops on detach by clearing every queued message.
 */
package com.selvotra.awesome.view.widget.textview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.selvotra.awesome.view.widget.R;

import app.util2.SpanUtils;

public class AwesomeWaitingTextView extends AppCompatTextView {

    /**
     * current animation phase, cycles through 1, 2, 3
     */
    public       int animPhase = 1;

    private AwesomeWaitingTextView.AnimationHandler animationHandler;

    /**
     * This constructor creates no handler, so the view shows no animation and the attach and
     * detach hooks do nothing.
     */
    public AwesomeWaitingTextView(Context context) {
        super(context);
    }

    public AwesomeWaitingTextView(Context context,
                                 @Nullable AttributeSet attrs) {
        super(context, attrs);
        context.getResources().getString(
                R.string.text_number);
        // Handler() binds to the Looper of the constructing thread, so setText runs on that
        // thread.
        animationHandler = new AwesomeWaitingTextView.AnimationHandler();
        animationHandler.sendEmptyMessage(0);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationHandler != null) {
            // Clearing first stops the message sent by the constructor and the one sent here from
            // running as two parallel chains.
            animationHandler.removeCallbacksAndMessages(null);
            animationHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animationHandler != null) {
            // Removing all messages breaks the self-reposting chain, so ticks stop while the view
            // is detached.
            animationHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    public class AnimationHandler extends Handler {

        /**
         * Colours are resolved once, when the handler is created, from the outer view's context.
         */
        public int redColor = getContext().getResources().getColor(
                R.color.colorRed);

        public int greenColor = getContext().getResources().getColor(
                R.color.colorGreen);

        public int blueColor = getContext().getResources().getColor(
                R.color.colorBlue);

        /**
         * These three values go to setAbsoluteSize, so they are dot sizes: the dot holding
         * firstDotAlpha (160) is the larger one.
         */
        public int firstDotAlpha = 160;

        public int secondDotAlpha = 100;

        public int thirdDotAlpha = 100;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int tag = msg.what;
            // A new SpannableString is built each tick, so spans from earlier phases never stack.
            SpannableString changedTextSpannableString = new SpannableString(
                    "...");
            // animPhase runs 1, 2, 3: 1 % 3 is 1, 2 % 3 is 2, and 3 % 3 is 0, which falls to
            // default and resets the counter to 1.
            switch (animPhase % 3) {
                // first
                case 1:
                    // Phase 1 colours the dots red, green and blue from left to right, with the
                    // larger size on dot 0.
                    SpanUtils.setForegroundColor(changedTextSpannableString,
                            redColor, 0, 1);
                    SpanUtils.setForegroundColor(changedTextSpannableString,
                            greenColor, 1, 2);
                    SpanUtils.setForegroundColor(changedTextSpannableString,
                            blueColor, 2, 3);

                    SpanUtils.setAbsoluteSize(changedTextSpannableString, firstDotAlpha, 0, 1);
                    SpanUtils.setAbsoluteSize(changedTextSpannableString, secondDotAlpha, 1, 2);
                    SpanUtils.setAbsoluteSize(changedTextSpannableString, thirdDotAlpha, 2, 3);

                    setText(changedTextSpannableString);
                    animPhase++;
                    break;
                // second
                case 2:
                    // Phase 2 shifts everything one dot right: blue, red, green, with the larger
                    // size on dot 1.
                    SpanUtils.setForegroundColor(changedTextSpannableString,
                            redColor, 1, 2);
                    SpanUtils.setForegroundColor(changedTextSpannableString,
                            greenColor, 2, 3);
                    SpanUtils.setForegroundColor(changedTextSpannableString,
                            blueColor, 0, 1);

                    SpanUtils.setAbsoluteSize(changedTextSpannableString, firstDotAlpha, 1, 2);
                    SpanUtils.setAbsoluteSize(changedTextSpannableString, secondDotAlpha, 2, 3);
                    SpanUtils.setAbsoluteSize(changedTextSpannableString, thirdDotAlpha, 0, 1);

                    setText(changedTextSpannableString);

                    animPhase++;
                    break;
                // Phase 3 shifts again to green, blue, red, with the larger size on dot 2.
                // Resetting to 1 instead of incrementing keeps the counter inside 1 to 3.
                default:
                    // third
                    SpanUtils.setForegroundColor(changedTextSpannableString,
                            redColor, 2, 3);
                    SpanUtils.setForegroundColor(changedTextSpannableString,
                            greenColor, 0, 1);
                    SpanUtils.setForegroundColor(changedTextSpannableString,
                            blueColor, 1, 2);

                    SpanUtils.setAbsoluteSize(changedTextSpannableString, firstDotAlpha, 2, 3);
                    SpanUtils.setAbsoluteSize(changedTextSpannableString, secondDotAlpha, 0, 1);
                    SpanUtils.setAbsoluteSize(changedTextSpannableString, thirdDotAlpha, 1, 2);

                    setText(changedTextSpannableString);
                    animPhase = 1;
                    break;
            }

            // The message re-posts itself with the same what, so the cycle continues until the
            // view is detached from its window.
            sendEmptyMessageDelayed(tag, 300);
        }
    }

}
