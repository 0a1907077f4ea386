/*
 * A span that measures and draws its character range on a rounded background, optionally with a
 * leading icon in its own typeface, opening and closing quote characters kept outside the
 * background, highlighted sub-ranges, an underline and a strikethrough. getSize stores the
 * measured width in mSize, and drawBg reuses that value as the background width when no quotes are
 * set, so it relies on getSize having run first. Every step draws with the caller's Paint, so each
 * one sets the colour, style and typeface it needs, and puts the typeface back after any icon
 * measurement. The public fields are set directly on the instance before the text is laid out.
 */
package com.selvotra.awesome.view.widget.textview.clickable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;
import android.util.Pair;

import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.DensityUtils;
import com.selvotra.utils.ObjectUtils;

import java.util.List;

public class RoundedBackgroundSpan extends ReplacementSpan {
	private static final String TAG = "RoundedBackgroundSpan";
	public int mBgColor = Color.BLACK;
	/**
	 * A value of Color.WHITE means draw uses the paint's own colour instead (see draw).
	 */
	public int mTextColor = Color.BLACK;
	public Typeface mTextTypeface;
	private Context mContext;
	////// 带有图标形如 extConfig[TEN_APP_CUSTOM_DEPT]  ////////
	public boolean mIsIconSpecial;
	/**
	 * 起始位置
	 */
	public int mIconBeginIndex;
	/**
	 * 结束位置
	 */
	public int mIconEndIndex;
	/**
	 * 支持IconfontView的Typeface
	 */
	public Typeface mIconTypeface;
	/**
	 * Resource id for the icon colour; 0 keeps the text colour.
	 */
	public int mIconColorId;
	/**
	 * Pairs of (begin, end) indexes into the text, redrawn in the match colour on top of the
	 * normal text.
	 */
	public List<Pair<Integer, Integer>> indexPairList;
	public int mMatchTextColorId;
	//********** 形如 「文字」 ************//
	public int mOpenQuoteLength;
	/**
	 * Number of trailing characters drawn in mQuoteTextColor outside the background.
	 */
	public int mCloseQuoteLength;
	/**
	 * Only getSize uses this, to find the closing quote in the text.
	 */
	public String mCloseQuoteStr;
	public int mQuoteTextColor = Color.BLACK;

	//********** 下划线 ************//
	public boolean mHasUnderline;
	/**
	 * A resource id of 0 keeps the current paint colour.
	 */
	public int mUnderlineColorId;
	/**
	 * 1dp converted to pixels through the application context when the span is created.
	 */
	public float mUnderlineHeight = DensityUtils.dp2px(AwesomeUtils.getApp(), 1f);
	//********** 删除线 ************//
	public boolean mHasStrikethrough;
	public int mStrikethroughColorId;
	public float mStrikethroughHeight = DensityUtils.dp2px(AwesomeUtils.getApp(), 1f);
	//*********** 是否虚线背景 **********//

	public boolean mBgStrokeDash;
	/**
	 * Used only when mBgStyle is STROKE; the Context constructor sets it to 2dp.
	 */
	public float mBgStrokeWidth;
	/**
	 * Dash and gap lengths for the DashPathEffect used when mBgStrokeDash is set.
	 */
	public float mBgStrokeDashLength;
	public float mBgStrokeDashGap;

	/**
	 * 默认填充
	 */
	public Paint.Style mBgStyle = Paint.Style.FILL;
	/**
	 * Any style other than FILL also applies mTextStrokeWidth.
	 */
	public Paint.Style mTextStyle = Paint.Style.FILL;
	public float mTextStrokeWidth;


	/**
	 * 背景矩形的左右内边距，测量时两边都计入
	 */
	public int mHorizontalPadding;
	/**
	 * Extends the background above the ascent and below the descent; half of it moves the baseline
	 * when mNeedVerticalOffset is true.
	 */
	public int mVerticalPadding;
	/**
	 * Values of 0 or less keep the paint's current text size.
	 */
	public int mTextSize;
	public int mRadius;
	/**
	 * 不使用 mVerticalPadding / 2 时的固定基线偏移
	 */
	private int mVerticalOffset = DensityUtils.dp2px(AwesomeUtils.getApp(), 1f);
	/**
	 * When true the baseline is y - mVerticalPadding / 2; otherwise it is y - mVerticalOffset.
	 */
	public boolean mNeedVerticalOffset = true;
	/**
	 * Width from the most recent getSize call, reused by drawBg as the default background width.
	 */
	private int mSize;

