package app.text.span;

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

import java.util.List;

import app.util2.CollectionUtils;

/**
 * This span implementation draws a highlight around text
 * <p>
 * You can specify a highlight color, a corner radius and a horizontal padding
 */
public class HighlightSpan extends ReplacementSpan {
	public static final String TAG = HighlightSpan.class.getSimpleName();
	// paddings
	public int horizontalPadding;
	public int verticalPadding;
	// colors
	public int backgroundColor = Color.BLACK;
	public Integer textColor = Color.BLACK;
	public int strokeColor = Color.BLACK;
	// border corner radius
	public int cornerRadius;

	// color of the selected text
	public int selectedColorRes;
	// bold color
	public int rangeColorRes;
	// bold range typeface
	public Typeface rangeTypeface;
	// bold ranges
	public List<Pair<Integer, Integer>> ranges;
	// selected index
	public int selectStart, selectEnd;
	// typeface
	public Typeface baseTypeface;
	public Typeface selectedTypeface;
	// size of text
	public int textSize;
	public float strokeWidth;

	public Paint.Style style = Paint.Style.FILL;
	public Paint.Style fillStyle = Paint.Style.FILL;
	// to draw the underline under text
	public boolean underlined;
	public int underlineColorRes;
	public float underlineThickness = CollectionUtils.dpToPx(AwesomeUtils.getContext(), 1F);
	// to strike the text
	public boolean strikethrough;
	public int strikeColorRes;
	public float strikeThickness = CollectionUtils.dpToPx(AwesomeUtils.getContext(), 1F);
	// vertical text offset used when the text is not centered vertically
	public int fallbackOffset = CollectionUtils.dpToPx(AwesomeUtils.getContext(), 1F);
	// dash
	public boolean dashedBorder;
	public float dashOn, dashOff;
	public float extraSpacing;
	public boolean centerVertically = true;
	public boolean enabled;


	public int measuredWidth;
	public Context context;

	public HighlightSpan()   {
	}

	public HighlightSpan(final Context context, final int color, final int radius) {
		this.context = context;
		backgroundColor = color;
		cornerRadius = radius;
		strokeWidth = CollectionUtils.dpToPx(context, 2F);
	}

