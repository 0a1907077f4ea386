/*
 * Maps each report reason type string to a localized description taken from string resources. The
 * map is filled once, in a static initializer that runs when the class is first used. Descriptions
 * are therefore resolved in the resource configuration active at that moment and are not looked up
 * again afterwards.
 */
package com.selvotra.mind.module.vertex.report.utils;

import android.util.ArrayMap;

import com.selvotra.mind.module.R;
import com.selvotra.utils.AppResUtils;

import static com.selvotra.mind.module.vertex.report.utils.VertexReportReasonTypeConstants.VERTEX_REPORT_REASON_TYPE_ADVERT;
import static com.selvotra.mind.module.vertex.report.utils.VertexReportReasonTypeConstants.VERTEX_REPORT_REASON_TYPE_ILLEGAL;
import static com.selvotra.mind.module.vertex.report.utils.VertexReportReasonTypeConstants.VERTEX_REPORT_REASON_TYPE_INACCURATE;
import static com.selvotra.mind.module.vertex.report.utils.VertexReportReasonTypeConstants.VERTEX_REPORT_REASON_TYPE_PORNOGRAPHIC;
import static com.selvotra.mind.module.vertex.report.utils.VertexReportReasonTypeConstants.VERTEX_REPORT_REASON_TYPE_RAISE_FUNDS;
import static com.selvotra.mind.module.vertex.report.utils.VertexReportReasonTypeConstants.VERTEX_REPORT_REASON_TYPE_TERROR;
import static com.selvotra.mind.module.vertex.report.utils.VertexReportReasonTypeConstants.VERTEX_REPORT_REASON_TYPE_UNDER_AGE;

public class VertexReportReasonTypeConfig {

    /**
     * Keyed by the seven type constants from VertexReportReasonTypeConstants and written only in
     * the static block below, so after class load it is only read.
     */
    private static final ArrayMap<String, String> vertexReportReasonTypeDescConfig = new ArrayMap<>();

    static {
        vertexReportReasonTypeDescConfig.put(VERTEX_REPORT_REASON_TYPE_ILLEGAL, AppResUtils.getString(R.string.vertex_report_reason_desc_illegal));
        vertexReportReasonTypeDescConfig.put(VERTEX_REPORT_REASON_TYPE_RAISE_FUNDS, AppResUtils.getString(R.string.vertex_report_reason_desc_raise_funds));
        vertexReportReasonTypeDescConfig.put(VERTEX_REPORT_REASON_TYPE_PORNOGRAPHIC, AppResUtils.getString(R.string.vertex_report_reason_desc_pornographic));
        vertexReportReasonTypeDescConfig.put(VERTEX_REPORT_REASON_TYPE_TERROR, AppResUtils.getString(R.string.vertex_report_reason_desc_terror));
        vertexReportReasonTypeDescConfig.put(VERTEX_REPORT_REASON_TYPE_ADVERT, AppResUtils.getString(R.string.vertex_report_reason_desc_advert));
        vertexReportReasonTypeDescConfig.put(VERTEX_REPORT_REASON_TYPE_UNDER_AGE, AppResUtils.getString(R.string.vertex_report_reason_desc_under_age));
        vertexReportReasonTypeDescConfig.put(VERTEX_REPORT_REASON_TYPE_INACCURATE, AppResUtils.getString(R.string.vertex_report_reason_desc_inaccurate));
    }

    /**
     * ArrayMap.get returns null for a key it does not hold, so a type outside the seven, such as
     * "" or null, yields null rather than a default text; callers must handle that.
     */
    public static String getVertexReportReasonTypeDesc(String type) {
        return vertexReportReasonTypeDescConfig.get(type);
    }
}
