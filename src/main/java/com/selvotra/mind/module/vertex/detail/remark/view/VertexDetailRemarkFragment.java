/*
 * Lets the user read and edit one vertex's remark, capped at 200 characters, with a live count, a
 * delete icon and a last-edited label. initView creates the debouncer and initData finds the views
 * and attaches listeners. initObservers then fills in the stored remark, decides whether it is
 * editable and sets remarkLoaded, which saveRemark requires before it sends anything. The remark
 * is saved when the keyboard hides, when the fragment stops being user-visible and when its state
 * is saved. Each save goes through the debouncer to the model; a successful response replaces the
 * cached vertex, queues an update command and posts a vertex-updated event.
 */
package com.selvotra.mind.module.vertex.detail.remark.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;

import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.remark.contract.VertexDetailRemarkFragmentContract;
import com.selvotra.mind.module.vertex.detail.remark.model.VertexDetailRemarkFragmentModel;
import com.selvotra.mind.module.vertex.detail.remark.presenter.VertexDetailRemarkFragmentPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.rxutil.Debouncer;
import app.rxutil.task.Step;
import app.ui.confirmdialog.ConfirmDialog;
import app.vertex.cache.VertexHelper;
import app.command.cache.CommandPoller;
import app.command.cache.CommandRequestFactory;
import app.event.TargetInfo;
import app.util.text.StringHelper;
import app.util2.EmptyInputFilter;
import app.core.util.InputFilterUtils;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.util2.StringUtils;
import vertex.detail.remark.listener.RemarkClearFocusClickListener;
import vertex.detail.remark.listener.RemarkConfirmListener;
import vertex.detail.remark.listener.RemarkDeleteClickListener;
import vertex.detail.remark.listener.RemarkEditorActionListener;
import vertex.detail.remark.listener.RemarkFocusClickListener;
import vertex.detail.remark.listener.RemarkKeyboardLayoutListener;
import vertex.detail.remark.listener.RemarkTextWatcher;
import vertex.detail.remark.presenter.RemarkPresenterCallback;
import app.util.AppUtils;
import app.util.json.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class VertexDetailRemarkFragment extends BaseFragment<VertexDetailRemarkFragmentPresenter, VertexDetailRemarkFragmentModel> implements VertexDetailRemarkFragmentContract.View {
    /**
     * global log tag
     */
    public static final String TAG = VertexDetailRemarkFragment.class.getSimpleName();

    public ConstraintLayout containerLayout;
    public NestedScrollView remarkContainer;
    public AwesomeEditText remarkEditText;

    public TextView editTimeView;
    public ConstraintLayout editBar;
    public ImageView deleteIcon;
    public TextView wordNumberView;

    public ConstraintLayout keyboardBar; // keyboard handle bar

    public ImageView keyboardHideIcon;

    public ConfirmDialog keyboardHelper;

    public VertexWrapperEntity vertexWrapperEntity;
    public String vertexId;

    /** keyboard show or hide */
    public boolean keyboardShown;

    /**
     * Created in initView with a 400 ms window. saveRemark pushes each server update into its
     * subject instead of calling the model directly.
     */
    public Debouncer debouncer;

    /**
     * Grants editing in addition to the owner/creator check in initObservers, and is read only
     * there.
     */
    public boolean editable;

    /**
     * Set as the last step of initObservers. Until then saveRemark returns at once, so an edit
     * text that has not yet received the stored remark is never sent as a change.
     */
    public boolean remarkLoaded;

    /**
     * Mirrors setUserVisibleHint; when the keyboard appears, the remark takes focus only while
     * this is true.
     */
    public boolean userVisible;

    private boolean keyboardListenerAdded;

    public int layoutId = R.layout.fragment_vertex_detail_remark;
    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initView() {
        debouncer = new Debouncer<Void>(400L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initListeners() { }

    @Override
    public void initData() {
        LogUtils.d("initView 00");

        // vertexId is never assigned in this class, so it must be set before initData runs.
        presenter.setMindId(vertexId);

        // whole left area of remark
        containerLayout = rootView.findViewById(R.id.vertex_detail_remark_container);
        containerLayout.setOnClickListener(new RemarkFocusClickListener(this));

        // container for remark text
        remarkContainer = rootView.findViewById(R.id.et_remark_container);
        // Safe this early because, with false, only containerLayout and remarkContainer are used,
        // and both are assigned above; editBar, needed for true, is looked up later.
        updateRemarkLayout(false);

        // remark text
        remarkEditText = rootView.findViewById(R.id.et_remark);
        // The 200-character cap matches the "/200" denominator that updateWordCount shows.
        InputFilterUtils.addFilter(remarkEditText, new InputFilter.LengthFilter(200));
        // Unlimited lines with wrapping let the remark grow downward inside the scroll container
        // instead of scrolling sideways.
        remarkEditText.setMaxLines(Integer.MAX_VALUE);
        remarkEditText.setHorizontallyScrolling(false);
        remarkEditText.addTextChangedListener(new RemarkTextWatcher(this));
        remarkEditText.setOnEditorActionListener(new RemarkEditorActionListener(this));

        // edit time view
        editTimeView = rootView.findViewById(R.id.remark_edit_time);
        // The stored remark reaches the edit text only in initObservers, so this reflects whatever
        // text the view holds now; updateEditTime recomputes it later.
        ViewHelper.setVisible(editTimeView, !StringUtils.isBlank(remarkEditText.getTextTrimmed()));

        // editBar
        editBar = rootView.findViewById(R.id.remark_edit_bar);
        // This bar and the keyboard bar stay hidden until onKeyboardVisibilityChanged reports the
        // keyboard as shown.
        ViewHelper.setVisible(editBar, false);

        // delete icon
        deleteIcon = rootView.findViewById(R.id.remark_delete_icon);
        deleteIcon.setOnClickListener(new RemarkDeleteClickListener(this));

        // word number tv
        wordNumberView = rootView.findViewById(R.id.remark_word_number);

        // keyboard bar
        keyboardBar = rootView.findViewById(R.id.keyboard_extend_bar);
        ViewHelper.setVisible(keyboardBar, false);

        keyboardBar.getViewTreeObserver().addOnGlobalLayoutListener(new RemarkKeyboardLayoutListener(this));

        keyboardHideIcon = rootView.findViewById(R.id.keyboard_hide_icon);
        keyboardHideIcon.setOnClickListener(new RemarkClearFocusClickListener(this));

        // keyboard confirm dialog helper
        keyboardHelper = new ConfirmDialog<>(context, new RemarkConfirmListener(this));
        keyboardHelper.showDialog(0);
    }


    /** "更新备注" RESPONDED, vertex updated successfully */
    @Override
    public void onUpdateRemarkSuccess(PureVertexEntity purePcVertexEntity) {
        LogUtils.log(Log.INFO, TAG, StringHelper.concatPureVertex("onUpdateVertexDetailRemarkSuccess: entity=", purePcVertexEntity));

        // Replacing the entity also gives updateEditTime the new remarkUpdateTime. It also moves
        // the baseline that saveRemark compares against, so saving the same text again is skipped.
        vertexWrapperEntity = VertexHelper.fromPureVertexWithNames(purePcVertexEntity);
        VertexHelper.saveWrapper(vertexWrapperEntity);

        updateEditTime();

        // The server copy is sent as an update command and the poller flushed. Then the JSON of
        // the new wrapper is posted with TARGET_VERTEX_COMMON and TYPE_VERTEX_UPDATED for other
        // subscribers.
        CommandRequestFactory.sendUpdateVertex(purePcVertexEntity);
        CommandPoller.getInstance().flush();

        // post event  ->  vertex updated
        TargetInfo vertexTargetInfo = StringHelper.logAndCreateRequest(Log.DEBUG, TAG, new Object[]{StringHelper.concatVertexWrapper("postVertexUpdatedEvent: vertexWrapperEntity=", vertexWrapperEntity)});
        vertexTargetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        vertexTargetInfo.type = VertexEvent.TYPE_VERTEX_UPDATED;
        vertexTargetInfo.data = JsonUtils.toJSONString(vertexWrapperEntity);
        EventBus.getDefault().post(vertexTargetInfo);
    }

    /** view init completed, update remark text */
    @Override
    public void initObservers() {
        // delete icon
        updateDeleteIcon(!StringUtils.isBlank(this.vertexWrapperEntity.remark));

        // remark number
        updateWordCount(this.vertexWrapperEntity.remark);

        // remark text
        String logPrefix = "updateEtRemark: ";
        String logMessage = logPrefix + "mVertexWrapperEntity=" + this.vertexWrapperEntity;
        String remark = this.vertexWrapperEntity.remark;

        // A null remark leaves the edit text as it is.
        if (remark != null) {
            remarkEditText.setText(remark);
        }

        // The local editable shadows the field and is true for the owner/creator or when the field
        // was set. Focusability follows it, so a non-editable remark cannot receive typed input.
        boolean editable = VertexHelper.isOwnerCreator(this.vertexWrapperEntity) || this.editable;
        this.remarkEditText.setFocusable(editable);
        this.remarkEditText.setFocusableInTouchMode(editable);
        InputFilterUtils.addFilter(this.remarkEditText, new EmptyInputFilter(editable));
        // Set only after the text is in place, which unlocks saveRemark.
        this.remarkLoaded = true;
    }

    /**
     * "更新备注" save remark text, send to server
     */
    public void saveRemark() {
        if (!remarkLoaded) {
            return;
        }
        // The text is captured here, so the debounced step sends what the field held at this call,
        // not at execution.
        final String text = remarkEditText.getText().toString();
        String oldText = vertexWrapperEntity.remark;

        if (text != null) {
            // skip an unchanged remark, and clearing a remark that is already empty
            if (!StringUtils.isNotBlank(text) || text.equals(vertexWrapperEntity.remark)) {
                // Examples: stored "abc" with text "abc" returns here; stored null with text " "
                // returns below. Stored "abc" with text "" passes both checks and is sent to clear
                // the remark, and stored "abc" with text "abd" skips the block and is sent.
                if (!StringUtils.isBlank(text)) {
                    return;
                }
                String currentRemark = vertexWrapperEntity.remark;
                if (currentRemark == null || !StringUtils.isNotBlank(currentRemark)) {
                    return;
                }
            }
            // send to server
            debouncer.subject.onNext(new Step<Void>() {
                @Override
                public void execute() {
                    // The id is read from vertexWrapperEntity when the step executes, not from
                    // vertexId. The result reaches the presenter through RemarkPresenterCallback.
                    String id = vertexWrapperEntity.id;
                    VertexDetailRemarkFragmentPresenter remarkPresenter = presenter;
                    remarkPresenter.model.updateRemark(id, text, new RemarkPresenterCallback(remarkPresenter));
                }
            });
        }
    }

    /**
     * change the remark container's height and bottom constraint
     *
     * @param keyboardShown keyboard shown
     */
    public final void updateRemarkLayout(boolean keyboardShown) {
        // With the keyboard shown, the container gets the fixed common_size_0 height with its
        // bottom pinned to editBar's top. With it hidden, it gets WRAP_CONTENT (-2), which
        // survives the float round-trip as -2.
        float remarkHeight = keyboardShown ? ResourceUtils.getDimension2(R.dimen.common_size_0) : ViewGroup.LayoutParams.WRAP_CONTENT;

        ViewHelper.setHeight(remarkContainer, (int) remarkHeight);

        ConstraintSet editContainerConstraintSet = new ConstraintSet();
        // Cloning the live constraints keeps every other constraint and rewrites only the
        // container's bottom. The bottom is cleared first, so repeated toggles never leave an old
        // link in place.
        editContainerConstraintSet.clone(containerLayout);

        int idContainerRemark = remarkContainer.getId();
        editContainerConstraintSet.clear(idContainerRemark, ConstraintSet.BOTTOM);

        if (keyboardShown) {
            int bottomMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
            editContainerConstraintSet.connect(idContainerRemark, ConstraintSet.BOTTOM, editBar.getId(), ConstraintSet.TOP, bottomMargin);
        }

        editContainerConstraintSet.applyTo(containerLayout);
    }

    /**
     * Tint and enable the delete icon depending on whether there is a remark
     */
    public final void updateDeleteIcon(boolean enabled) {
        int colorResId = enabled ? R.color.common_color_tint_red : R.color.common_color_fill_02;
        deleteIcon.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(colorResId)));
        deleteIcon.setEnabled(enabled);
    }

    /**
     * Update the edit time view's visibility and text
     */
    public final void updateEditTime() {
        // Shown only when the text is non-blank, the keyboard is hidden and a remark time exists;
        // a remarkUpdateTime of 0 keeps it hidden. The text is rebuilt on every call, even while
        // the view is hidden.
        boolean hasEdit = !StringUtils.isBlank(remarkEditText.getTextTrimmed()) && !keyboardShown && vertexWrapperEntity.remarkUpdateTime > 0;
        ViewHelper.setVisible(editTimeView, hasEdit);

        StringBuilder editTimeBuilder = new StringBuilder(ResourceUtils.getString2(R.string.remark_update_time_desc_prefix));
        String desc = AppUtils.CollectionUtils.formatTime(vertexWrapperEntity.remarkUpdateTime);
        editTimeBuilder.append(desc);
        editTimeView.setText(editTimeBuilder.toString());
    }

    /**
     * Update the word count view as the edit content changes
     */
    public final void updateWordCount(String remark) {
        // Whitespace-only remarks count as 0; otherwise the raw length counts, spaces included.
        // For example, "hello" gives "5/200" with only "5" colored, and a 123-character remark
        // colors "123".
        int wordNumber = StringUtils.isBlank(remark)? 0 : remark.length();
        String wordNumberStr = wordNumber + "/200";

        if(wordNumber > 0){
            SpannableString builder = new SpannableString(wordNumberStr);

            SpanUtils.setForegroundColor(builder, ResourceUtils.getColor(R.color.common_color_label_black), 0, String.valueOf(wordNumber).length());

            wordNumberView.setText(builder);
        } else {
            wordNumberView.setText(wordNumberStr);
        }
    }

    @Override
    public void onUpdateRemarkFailure(final String errorMsg) {
        // Only logs. vertexWrapperEntity keeps its old remark, so a later save of the same text is
        // not skipped as unchanged.
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStrings("onUpdateVertexDetailRemarkFailure: errorMsg=", errorMsg));

    }

    @Override
    public void onResume() {
        super.onResume();

        // The keyboard listener is added once per fragment and holds the fragment only weakly.
        if (keyboardListenerAdded) {
            return;
        }
        keyboardListenerAdded = true;
        KeyboardUtils.addKeyboardListener(getActivity(), weakKeyboardListener(this));
    }

    /**
     * Static so the anonymous listener captures only the WeakReference, never the fragment itself;
     * once the fragment is collected, visibility changes are ignored.
     */
    private static KeyboardUtils.OnKeyboardListener weakKeyboardListener(VertexDetailRemarkFragment fragment) {
        final WeakReference<VertexDetailRemarkFragment> fragmentRef = new WeakReference<>(fragment);
        return new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean appear) {
                VertexDetailRemarkFragment target = fragmentRef.get();
                if (target != null) {
                    target.onKeyboardVisibilityChanged(appear);
                }
            }
        };
    }

    private void onKeyboardVisibilityChanged(boolean appear) {
        // Repeated reports of the same state are ignored. keyboardShown is updated before
        // updateEditTime because that method hides the label while the keyboard is up.
        if (keyboardShown != appear) {
            keyboardShown = appear;
            updateEditTime();

            // change view layout
            ViewHelper.setVisible(editBar, keyboardShown);
            ViewHelper.setVisible(keyboardBar, keyboardShown);
            updateRemarkLayout(keyboardShown);

            // set focus if no focus
            if (keyboardShown && userVisible) {
                remarkEditText.requestFocus();
            } else {
                remarkEditText.clearFocus();

                // save remark
                saveRemark();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull @NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves pending edits whenever state is saved; saveRemark itself skips unchanged text and
        // does nothing before the remark is loaded.
        saveRemark();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws a NullPointerException at once if the base fragment has not created the presenter
        // and model by onStart.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        if(!isVisibleToUser) {
            // The hint can arrive before the views exist, so the keyboard is hidden only once the
            // remark is loaded and a context is attached; saveRemark has its own remarkLoaded
            // guard.
            if (remarkLoaded && context != null) {
                KeyboardUtils.hideKeyboard(remarkEditText);
                remarkEditText.clearFocus();
            }
            saveRemark();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

}
