/*
 * Static lookup from report reason codes to their localized description text, filled once when the
 * class is first loaded. Seven codes are mapped, and each description is resolved through
 * ResourceUtils at that moment.
 */
package app.vertex.report.reason;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;

import app.util2.ResourceUtils;

public class VertexReportReasons {

	/**
	 * Keys are the reason codes; get returns null for any code not listed here.
	 */
	public static final ArrayMap<String, String> reasonDescriptions;

	static {
		reasonDescriptions = new ArrayMap<String, String>();
		reasonDescriptions.put("ILLEGAL", ResourceUtils.getString(R.string.vertex_report_reason_desc_illegal));
		reasonDescriptions.put("RAISE_FUNDS", ResourceUtils.getString(R.string.vertex_report_reason_desc_raise_funds));
		reasonDescriptions.put("PORNOGRAPHIC", ResourceUtils.getString(R.string.vertex_report_reason_desc_pornographic));
		reasonDescriptions.put("TERROR", ResourceUtils.getString(R.string.vertex_report_reason_desc_terror));
		reasonDescriptions.put("ADVERT", ResourceUtils.getString(R.string.vertex_report_reason_desc_advert));
		reasonDescriptions.put("UNDER_AGE", ResourceUtils.getString(R.string.vertex_report_reason_desc_under_age));
		reasonDescriptions.put("INACCURATE", ResourceUtils.getString(R.string.vertex_report_reason_desc_inaccurate));
	}
}