	/**
	 * Relies on getSize having run first for this span, because the box width comes from
	 * measuredWidth, which only getSize sets.
	 */
	@Override
	public void draw(final Canvas canvas, final CharSequence text, final int start, final int end,
					 final float x, final int top, final int y, final int bottom, final Paint paint) {

		// A null textColor takes the paint's color, and the field is overwritten, so later draws
		// keep that first color.
		textColor = textColor == null ? paint.getColor() : textColor;
		int width = measuredWidth;

		if (dashedBorder) {
			paint.setColor(backgroundColor);
			paint.setAntiAlias(true);
			paint.setStyle(style);
			if (style == Paint.Style.STROKE) {
				paint.setStrokeWidth(strokeWidth);
				paint.setStrokeJoin(Paint.Join.MITER);
			}
			PathEffect dash = new DashPathEffect(new float[]{dashOn, dashOff}, 0F); // first arg is length on, 2nd is length off
			paint.setPathEffect(dash);

			// draw rounded rect
			float top1 = paint.ascent() + y - verticalPadding;
			float right = x + width;
			float bottom1 = paint.descent() + y + verticalPadding;

			Path path = new Path();

			// The path runs clockwise from the end of the top-left corner. The arcs start at -90,
			// 0, 90 and 180 degrees, each sweeping 90, and each sits in a 2*cornerRadius square.
			// The shape holds only while the box is at least that wide and tall.
			path.moveTo(x + cornerRadius, top1);
			path.lineTo(right - cornerRadius, top1);
			path.arcTo(new RectF(right - (cornerRadius * 2), top1, right,
							top1 + (cornerRadius * 2)),
					-90F, 90F);

			path.lineTo(right, bottom1 - cornerRadius);
			path.arcTo(new RectF(right - (cornerRadius * 2), bottom1 - (cornerRadius * 2),
							right, bottom1),
					0F, 90F);

			path.lineTo(x + cornerRadius, bottom1);
			path.arcTo(new RectF(x, bottom1 - (cornerRadius * 2), x + (cornerRadius * 2),
							bottom1),
					90F, 90F);

			path.lineTo(x, top1 + cornerRadius);
			path.arcTo(new RectF(x, top1,
							x + (cornerRadius * 2), top1 + (cornerRadius * 2)),
					180F, 90F);

			path.close();

			canvas.drawPath(path, paint);
			paint.setPathEffect(null);

		} else { // draw normal rounded rect
			paint.setColor(backgroundColor);
			paint.setAntiAlias(true);
			paint.setStyle(style);
			if (style == Paint.Style.STROKE) {
				paint.setStrokeWidth(strokeWidth);
			}

			canvas.drawRoundRect(new RectF(x, paint.ascent() + y - verticalPadding,
							x + width, paint.descent() + y + verticalPadding),
					cornerRadius, cornerRadius, // radius in pixels
					paint);
		}

		paint.setColor(textColor);
		paint.setStyle(this.fillStyle);

		// compute x to draw at
		float startOffset = 0;
		// typeface
		if (baseTypeface != null) {
			paint.setTypeface(baseTypeface);
		}
		if (textSize > 0) {
			paint.setTextSize(textSize);
		}
		// When centered, the baseline is raised by half the vertical padding, so a padding of 10
		// gives 5px. Otherwise it is raised by fallbackOffset, which is 1dp.
		int difference = (centerVertically ? verticalPadding / 2 : fallbackOffset);

		// baseline of the drawn text
		int dum = y - difference;

		// Both selection bounds must lie within [start, end] and selectStart must be less than
		// selectEnd. The default 0, 0 means no selection.
		final boolean hasSelect = this.selectStart < this.selectEnd && ( // can be -1
				selectStart >= start && selectStart <= end && selectEnd >= start && selectEnd <= end
		);
		float selectSize = 0F;

		if (hasSelect) {

			// The selection is measured in selectedTypeface, then the previous typeface is
			// restored so the text around it keeps the base font.
			final Typeface tf = paint.getTypeface();
			paint.setTypeface(selectedTypeface);
			selectSize = paint.measureText(text, selectStart, selectEnd);
			paint.setColor(textColor);
			paint.setTypeface(tf);

			// highlight start and end can be at beginning or end of drawing string
			final boolean selectAtStart = selectStart == start;

			// if highlight begins the text
			if (selectAtStart && selectEnd <= end) {
				// begin of span + padding
				startOffset += horizontalPadding + x;
				startOffset += 0F;
				canvas.drawText(text, selectEnd, end, startOffset + selectSize, dum, paint);
				measureRange(paint, text, selectEnd, end);
			} else {
				if (selectStart > start && selectEnd == end) {
					startOffset += horizontalPadding + x + 0F;
					// draw text until highlight start
					canvas.drawText(text, start, selectStart, startOffset, dum, paint);

					// add text width from begin to highlight start
					startOffset += measureRange(paint, text, start, selectStart);
				} else {
					startOffset += horizontalPadding + x + 0F;
					canvas.drawText(text, start, selectStart, startOffset, dum, paint);  //text span start till select start

					// add text width from begin to highlight start
					startOffset += measureRange(paint, text, start, selectStart);

					// draw text from select end till span end
					canvas.drawText(text, selectEnd, end, startOffset + selectSize, dum, paint);
					measureRange(paint, text, selectEnd, end);
				}
			}
			// Any nonzero color resource field needs context; the no-arg constructor leaves it
			// null.
			if (selectedColorRes != 0) {
				paint.setColor(context.getResources().getColor(selectedColorRes));
			}
			paint.setTypeface(selectedTypeface);

			// The selection is drawn last. By now startOffset points at where it begins, which is
			// x plus padding when it starts the span.
			canvas.drawText(text, selectStart, selectEnd, startOffset, dum, paint);
			paint.setColor(textColor);
			paint.setTypeface(tf);

		} else {
			paint.setColor(textColor);
			startOffset += 0F;

			// the whole span is drawn here; bold ranges are drawn over it below
			if (start < end) {
				canvas.drawText(text,
						start, end,
						x + horizontalPadding + startOffset,
						dum, paint);
			}
		}

		// bold
		if (CollectionUtils.isNotEmpty(ranges)) {

			// Nonzero only when a selection exists. It shifts ranges that lie after the selection.
			float boldCharsSize = 0;
			if (hasSelect) {
				Typeface tf = paint.getTypeface();
				paint.setTypeface(selectedTypeface);
				boldCharsSize = paint.measureText(text, selectStart, selectEnd);
				paint.setTypeface(tf);
			}

			if (rangeColorRes != 0) {
				paint.setColor(context.getResources().getColor(rangeColorRes));
			}

			// Range indices are positions in text. Each range is drawn again over text already
			// drawn, in rangeTypeface and range color.
			for (Pair<Integer, Integer> range : ranges) {

				int boldCharsStartIndex = range.first;
				int boldCharsEndIndex = range.second;

				float boldCharsSize_ = 0F;

				// if the range lies after the selection
				if (boldCharsSize > 0F && boldCharsStartIndex >= selectEnd) {
					boldCharsSize_ += paint.measureText(text, start, selectStart) + boldCharsSize + paint.measureText(text, selectEnd, boldCharsStartIndex);
				} else {
					if (boldCharsStartIndex > start) {
						boldCharsSize_ = paint.measureText(text, start, boldCharsStartIndex);
					}
				}

				Typeface tf = paint.getTypeface();
				if (rangeTypeface != null) {
					paint.setTypeface(rangeTypeface);
				}

				String msg = "drawText: text=" + text + " beginIndex=" + boldCharsStartIndex + " endIndex=" + boldCharsEndIndex +
						" (x + mHorizontalPadding + width)=" + (x + horizontalPadding + boldCharsSize_);

				canvas.drawText(text, boldCharsStartIndex, boldCharsEndIndex, x + horizontalPadding + boldCharsSize_, dum, paint);
				paint.setTypeface(tf);
			}
		}

		paint.setColor(textColor);

		// underlined text
		if (underlined) {
			// underline color
			if (underlineColorRes != 0) {
				paint.setColor(context.getResources().getColor(underlineColorRes));
			}

			float lineStart = x + horizontalPadding, selectSize_ = 0;

			final boolean selectHappened = selectStart < selectEnd && (
					selectStart >= start && selectStart <= end && selectEnd >= start && selectEnd <= end
			);
			final boolean selectAtStart = selectStart == start;
			// This is also true when the selection begins exactly at the span end.
			final boolean selectAtEnd = selectEnd == end || (selectEnd > end && selectStart == end);

			// if highlight selects parts of text
			if (selectHappened) {
				Typeface tf = paint.getTypeface();
				paint.setTypeface(selectedTypeface);
				selectSize_ = paint.measureText(text, selectStart, selectEnd);
				paint.setTypeface(tf);
				// the line begins after a highlight at the start of the text
				lineStart = selectAtStart && selectEnd <= end ? lineStart + selectSize_ : lineStart;
			}

			// With the selection at the end, the line covers start to selectStart and the
			// selection width is added. Otherwise it runs from selectEnd to end.
			final int underLineStart = selectStart < selectEnd && !selectAtEnd ? selectEnd : start;
			final int underLineEnd = selectStart < selectEnd && selectAtEnd ? selectStart : end;

			float boldCharsSize_ = underLineStart < underLineEnd ? measureRange(paint, text, underLineStart, underLineEnd) : 0F;
			float lineEnd = lineStart + (selectHappened && selectAtEnd ? boldCharsSize_ + selectSize_ : boldCharsSize_);

			float lineY = paint.descent() + y + verticalPadding - 1;

			if (centerVertically) {
				lineY = paint.descent() + y + verticalPadding / 2;
				if (baseTypeface != null) {
					lineY = paint.descent() + y - verticalPadding;
				}
			}

			canvas.drawRect(lineStart, lineY - underlineThickness,
					lineEnd, lineY,
					paint);

			paint.setColor(textColor);
		}

		// strike through text
		if (strikethrough) {
			// strike color
			if (strikeColorRes != 0) {
				paint.setColor(context.getResources().getColor(strikeColorRes));
			}

			float lineStart = x + horizontalPadding, selectSize_ = 0;

			boolean hasSelected = selectStart < selectEnd && (
					selectStart >= start && selectStart <= end && selectEnd >= start && selectEnd <= end
			);
			boolean selectAtStart = selectStart == start;
			boolean selectAtEnd = selectEnd == end || (selectEnd > end && selectStart == end);
			// calculate highlight start
			if (hasSelected) {
				Typeface tf = paint.getTypeface();
				paint.setTypeface(selectedTypeface);
				selectSize_ = paint.measureText(text, selectStart, selectEnd);
				paint.setTypeface(tf);
				// the line begins after a highlight at the start of the text
				if (selectAtStart && selectEnd <= end) {
					lineStart += selectSize_;
				}
			}

			int strikeStart = selectStart < selectEnd && !selectAtEnd ? selectEnd : start;
			int strikeEnd = selectStart < selectEnd && selectAtEnd ? selectStart : end;

			float strikeSize = 0;
			if (strikeStart < strikeEnd) {
				strikeSize = measureRange(paint, text, strikeStart, strikeEnd);
			}

			float lineEnd = lineStart + (hasSelected && selectAtEnd ? strikeSize + selectSize_ : strikeSize);
			// Centers the stroke in the ascent-descent band. With ascent -20, descent 5 and
			// thickness 2 this gives y - 6.5.
			float y_ = paint.ascent() + ((paint.descent() - paint.ascent() - strikeThickness) / 2F + y) + strikeThickness;
			if (centerVertically) {
				if (baseTypeface != null) {
					y_ = paint.ascent() + ((paint.descent() - paint.ascent() - strikeThickness) / 2F + y) + strikeThickness
							- verticalPadding / 2;
				}
			}

			// The stroke width stays set on the paint after draw returns.
			paint.setStrokeWidth(strikeThickness);
			canvas.drawLine(lineStart, y_, lineEnd, y_, paint);

			paint.setColor(textColor);
		}
	}

