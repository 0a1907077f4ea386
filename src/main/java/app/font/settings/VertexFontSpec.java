/*
 * Maps each of three font size keys (small, medium, large) to a display label and, in eight
 * parallel tables, to pixel sizes taken from FontSizeDimens. All tables are filled in static
 * blocks when the class first loads. Reading the FontSizeDimens constants here forces that class
 * to initialize first. Callers pass the same key string to a getter and receive the matching int.
 */
package app.font.settings;

import android.util.ArrayMap;

import com.selvotra.data.center.R;

import app.util2.ResourceUtils;

public class VertexFontSpec {
	
	/**
	 * Labels are read from string resources once, when the class loads, so a later locale change
	 * does not update them.
	 */
	public static final ArrayMap<String, String> specLabels = new ArrayMap<>();
	static {
		specLabels.put("vertex_font_spec_small",
				ResourceUtils.getString(R.string.vertex_font_spec_small));
		specLabels.put("vertex_font_spec_medium",
				ResourceUtils.getString(R.string.vertex_font_spec_medium));
		specLabels.put("vertex_font_spec_large",
				ResourceUtils.getString(R.string.vertex_font_spec_large));
	}
	
	/**
	 * Every table uses the same three keys. The getter the caller uses chooses the table, and the
	 * key chooses small, medium or large within it.
	 */
	public static final ArrayMap<String, Integer> textSizeSet1;
	static {
		textSizeSet1 = new ArrayMap<>();
		textSizeSet1.put("vertex_font_spec_small", FontSizeDimens.baseTextSize16);
		textSizeSet1.put("vertex_font_spec_medium", FontSizeDimens.baseTextSize18);
		textSizeSet1.put("vertex_font_spec_large", FontSizeDimens.baseTextSize19);
	}
	public static final ArrayMap<String, Integer> textSizeSet2;
	static {
		textSizeSet2 = new ArrayMap<>();
		textSizeSet2.put("vertex_font_spec_small", FontSizeDimens.compactTextSize16);
		textSizeSet2.put("vertex_font_spec_medium", FontSizeDimens.compactTextSize18);
		textSizeSet2.put("vertex_font_spec_large", FontSizeDimens.compactTextSize19);
	}
	public static final ArrayMap<String, Integer> textSizeSet3;
	static {
		textSizeSet3 = new ArrayMap<>();
		textSizeSet3.put("vertex_font_spec_small", FontSizeDimens.textSize14);
		textSizeSet3.put("vertex_font_spec_medium", FontSizeDimens.mediumTextSize16);
		textSizeSet3.put("vertex_font_spec_large", FontSizeDimens.textSize17);
	}
	public static final ArrayMap<String, Integer> textSizeSet4;
	static {
		textSizeSet4 = new ArrayMap<>();
		textSizeSet4.put("vertex_font_spec_small", FontSizeDimens.iconSize8);
		textSizeSet4.put("vertex_font_spec_medium", FontSizeDimens.iconSize10);
		textSizeSet4.put("vertex_font_spec_large", FontSizeDimens.iconSize11);
	}
	public static final ArrayMap<String, Integer> textSizeSet5;
	static {
		textSizeSet5 = new ArrayMap<>();
		textSizeSet5.put("vertex_font_spec_small", FontSizeDimens.textSize19Wide);
		textSizeSet5.put("vertex_font_spec_medium", FontSizeDimens.textSize21);
		textSizeSet5.put("vertex_font_spec_large", FontSizeDimens.textSize22);
	}
	public static final ArrayMap<String, Integer> textSizeSet6;
	static {
		textSizeSet6 = new ArrayMap<>();
		textSizeSet6.put("vertex_font_spec_small", FontSizeDimens.textSize17Alt);
		textSizeSet6.put("vertex_font_spec_medium", FontSizeDimens.textSize19Alt);
		textSizeSet6.put("vertex_font_spec_large", FontSizeDimens.textSize20);
	}
	public static final ArrayMap<String, Integer> textSizeSet7;
	static {
		textSizeSet7 = new ArrayMap<>();
		textSizeSet7.put("vertex_font_spec_small", FontSizeDimens.textSize15);
		textSizeSet7.put("vertex_font_spec_medium", FontSizeDimens.textSize17Second);
		textSizeSet7.put("vertex_font_spec_large", FontSizeDimens.textSize18Second);
	}
	public static final ArrayMap<String, Integer> textSizeSet8;
	static {
		textSizeSet8 = new ArrayMap<>();
		textSizeSet8.put("vertex_font_spec_small", FontSizeDimens.iconSize14);
		textSizeSet8.put("vertex_font_spec_medium", FontSizeDimens.iconSize15);
		textSizeSet8.put("vertex_font_spec_large", FontSizeDimens.iconSize16);
	}
	
	/**
	 * Looks the key up and unboxes the Integer. For example, "vertex_font_spec_medium" yields
	 * FontSizeDimens.baseTextSize18, while a null or unknown key makes get return null and the
	 * unboxing throws NullPointerException.
	 */
	public static int getTextSizeSet1(String spec) {
		return textSizeSet1.get(spec);
	}
	
	/**
	 * Same lookup against textSizeSet2, whose values equal set 1's because both read the same
	 * three resources.
	 */
	public static int getTextSizeSet2(String spec) {
		return textSizeSet2.get(spec);
	}
	
	public static int getTextSizeSet3(String spec) {
		return textSizeSet3.get(spec);
	}
	
	public static int getTextSizeSet4(String spec) {
		return textSizeSet4.get(spec);
	}
	
	public static int getTextSizeSet5(String spec) {
		return textSizeSet5.get(spec);
	}
	
	public static int getTextSizeSet6(String spec) {
		return textSizeSet6.get(spec);
	}
}
