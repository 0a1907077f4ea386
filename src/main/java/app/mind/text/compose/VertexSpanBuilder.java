/*
 * Builds the clickable text for one vertex, its children and their notes, and places an anchor
 * view just after that text. Factory.create gives an instance with defaults, callers set the
 * public fields, then call buildSpannedText. That method appends the links with separators and
 * wraps them in a ClickableTextHelper. It then calls updateViewPosition, which times
 * TextComposeHelper.generateBackgroundSpanString through the elapsed-time aspect, sets the text
 * and positions the anchor. Taps go to the SpanListener when one is set, otherwise to the
 * EventBus.
 */
package app.mind.text.compose;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import app.event.TargetInfo;
import app.perf.ElapsedTimeMonitorAspect;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import app.text.span.ClickableTextHelper;
import app.text.span.LongClickSpan;
import app.text.span.SpanInfo;
import app.common.util.CommonUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.VertexHelper;

import com.alibaba.fastjson.JSON;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;
import com.selvotra.utils.performance.annotation.ElapsedTimeMonitor;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VertexSpanBuilder {
    /**
     * BRACKET_OPEN and BRACKET_CLOSE wrap each child's note links in buildSpannedText; their text
     * comes from FavoriteChainLabels.
     */
    public static final String BRACKET_CLOSE = FavoriteChainLabels.rightBracketText;
    public static final String BRACKET_OPEN = FavoriteChainLabels.leftBracketText;
    public static final String DOT = String.valueOf('.');
    public static final String DOUBLE_QUOTE_CLOSE = FavoriteChainLabels.closeQuoteText;
    public static final String DOUBLE_QUOTE_OPEN = FavoriteChainLabels.openQuoteText;
    public static final String NEWLINE = String.valueOf('\n');
    /**
     * Log tag for the LogUtils calls in buildSpannedText.
     */
    public static final String TAG = "b";


    public static final String LEFT_SINGLE_QUOTE = String.valueOf('‘');
    public static final String RIGHT_SINGLE_QUOTE = String.valueOf('’');
    public static final String HASH = String.valueOf('#');
    public static final String AT_SIGN = String.valueOf('@');
    public static final String DOLLAR = String.valueOf('$');
    public static final String PERCENT = String.valueOf('%');
    public static final String APOSTROPHE = String.valueOf('\'');

    public static final String OPEN_NOTE_MARK = String.valueOf('\u201c');
    public static final String CLOSE_NOTE_MARK = String.valueOf('\u201d');

    static {
        String.valueOf(' ');
        ResourceUtils.getString(R.string.tips_donor_desc_prefix);
    }

    /**
     * Assigned at the end of buildSpannedText's link building; updateViewPosition reads
     * spanView.builder.text, so it must not run before buildSpannedText has set this.
     */
    public ClickableTextHelper spanView;

    public Context context;

    public TextView textView;

    /**
     * Passed through as the int argument of generateBackgroundSpanString; this class does not read
     * it otherwise.
     */
    public int depth;

    public VertexWrapperEntity rootEntity;

    /**
     * When true, the root link and the separator after it are left out, and the root is not added
     * to the entity list.
     */
    public boolean skipRoot;

    /**
     * When true, no child or note links are appended and no child entities are collected.
     */
    public boolean hideChildren;

    /**
     * View moved to sit after the last character of the text; when null, updateViewPosition skips
     * all positioning.
     */
    public View anchorView;

    /**
     * isTitle, isNote and isAlternate pick the horizontal gap, the usable width and the top offset
     * in positionAfterText.
     */
    public boolean isTitle;

    public boolean isSubitem;

    public boolean isNote;

    public boolean isAlternate;

    public boolean isAlternateNote;

    /**
     * When true, positionAfterText scrolls the nearest enclosing NestedScrollView to its bottom
     * after positioning.
     */
    public boolean expanded;

    /**
     * Suppresses the bracketed note links and is also passed to copyWrapper and to the compose
     * call.
     */
    public boolean hideNotes;

    public VertexWrapperEntity parentEntity;

    public int paddingTop;

    public int paddingStart;

    public int paddingEnd;

    /**
     * Passed to every loadOrCreateWrapper call, so it decides whether deleted children and notes
     * can be loaded.
     */
    public boolean includeDeleted;

    public boolean dimmed;

    /**
     * When null, a tap posts a vertex-clicked event on the EventBus and a long press does nothing.
     */
    public SpanListener listener;

    public boolean showTitle;
    public boolean showSubitems;

    /**
     * Checked with VertexHelper.isProjectId to choose larger top offsets for the anchor view, and
     * passed to the compose call.
     */
    public String originalName;
    public List<VertexWrapperEntity> entities;

    /**
     * The only way to obtain a builder, since the constructor is private; it carries just the
     * Context.
     */
    public static class Factory {
        public Context context;

        public Factory(Context context) {
            this.context = context;
        }

        public VertexSpanBuilder create() {
            return new VertexSpanBuilder(this);
        }
    }

    public interface SpanListener {
        void onClick2(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity vertexWrapperEntity2, Spannable spannable, boolean z);

        void onLongClick(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity vertexWrapperEntity2, Spannable spannable, LongClickSpan.LongClickArea longClickArea, boolean z, boolean z2, boolean z3);
    }

    /**
     * Every option starts off, null or zero except showTitle and showSubitems, which start true;
     * callers set fields after create.
     */
    private VertexSpanBuilder(Factory builder) {
        this.showTitle = true;
        this.showSubitems = true;
        this.context = builder.context;
        this.textView = null;
        this.depth = 0;
        this.rootEntity = null;
        this.skipRoot = false;
        this.hideChildren = false;
        this.anchorView = null;
        this.isTitle = false;
        this.isSubitem = false;
        this.isNote = false;
        this.isAlternate = false;
        this.isAlternateNote = false;
        this.expanded = false;
        this.hideNotes = false;
        this.parentEntity = null;
        this.paddingTop = 0;
        this.paddingStart = 0;
        this.paddingEnd = 0;
        this.includeDeleted = false;
        this.dimmed = false;
        this.listener = null;
        this.showTitle = true;
        this.showSubitems = true;
    }

    /**
     * Shorthand for createClickableOption with all three display-name flags false.
     */
    public final SpanInfo createOption(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity vertexWrapperEntity2, boolean z, boolean z2, boolean z3, SpanListener spanListener) {
        return createClickableOption(vertexWrapperEntity, vertexWrapperEntity2, z, z2, z3, false, false, false, spanListener);
    }

    /**
     * Makes one link: spanInfo.index holds a colour resource, spanInfo.text the name built by
     * VertexHelper.buildDisplayName from z4 to z6. The span sends taps and long presses to the
     * listener with both entities and the title, subitem and note flags.
     */
    public final SpanInfo createClickableOption(final VertexWrapperEntity vertexWrapperEntity, final VertexWrapperEntity vertexWrapperEntity2, final boolean z, final boolean z2, final boolean z3, boolean z4, boolean z5, boolean z6, final SpanListener spanListener) {
        int i;
        // Entities that have children are drawn in the black label colour; leaves use dark gray.
        if (CommonUtils.isNotEmpty(vertexWrapperEntity.childIdList)) {
            i = R.color.common_color_label_black;
        } else {
            i = R.color.common_color_label_dark_gray;
        }
        boolean isTitleNow = vertexWrapperEntity.vertexExt.isTitleNow;
        String displayName = VertexHelper.buildDisplayName(vertexWrapperEntity, z4, z5, z6);
        boolean isTitleNowAfter = vertexWrapperEntity.vertexExt.isTitleNow;
        StringBuilder sb = new StringBuilder(displayName);
        String message = new StringBuilder().append("generateClickableOption: xx vertexWrapperEntity.name=").append(vertexWrapperEntity.name).append(" vertexWrapperEntity.isTitleNow=").append(vertexWrapperEntity.vertexExt.isTitleNow).append(" isTitle=").append(z).append(" isSubitem=").append(z2).append(" isNote=").append(z3).append(" vertexName=").append(displayName).append(" sb=").append((Object) sb).toString();
        SpanInfo spanInfo = new SpanInfo();
        spanInfo.index = i;
        spanInfo.text = sb.toString();
        spanInfo.span = new LongClickSpan() {
            @Override
            public void onTapped(@NonNull @NotNull View view, Spannable spannable) {
                String message = new StringBuilder().append("onClick: name=").append(vertexWrapperEntity.name).append(" buffer=").append((Object) spannable).toString();
                if (spanListener != null) {
                    spanListener.onClick2(vertexWrapperEntity, vertexWrapperEntity2, spannable, z3);
                } else {
                    // Without a listener, a tap posts a vertex-clicked TargetInfo on the default
                    // EventBus, with the entity and its parent serialized to JSON.
                    TargetInfo targetInfo = new EmptyShareModel();
                    targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
                    targetInfo.type = VertexEvent.TYPE_VERTEX_CLICKED;
                    targetInfo.data = JSON.toJSONString(new PopupMenuVertexWrapperEntity("", vertexWrapperEntity, vertexWrapperEntity2));
                    EventBus.getDefault().post(targetInfo);
                }
            }

            @Override
            public void onLongPressed(@NonNull @NotNull View view, Spannable spannable, LongClickSpan.LongClickArea longClickArea) {
                String message = new StringBuilder().append("onLongClick: name=").append(vertexWrapperEntity.name).append(" buffer=").append((Object) spannable).toString();
                // A long press is dropped when no listener is set; unlike a tap it has no EventBus
                // fallback.
                if (spanListener != null) {
                    spanListener.onLongClick(vertexWrapperEntity, vertexWrapperEntity2, spannable, longClickArea, z, z2, z3);
                }
            }

            // Left empty because taps are delivered through onTapped.
            @Override
            public void onClick(@NonNull View view) {
            }
        };
        return spanInfo;
    }

    /**
     * Moves view just past the end of the text, wrapping to the next row when it would not fit. It
     * needs the TextView's Layout, so it re-posts itself every 10 ms until a layout exists.
     */
    public final void positionAfterText(final TextView textView2, final View view, final String str, final boolean z) {
        if (textView2.getLayout() == null) {
            System.currentTimeMillis();
            textView2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    VertexSpanBuilder.this.positionAfterText(textView2, view, str, z);
                }
            }, 10L);
        } else {
            String obj = textView2.getText().toString();
            // The last character is measured so the view starts after its full width, not after
            // its leading edge.
            String substring = obj.substring(obj.length() - 1);
            Layout layout = textView2.getLayout();
            if (layout != null) {
                boolean z2 = this.isTitle;
                boolean z3 = this.isNote;
                boolean z4 = this.isAlternate;
                boolean isProjectId = VertexHelper.isProjectId(this.originalName);
                Rect rect = new Rect();
                int lineForOffset = layout.getLineForOffset(obj.length() - 1);
                layout.getLineBounds(lineForOffset, rect);
                int i = rect.top;
                int i2 = rect.bottom;
                float primaryHorizontal = layout.getPrimaryHorizontal(obj.length() - 1);
                float secondaryHorizontal = layout.getSecondaryHorizontal(obj.length() - 1);
                // Title, note and alternate rows lose 56 dp of screen width, other rows 32 dp;
                // this is the width the view must fit into.
                int marginDp = (z2 || z3 || z4) ? 56 : 32;
                int screenWidth = CommonUtils.getScreenWidth(AwesomeUtils.getContext()) - CommonUtils.dp2px(textView2.getContext(), marginDp);
                int dimension2 = (int) ResourceUtils.getDimension((z2 || z3 || z4) ? R.dimen.common_size_26 : R.dimen.common_size_28);
                // Left margin is the last character's secondary edge plus its rounded width plus a
                // gap: dimen 12 for titles, 25 dp for notes or alternates, dimen 14 otherwise.
                int round = (int) (secondaryHorizontal + ((float) Math.round(textView2.getPaint().measureText(substring))) + ((float) ((int) (z2 ? ResourceUtils.getDimension(R.dimen.common_size_12) : (z3 || isAlternate) ? CommonUtils.dp2px(textView2.getContext(), 25.0f) : ResourceUtils.getDimension(R.dimen.common_size_14)))));
                // Centres the view vertically on the last line: for a line spanning 100 to 140 px
                // and a 28 px view, 100 - (28 - 40) / 2 gives 106.
                int i3 = i - ((dimension2 - (i2 - i)) / 2);
                // If the view would pass the usable width, it wraps below the last line: left
                // margin 0, or dimen 13 for notes and alternates, and top at the line bottom plus
                // dimen 13.
                if (round + dimension2 > screenWidth) {
                    round = (!z3 && !z4) ? 0 : (int) ResourceUtils.getDimension(R.dimen.common_size_13);
                    i3 = (int) (((float) i2) + ResourceUtils.getDimension(R.dimen.common_size_13));
                }
                // Adds a row-type offset to that top: dimen 13 for titles, notes and alternates
                // that are not project ids; dimen 41 for alternate project ids; dimen 21 or 51 for
                // the rest.
                if (z2 || z3) {
                    i = (int) (ResourceUtils.getDimension(R.dimen.common_size_13) + ((float) i3));
                } else if (isAlternate) {
                    if (isAlternateNote || !isProjectId) {
                        i = (int) (ResourceUtils.getDimension(R.dimen.common_size_13) + ((float) i3));
                    } else {
                        i = (int) (ResourceUtils.getDimension(R.dimen.common_size_41) + ((float) i3));
                    }
                } else if (isAlternateNote || !isProjectId) {
                    i = (int) (ResourceUtils.getDimension(R.dimen.common_size_21) + ((float) i3));
                } else {
                    i = (int) (ResourceUtils.getDimension(R.dimen.common_size_51) + ((float) i3));
                }
                // The anchor's layout params must be MarginLayoutParams, or the cast throws
                // ClassCastException.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.leftMargin = round;
                view.setLayoutParams(marginLayoutParams);
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = i;
                view.setLayoutParams(view.getLayoutParams());
            }
            textView2.requestLayout();
            // Climbs the parent chain to the first NestedScrollView; the scroll is posted so it
            // runs after the requested layout.
            if (z) {
                ViewParent parent = textView2.getParent();
                while (true) {
                    if (parent == null) {
                        break;
                    } else if (parent instanceof NestedScrollView) {
                        final NestedScrollView nestedScrollView = (NestedScrollView) parent;
                        nestedScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                // 130 is View.FOCUS_DOWN, so this scrolls to the bottom of the
                                // content.
                                nestedScrollView.fullScroll(130);
                            }
                        });
                        break;
                    } else {
                        parent = parent.getParent();
                    }
                }
            }

        }
    }

    /**
     * Needs context, rootEntity and textView set first. Appends root, children and notes as links,
     * then collects a matching entity list and hands both to updateViewPosition.
     */
    public void buildSpannedText() {
        ClickableTextHelper.SpanTextBuilder spanTextBuilder = new ClickableTextHelper.SpanTextBuilder(this.context);
        // Pressed links get the pressed background and blue text, with no extra highlight colour.
        spanTextBuilder.highlightColor = spanTextBuilder.context.getResources().getColor(android.R.color.transparent);
        spanTextBuilder.linkBackground = R.color.common_color_background_pressed;
        spanTextBuilder.highlightTextColor = spanTextBuilder.pressedColor = R.color.common_color_tint_blue;
        String separator = FavoriteChainLabels.separatorText;

        final VertexWrapperEntity rootVertex = new VertexWrapperEntity();
        VertexHelper.copyWrapper(rootVertex, this.rootEntity, false, false, this.hideNotes);
        // isTitleNow is set on the new rootVertex wrapper, not on rootEntity, and rootVertex is
        // what the root link and the entity list use.
        rootVertex.vertexExt.isTitleNow = true;
        if (!this.skipRoot) {
            spanTextBuilder.appendLink(createClickableOption(rootVertex, null, true, false, false, false, false, false, this.listener));
        }
        if (!this.hideChildren) {
            List<String> childIdList = rootVertex.childIdList;
            if (CommonUtils.isNotEmpty(childIdList)) {
                String ownerKey = VertexHelper.getOwnerKey(rootVertex);
                // A separator follows the root only when the root is shown, so a skipped root
                // makes the text start with the first child.
                if (!this.skipRoot) {
                    spanTextBuilder.appendText(separator);
                }
                // hasChild puts separators only between children that loaded; for ids a, missing,
                // b the text is a, separator, b.
                boolean hasChild = false;
                for (int i = 0; i < childIdList.size(); i++) {
                    String vertexId = childIdList.get(i);
                    VertexWrapperEntity loadOrCreateWrapper = VertexHelper.loadOrCreateWrapper(ownerKey, vertexId, this.includeDeleted);
                    LogUtils.log(Log.VERBOSE, TAG, "updateClickableSpanToTextView: wrapperEntity.name=" + VertexHelper.getEntityName(loadOrCreateWrapper));
                    LogUtils.log(Log.DEBUG, TAG, "updateClickableSpanToTextView: wrapperEntity=" + loadOrCreateWrapper);
                    if (loadOrCreateWrapper == null) {
                        LogUtils.log(Log.ERROR, TAG, "updateClickableSpanToTextView: wrapperEntity=" + loadOrCreateWrapper + " childId=" + vertexId);
                    } else {
                        if (hasChild) {
                            spanTextBuilder.appendText(separator);
                        }
                        hasChild = true;
                        spanTextBuilder.appendLink(createClickableOption(loadOrCreateWrapper, rootVertex, false, false, false, false, false, false, this.listener));
                        List<String> noteChildIds = VertexHelper.getNoteChildIds(loadOrCreateWrapper);
                        String noteMessage = "updateClickableSpanToTextView: wrapperEntity.id=" + loadOrCreateWrapper.id + " wrapperEntity.name=" + loadOrCreateWrapper.name + " noteChildIdList=" + noteChildIds;
                        // Notes of a child follow it in brackets, each linked with the child as
                        // parent and the note flag set, separated like the children.
                        if (!this.hideNotes && CommonUtils.isNotEmpty(noteChildIds)) {
                            spanTextBuilder.appendText(BRACKET_OPEN);
                            boolean hasNote = false;
                            for (int i2 = 0; i2 < noteChildIds.size(); i2++) {
                                String descendantId = noteChildIds.get(i2);
                                VertexWrapperEntity loadOrCreateWrapper2 = VertexHelper.loadOrCreateWrapper(ownerKey, descendantId, this.includeDeleted);
                                LogUtils.log(Log.INFO, TAG, "updateClickableSpan: descendantId=" + descendantId + " descendantEntity=" + loadOrCreateWrapper2);
                                if (loadOrCreateWrapper2 == null) {
                                    continue;
                                }
                                if (hasNote) {
                                    // Writes the separator straight into the builder's text
                                    // instead of through appendText.
                                    spanTextBuilder.text.append(separator).append("");
                                }
                                hasNote = true;
                                spanTextBuilder.appendLink(createOption(loadOrCreateWrapper2, loadOrCreateWrapper, false, false, true, this.listener));
                            }
                            spanTextBuilder.appendText(BRACKET_CLOSE);
                        }
                    }
                }
            }
        }

        // Built only after every link is appended; showTitle and showSubitems go to it.
        this.spanView = new ClickableTextHelper(spanTextBuilder, this.textView, this.showTitle, this.showSubitems);

        // Holds the root unless skipRoot, then each child that loads, in id order; note entities
        // are not included.
        final List<VertexWrapperEntity> vertexEntityList = new ArrayList<>();
        if (!this.skipRoot) {
            vertexEntityList.add(rootVertex);
        }
        if (!this.hideChildren && CommonUtils.isNotEmpty(rootVertex.childIdList)) {
            final String ownerKey = VertexHelper.getOwnerKey(rootVertex);
            Stream.of(rootVertex.childIdList).map(new Function<String, VertexWrapperEntity>() {
                @Override
                public VertexWrapperEntity apply(String str) {
                    VertexWrapperEntity loadOrCreateWrapper = VertexHelper.loadOrCreateWrapper(ownerKey, str, includeDeleted);
                    if (loadOrCreateWrapper == null) {
                        return null;
                    }
                    VertexWrapperEntity cloneWrapper = new VertexWrapperEntity();
                    VertexHelper.copyWrapper(cloneWrapper, loadOrCreateWrapper, false, false, hideNotes);
                    // Each child copy records whether the root is the system daily vertex.
                    cloneWrapper.vertexExt.isParentDailyNow = VertexHelper.isSysDaily(rootVertex);
                    return cloneWrapper;
                }
            }).forEach(new Consumer<VertexWrapperEntity>() {
                @Override
                public void accept(VertexWrapperEntity vertexWrapperEntity) {
                    if (vertexWrapperEntity != null) {
                        vertexEntityList.add(vertexWrapperEntity);
                    }
                }
            });
        }
        // The three flags passed as false here are the title, subitem and note flags of the
        // compose call.
        updateViewPosition(this.textView, this.depth, this.anchorView, this.expanded, rootVertex, vertexEntityList, this.skipRoot, this.hideChildren, false, false, false, this.hideNotes, this.parentEntity, separator, this.paddingTop, this.paddingStart, this.paddingEnd, this.includeDeleted, this.dimmed);
    }

    /**
     * Calls generateBackgroundSpanString between the aspect's recordStart and logElapsedTime, sets
     * the result on textView, then positions view. Non-blank text uses positionAfterText; blank
     * text gets fixed margins on the next frame.
     */
    public final void updateViewPosition(final TextView textView, int i, final View view, boolean z, VertexWrapperEntity vertexWrapperEntity, List<VertexWrapperEntity> list, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6, boolean z7, VertexWrapperEntity vertexWrapperEntity2, String str, int i2, int i3, int i4, boolean z8, boolean z9) {
        try {
            SpannableStringBuilder spannableStringBuilder = this.spanView.builder.text;
            String originalName = this.originalName;
            // Same arguments, in the same order, as the compose call, so the join point records
            // them.
            Object[] args = {textView, i, spannableStringBuilder, vertexWrapperEntity, list, z2, z3, z4, z5, z6, z7, vertexWrapperEntity2, str, i2, i3, i4, z8, z9, originalName};
            JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(TextComposeHelper.joinPointStaticPart, null, null, args);
            try {
                ElapsedTimeMonitorAspect aspect = ElapsedTimeMonitorAspect.aspectOf();
                // Called for its cache. It throws NoSuchMethodException if TextComposeHelper has
                // no method generateBackgroundSpanString with these parameter types.
                getMonitorAnnotation();
                aspect.recordStart(joinPoint);
                TextComposeHelper.generateBackgroundSpanString(textView, i, spannableStringBuilder, vertexWrapperEntity, list, z2, z3, z4, z5, z6, z7, vertexWrapperEntity2, str, i2, i3, i4, z8, z9, originalName);
            } catch (Throwable throwable) {
                ElapsedTimeMonitorAspect aspect = ElapsedTimeMonitorAspect.aspectOf();
                getMonitorAnnotation();
                aspect.logElapsedTime(joinPoint);
                throw throwable;
            }
            ElapsedTimeMonitorAspect aspect = ElapsedTimeMonitorAspect.aspectOf();
            getMonitorAnnotation();
            aspect.logElapsedTime(joinPoint);
            String message = "updateViewPosition: spannableStringBuilder=" + spannableStringBuilder + " textView=" + textView + " mOrg=" + this.originalName;
            // The text is set only after generateBackgroundSpanString has run on the builder text.
            textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            if (view != null) {
                if (!StringUtils.isBlank(textView.getText().toString())) {
                    positionAfterText(textView, view, textView.getText().toString(), z);
                    return;
                }
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        int i;
                        int i2;
                        boolean isProjectId = VertexHelper.isProjectId(VertexSpanBuilder.this.originalName);
                        VertexSpanBuilder builder = VertexSpanBuilder.this;
                        // With blank text, only rows that are not title, note or subitem get a
                        // left margin (dimen 13). Top margin is dimen 13 for titles, dimen 42 for
                        // project ids, otherwise dimen 12.
                        if (!builder.isTitle && !builder.isNote && !builder.isSubitem) {
                            i = (int) ResourceUtils.getDimension(R.dimen.common_size_13);
                        } else {
                            i = 0;
                        }
                        if (VertexSpanBuilder.this.isTitle) {
                            i2 = (int) ResourceUtils.getDimension(R.dimen.common_size_13);
                        } else if (isProjectId) {
                            i2 = (int) ResourceUtils.getDimension(R.dimen.common_size_42);
                        } else {
                            i2 = (int) ResourceUtils.getDimension(R.dimen.common_size_12);
                        }
                        ViewHelper.setLeftMargin(view, i);
                        ViewHelper.setTopMargin(view, i2);
                    }
                });
            }
        } catch (Throwable undeclared) {
            // Rethrows anything caught, including the checked NoSuchMethodException, without
            // declaring it.
            throw VertexSpanBuilder.<RuntimeException>sneakyThrow(undeclared);
        }
    }

    // Reads (and caches) the monitor annotation of the timed compose method, looked up by its name.
    private static ElapsedTimeMonitor getMonitorAnnotation() throws NoSuchMethodException {
        Annotation annotation = TextComposeHelper.monitorAnnotation;
        if (annotation == null) {
            // getAnnotation returns null when the method lacks ElapsedTimeMonitor; the cache then
            // stays null and the lookup repeats on every call.
            annotation = TextComposeHelper.class.getDeclaredMethod("generateBackgroundSpanString", TextView.class, int.class, SpannableStringBuilder.class,
                    VertexWrapperEntity.class, List.class, boolean.class, boolean.class, boolean.class, boolean.class,
                    boolean.class, boolean.class, VertexWrapperEntity.class, String.class, int.class, int.class, int.class,
                    boolean.class, boolean.class, String.class).getAnnotation(ElapsedTimeMonitor.class);
            TextComposeHelper.monitorAnnotation = annotation;
        }
        return (ElapsedTimeMonitor) annotation;
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is unchecked, so the
     * original throwable propagates unchanged; the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