	/**
	 * This constructor leaves mContext unset, while the colour-id fields are resolved through
	 * mContext; mBgStrokeWidth stays 0.
	 */
	public RoundedBackgroundSpan() {
	}

	/**
	 * @param bgColor color of span
	 * @param radius  radius of corner
	 */
	public RoundedBackgroundSpan(Context context, int bgColor, int radius) {
		mContext = context;
		mBgColor = bgColor;
		mRadius = radius;
		// Default outline width used when the background style is STROKE.
		mBgStrokeWidth = DensityUtils.dp2px(context, 2f);
	}

	/**
	 * 第1步 测量ReplacementSpan的大小
	 */
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		// Applies the same typeface and size that drawText sets, so the measured width matches the
		// drawn glyphs.
		if (mTextTypeface != null) {
			paint.setTypeface(mTextTypeface);
		}
		if (mTextSize > 0) {
			paint.setTextSize(mTextSize);
		}
		float iconWidth = 0;
		float lastTextWidth;
		///////// 带有特殊图标形如 extConfig[TEN_APP_CUSTOM_DEPT]  ////////
		if (mIconBeginIndex >= start && mIconBeginIndex < mIconEndIndex) {
			// The icon range is measured in the icon typeface, then the previous typeface is
			// restored for the text.
			Typeface oldTypeface = paint.getTypeface();
			paint.setTypeface(mIconTypeface);
			iconWidth = paint.measureText(text, mIconBeginIndex, mIconEndIndex);
			paint.setTypeface(oldTypeface);

			// Text after the icon is measured up to the span end; when the icon reaches the end it
			// adds nothing.
			if (mIconEndIndex < end) {
				lastTextWidth = paint.measureText(text, mIconEndIndex, end);
			} else {
				lastTextWidth = 0;
			}
		} else {
			// Without an icon the whole range is measured, including any quote characters.
			lastTextWidth = paint.measureText(text, start, end);
		}
		//xxPadding * 2  左右两边都需要
		mSize = Math.round(iconWidth + lastTextWidth) + 2 * mHorizontalPadding;
		/////////////////  如果文字后面尾缀有引号 计算引号的宽度  ////////////////////
		//形如 「文字」
		if (mCloseQuoteLength > 0) {
			// indexOf finds the first occurrence in the whole text, and the width is added only
			// when that occurrence is the last character of the text.
			int index = text.toString().indexOf(mCloseQuoteStr);
			if (index == text.length() - 1) {
				// Quote width minus one padding; with a 12px quote and padding 8, mSize grows by
				// 4, and the compound += truncates any fraction to int.
				float endQuoteWidth = paint.measureText(text, index, text.length()) - mHorizontalPadding;
				mSize += endQuoteWidth;
			}
		}
		return mSize;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		//字体颜色为白色时沿用画笔颜色
		int configuredTextColor = mTextColor;
		// White works as a marker: the span then takes the colour the paint already carries.
		mTextColor = mTextColor == Color.WHITE ? paint.getColor() : mTextColor;
		// Order matters: the background goes down first so the text sits on top of it, and
		// underline and strikethrough come last so they are not covered. The white-to-paint-colour
		// swap above is undone after drawing, so later draws use their own paint colour.
		drawBg(canvas, text, start, end, x, top, y, bottom, paint);
		drawText(canvas, text, start, end, x, top, y, bottom, paint);
		drawUnderline(canvas, text, start, end, x, top, y, bottom, paint);
		drawStrikethrough(canvas, text, start, end, x, top, y, bottom, paint);
		// Restores the configured value so the next draw sees white again and picks up the paint
		// colour afresh.
		mTextColor = configuredTextColor;
	}

	/**
	 * 第2步：绘制背景
	 */
	private void drawBg(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		/////////// 包含引号 //////////
		boolean split = mOpenQuoteLength > 0 || mCloseQuoteLength > 0;
		// Cleared when quotes are set but nothing lies between them, so no background is drawn.
		boolean drawable = true;
		//保存原SIZE
		int rect = mSize;
		// With quotes, the background is resized to cover only the body between the quotes (or
		// after the icon). For example a 40px body with padding 6 gives rect = 52.
		if (split) {
			float iconWidth = 0;
			float lastTextWidth = 0;
			///////// 带有特殊图标形如 extConfig[TEN_APP_CUSTOM_DEPT]  ////////
			if (mIconBeginIndex >= start && mIconBeginIndex < mIconEndIndex) {
				Typeface oldTypeface = paint.getTypeface();
				paint.setTypeface(mIconTypeface);
				iconWidth = paint.measureText(text, mIconBeginIndex, mIconEndIndex);
				paint.setTypeface(oldTypeface);

				if (mIconEndIndex < end - mCloseQuoteLength) {
					lastTextWidth = paint.measureText(text, mIconEndIndex, end - mCloseQuoteLength);
				}
			} else {
				if (start + mOpenQuoteLength < end - mCloseQuoteLength) {
					lastTextWidth = paint.measureText(text, start + mOpenQuoteLength, end - mCloseQuoteLength);
				}
			}
			//有宽度数据
			boolean hasData = iconWidth + lastTextWidth > 0;
			if (hasData) {
				//xxPadding * 2  左右两边都需要
				rect = Math.round(iconWidth + lastTextWidth) + 2 * mHorizontalPadding;
			} else {
				//没有文字 就不绘制背景
				drawable = false;
			}
		}
		// orgWidth moves the background right past the opening quote so the quote sits outside it.
		if (drawable) {
			float orgWidth = 0;
			if (mOpenQuoteLength > 0) {
				orgWidth = paint.measureText(text, start, start + mOpenQuoteLength);
			}
			/////////// 绘制到画布  //////////
			if (mBgStrokeDash) {
				drawBgStrokeDash(canvas, text, start, end, x, top, y, bottom, rect, orgWidth, paint);
			} else {
				drawBgNormal(canvas, text, start, end, x, top, y, bottom, rect, orgWidth, paint);
			}
		}
	}

	/**
	 * Builds the rounded outline as a path by hand, clockwise from the top-left, so the dash
	 * pattern follows one continuous outline; each corner is a 90-degree arc in a square of side 2
	 * * radius.
	 */
	private void drawBgStrokeDash(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, int rect, float orgWidth, Paint paint) {
		paint.setColor(mBgColor);
		paint.setAntiAlias(true);
		paint.setStyle(mBgStyle);
		// Stroke width and miter joins matter only for STROKE; with FILL the dash effect has no
		// visible outline.
		if (mBgStyle == Paint.Style.STROKE) {
			paint.setStrokeWidth(mBgStrokeWidth);
			paint.setStrokeJoin(Paint.Join.MITER);
		}

		// Dash pattern is {dash length, gap} with phase 0. The previous effect is restored on the
		// shared paint after drawing.
		PathEffect oldPathEffect = paint.getPathEffect();
		DashPathEffect dashPathEffect = new DashPathEffect(new float[]{mBgStrokeDashLength, mBgStrokeDashGap}, 0);
		paint.setPathEffect(dashPathEffect);

		if (orgWidth > 0) {
			x = x + orgWidth;
		}
		// ascent() is negative, so this is the top edge: the ascent line raised by
		// mVerticalPadding.
		float lineY = y + paint.ascent() - mVerticalPadding;
		float rectLeft = x + 0;
		float rectRight = x + rect;
		float lineBottom = y + paint.descent() + mVerticalPadding;
		float radius = mRadius;

		Path path = new Path();
		// 从左上角开始，顺时针画
		path.moveTo(rectLeft + radius, lineY);
		// 上边
		path.lineTo(rectRight - radius, lineY);
		// 右上角圆角
		RectF rectF = new RectF(rectRight - (mRadius * 2), lineY, rectRight, lineY + (radius * 2));
		// Sweeps from -90 (top) clockwise to 0 (right) to form the top-right corner.
		path.arcTo(rectF, -90, 90);
		// 右边
		path.lineTo(rectRight, lineBottom - radius);
		// 右下角圆角
		RectF rectF1 = new RectF(rectRight - (mRadius * 2), lineBottom - (radius * 2), rectRight, lineBottom);
		path.arcTo(rectF1, 0, 90);
		// 下边
		path.lineTo(rectLeft + radius, lineBottom);
		//左下角 圆角
		RectF rectF3 = new RectF(rectLeft, lineBottom - (radius * 2), rectLeft + (radius * 2), lineBottom);
		path.arcTo(rectF3, 90, 90);
		//左边，回到左上角
		path.lineTo(rectLeft, lineY + radius);
		//左上角圆角
		RectF rectF4 = new RectF(rectLeft, lineY, rectLeft + (radius * 2), lineY + (radius * 2));
		path.arcTo(rectF4, 180, 90);
		// Closing the path joins the last arc back to the starting point of the top edge.
		path.close();
		canvas.drawPath(path, paint);
		paint.setPathEffect(oldPathEffect);
	}

	/**
	 * Solid variant: one drawRoundRect over the same vertical bounds as the dashed path.
	 */
	private void drawBgNormal(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, int rect, float orgWidth, Paint paint) {
		paint.setColor(mBgColor);
		paint.setAntiAlias(true);
		paint.setStyle(mBgStyle);
		if (mBgStyle == Paint.Style.STROKE) {
			paint.setStrokeWidth(mBgStrokeWidth);
		}
		float lineY = y + paint.ascent() - mVerticalPadding;
		if (orgWidth > 0) {
			x = x + orgWidth;
		}
		// Spans rect pixels from the shifted x, from ascent minus padding to descent plus padding
		// around baseline y.
		RectF rectF = new RectF(x, lineY, x + rect, y + paint.descent() + mVerticalPadding);
		canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
	}

	/**
	 * 第3步：绘制开头的quote到画布并返回这段quote文本宽度
	 */
	private float drawOpenQuote(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int baseline, int bottom, Paint paint) {
		// Returns the quote width so the icon and body are drawn after it; 0 when there is no
		// opening quote.
		float orgWidth = 0f;
		if (mOpenQuoteLength > 0) {
			orgWidth = paint.measureText(text, start, (start + mOpenQuoteLength));
			paint.setColor(mQuoteTextColor);
			canvas.drawText(text, start, (start + mOpenQuoteLength), x + mHorizontalPadding, baseline, paint);
		}
		return orgWidth;
	}

	/**
	 * 第4步：绘制文本内容到画布
	 */
	private void drawText(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		// Sets colour, style and typeface again, because drawBg left the paint in the background's
		// colour and style.
		paint.setColor(mTextColor);
		paint.setStyle(mTextStyle);
		if (mTextStyle != Paint.Style.FILL) {
			paint.setStrokeWidth(mTextStrokeWidth);
		}
		if (mTextTypeface != null) {
			paint.setTypeface(mTextTypeface);
		}
		if (mTextSize > 0) {
			paint.setTextSize(mTextSize);
		}

		// Integer division: with y = 100 and padding 6 the baseline is 97; with padding 5 it is
		// 98.
		int baseLine = mNeedVerticalOffset ? (y - mVerticalPadding / 2) : (y - mVerticalOffset);
		//绘制开头的quote
		float orgWidth = drawOpenQuote(canvas, text, start, end, x, top, y, baseLine, bottom, paint);
		////////////// 带有特殊图标形如 extConfig[TEN_APP_CUSTOM_DEPT]  ////////////////
		if (mIconBeginIndex >= start && mIconBeginIndex < mIconEndIndex) {
			//通过context可以获取Resource  再通过id-->color
			if (mIconColorId != 0) {
				// Looks up the colour through mContext resources; 0 skips this and keeps the text
				// colour.
				paint.setColor(mContext.getResources().getColor(mIconColorId));
			}
			//把IconFont的typeface和图标画笔Paint1暂存
			Typeface oldTypeface = paint.getTypeface();
			paint.setTypeface(mIconTypeface);
			// Draws the icon after the padding and the opening quote.
			canvas.drawText(text, mIconBeginIndex, mIconEndIndex, x + mHorizontalPadding + orgWidth, baseLine, paint);
			float iconWidth = paint.measureText(text, mIconBeginIndex, mIconEndIndex);

			//把文字画笔Paint2防止被图标修改
			paint.setColor(mTextColor);
			//把IconFont的typeface换回原先值，以便后续可以正常绘制真正的文字
			paint.setTypeface(oldTypeface);
			//图标后面还有文字
			if (mIconEndIndex < end - mCloseQuoteLength) {
				// Text between the icon and the closing quote, drawn right after the icon.
				canvas.drawText(text, mIconEndIndex, end - mCloseQuoteLength, x + mHorizontalPadding + orgWidth + iconWidth, baseLine, paint);
				////// 文字后面尾缀有引号（已剥离需要单独绘制） //////
				if (mCloseQuoteLength > 0) {
					// 文字的宽度
					float lastTextWidth = paint.measureText(text, mIconEndIndex, end - mCloseQuoteLength);
					paint.setColor(mQuoteTextColor);
					// The closing quote follows the body, at padding + open quote + icon + body
					// width.
					canvas.drawText(text, end - mCloseQuoteLength, end, x + mHorizontalPadding + orgWidth + iconWidth + lastTextWidth, baseLine, paint);
				}
			}
		} else {
			paint.setColor(mTextColor);
			if (start + mOpenQuoteLength < end - mCloseQuoteLength) {
				// The body is drawn only when it is non-empty once the quotes are removed.
				canvas.drawText(text, start + mOpenQuoteLength, end - mCloseQuoteLength, x + mHorizontalPadding + orgWidth, baseLine, paint);
			}
			////// 文字后面尾缀有引号（已剥离需要单独绘制） //////
			if (mCloseQuoteLength > 0 && start + mOpenQuoteLength < end - mCloseQuoteLength) {
				// 文字的宽度
				float lastTextWidth = paint.measureText(text, start + mOpenQuoteLength, end - mCloseQuoteLength);
				paint.setColor(mQuoteTextColor);
				canvas.drawText(text, end - mCloseQuoteLength, end, x + mHorizontalPadding + orgWidth + lastTextWidth, baseLine, paint);
			}
		}
		/////////////////  特殊文字突出显示  ////////////////
		if (ObjectUtils.isNotEmpty(indexPairList)) {
			// Icon width is measured again so highlight offsets can skip past the icon.
			float iconWidth = 0;
			//图标存在
			if (mIconBeginIndex >= start && mIconBeginIndex < mIconEndIndex) {
				//把IconFont的typeface和图标画笔Paint1暂存
				Typeface oldTypeface = paint.getTypeface();
				paint.setTypeface(mIconTypeface);
				iconWidth = paint.measureText(text, mIconBeginIndex, mIconEndIndex);
				//把文字画笔Paint2防止被图标修改
				paint.setTypeface(oldTypeface);
			}
			if (mMatchTextColorId != 0) {
				paint.setColor(mContext.getResources().getColor(mMatchTextColorId));
			}
			// Each pair is drawn over the text already on the canvas, so only its colour changes;
			// its x offset is measured either from the icon end plus the icon width, or from the
			// span start.
			for (Pair<Integer, Integer> pair : indexPairList) {
				int matchIndexBegin = pair.first;
				int matchIndexEnd = pair.second;
				//已经渲染过图标
				float width = 0;
				if (iconWidth > 0) {
					//匹配字体在图标字体后面
					if (matchIndexBegin >= mIconEndIndex) {
						// Pairs that begin before the icon end keep offset 0.
						width = iconWidth + paint.measureText(text, mIconEndIndex, matchIndexBegin);
					}
				} else {
					//匹配字体从最开始
					if (matchIndexBegin > start) {
						// For example, a pair beginning 3 characters after start is placed at the
						// width of those 3 characters past the padding.
						width = paint.measureText(text, start, matchIndexBegin);
					}
				}
				canvas.drawText(text, matchIndexBegin, matchIndexEnd, x + mHorizontalPadding + width, baseLine, paint);
			}
		}
		// Leaves the paint in the text colour for the underline and strikethrough steps.
		paint.setColor(mTextColor);
	}

	/**
	 * 绘制文本内容underline
	 */
	private void drawUnderline(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		// Does nothing unless mHasUnderline is set.
		if (mHasUnderline) {
			if (mUnderlineColorId != 0) {
				paint.setColor(mContext.getResources().getColor(mUnderlineColorId));
			}
			float lineLeft = x + mHorizontalPadding;
			//图标存在
			if (mIconBeginIndex >= start && mIconBeginIndex < mIconEndIndex) {
				Typeface oldTypeface = paint.getTypeface();
				paint.setTypeface(mIconTypeface);
				lineLeft += paint.measureText(text, mIconBeginIndex, mIconEndIndex);
				paint.setTypeface(oldTypeface);
			}
			if (mOpenQuoteLength > 0) {
				lineLeft += paint.measureText(text, start, start + mOpenQuoteLength);
			}
			// The body starts after the icon when its indexes form a range, otherwise after the
			// opening quote.
			int bodyStart = mIconBeginIndex < mIconEndIndex ? mIconEndIndex : start;
			bodyStart = mOpenQuoteLength > 0 && mIconBeginIndex >= mIconEndIndex ? (bodyStart + mOpenQuoteLength) : bodyStart;
			int bodyEnd = mCloseQuoteLength > 0 ? (end - mCloseQuoteLength) : end;
			// An empty body gives a zero-length line.
			float lineRight = lineLeft + (bodyStart < bodyEnd ? paint.measureText(text, bodyStart, bodyEnd) : 0f);
			// With descent 5, y 100 and padding 6 this is 110; the branch below gives 108, or 99
			// with a custom typeface.
			float lineY = y + paint.descent() + mVerticalPadding - 1;
			if (mNeedVerticalOffset) {
				lineY = y + paint.descent() + mVerticalPadding / 2;
				if (mTextTypeface != null) {
					lineY = y + paint.descent() - mVerticalPadding;
				}
			}
			// A filled rectangle mUnderlineHeight tall whose bottom edge lies on lineY.
			canvas.drawRect(lineLeft, lineY - mUnderlineHeight, lineRight, lineY, paint);
			paint.setColor(mTextColor);
		}
	}

	private void drawStrikethrough(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		// Does nothing unless mHasStrikethrough is set; it uses the same left, right and body
		// rules as the underline.
		if (mHasStrikethrough) {
			if (mStrikethroughColorId != 0) {
				paint.setColor(mContext.getResources().getColor(mStrikethroughColorId));
			}
			float lineLeft = x + mHorizontalPadding;
			//图标存在
			if (mIconBeginIndex >= start && mIconBeginIndex < mIconEndIndex) {
				Typeface oldTypeface = paint.getTypeface();
				paint.setTypeface(mIconTypeface);
				lineLeft += paint.measureText(text, mIconBeginIndex, mIconEndIndex);
				paint.setTypeface(oldTypeface);
			}
			if (mOpenQuoteLength > 0) {
				lineLeft += paint.measureText(text, start, start + mOpenQuoteLength);
			}
			int bodyStart = mIconBeginIndex < mIconEndIndex ? mIconEndIndex : start;
			bodyStart = mOpenQuoteLength > 0 && mIconBeginIndex >= mIconEndIndex ? (bodyStart + mOpenQuoteLength) : bodyStart;
			int bodyEnd = mCloseQuoteLength > 0 ? (end - mCloseQuoteLength) : end;
			float lineRight = lineLeft + (bodyStart < bodyEnd ? paint.measureText(text, bodyStart, bodyEnd) : 0f);
			// Centres the line in the text box: with ascent -20, descent 5 and height 2, offset =
			// 11.5 - 20 = -8.5, so lineY = y - 6.5.
			float textHeight = paint.descent() - paint.ascent();
			float offset = ((textHeight - mStrikethroughHeight) / 2) + paint.ascent();
			float lineY = y + offset + mStrikethroughHeight;
			if (mNeedVerticalOffset) {
				if (mTextTypeface != null) {
					textHeight = paint.descent() - paint.ascent();
					offset = ((textHeight - mStrikethroughHeight) / 2) + paint.ascent();
					// With a custom typeface the line moves up by half the vertical padding,
					// matching the text baseline shift.
					lineY = y + offset + mStrikethroughHeight - mVerticalPadding / 2;
				}
			}
			// drawLine uses the stroke width as the line thickness.
			paint.setStrokeWidth(mStrikethroughHeight);
			canvas.drawLine(lineLeft, lineY, lineRight, lineY, paint);
			paint.setColor(mTextColor);
		}
	}
}