	/**
	 * Ranges must be sorted and must not overlap, since start moves to each range end. For start
	 * 0, end 10 and ranges (2,4),(6,7): base [0,2), bold [2,4), base [4,6), bold [6,7), base
	 * [7,10).
	 */
	public final float measureRange(final Paint paint, final CharSequence text, int start, final int end) {
		float width = 0F;
		// bold ranges are measured with the range typeface
		if (rangeTypeface != null && CollectionUtils.isNotEmpty(ranges)) {
			ranges:
			for (Pair<Integer, Integer> range : ranges) {
				int boldCharsStartIndex = range.first;
				int boldCharsEndIndex = Math.min(range.second, end);
				// Ranges are sorted, so once one starts at or after end none lie inside [start, end).
				if (boldCharsStartIndex >= end) {
					break ranges;
				}
				// A range starting at or before the current start is skipped, so its characters
				// are measured in the current typeface.
				if (boldCharsStartIndex <= start) {
					continue ranges;
				}
				width += paint.measureText(text, start, boldCharsStartIndex);

				Typeface tf1 = paint.getTypeface();
				paint.setTypeface(rangeTypeface);
				width += paint.measureText(text, boldCharsStartIndex, boldCharsEndIndex);
				paint.setTypeface(tf1);
				start = boldCharsEndIndex;
			}

			if (start < end) {
				width += paint.measureText(text, start, end);
			}
		} else {
			width += paint.measureText(text, start, end);
		}
		return width;
	}

	/**
	 * Sets typeface and text size on the caller's paint as a side effect. fm is never written, so
	 * line height stays that of the paint.
	 */
	@Override
	public int getSize(final Paint p, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
		String msg = "getSize: text=" + text + " start=" + start + " end=" + end +
				" paint.getTextSize()=" + p.getTextSize() + " paint.getTypeface()=" + p.getTypeface();
		// base typeface for normal text drawing
		if (baseTypeface != null) {
			p.setTypeface(baseTypeface);
		}

		if (textSize > 0) {
			p.setTextSize(textSize);
		}

		float width = 0F;
		final boolean hasSelect = selectStart < selectEnd && (
				selectStart >= start && selectStart <= end && selectEnd >= start && selectEnd <= end
		);

		boolean selectAtEnd = selectEnd == end || (selectEnd > end &&
				selectStart == end);
		// width of the text outside the highlight
		float startOffset = 0F;

		if (hasSelect) {
			Typeface tf = p.getTypeface();
			p.setTypeface(selectedTypeface);
			width = p.measureText(text, selectStart, selectEnd);
			p.setTypeface(tf);
			if (selectStart == start && selectEnd <= end) {
				startOffset += measureRange(p, text, selectEnd, end);
			} else if (selectStart > start && selectAtEnd) {
				startOffset += measureRange(p, text, start, selectStart);
			} else {
				float beforeHighlight = measureRange(p, text, start, selectStart);
				float afterHighlight = measureRange(p, text, selectEnd, end);
				startOffset += beforeHighlight + afterHighlight;
			}
		} else {
			width = measureRange(p, text, start, end);
		}

		// The padding is added on both sides and the text width is rounded once. For padding 8 and
		// text 40.4 the result is 16 + 40 = 56.
		measuredWidth = horizontalPadding * 2 + Math.round(width + startOffset);
		msg = "getSize: text=" + text + " start=" + start + " end=" + end + " mSize=" + measuredWidth;

		return measuredWidth;
	}
}
