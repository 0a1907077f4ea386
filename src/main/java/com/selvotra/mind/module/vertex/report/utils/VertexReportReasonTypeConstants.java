/*
 * Holds the string names of report reasons; they match the nodeName values in the test JSON and
 * the keys of VertexReportReasonTypeConfig.
 */
package com.selvotra.mind.module.vertex.report.utils;

public class VertexReportReasonTypeConstants {

    /**
     * Equal to the nodeName of the root node in VertexReportReasonNodeListTestData, under which
     * the reason types sit as children.
     */
    public static final String VERTEX_REPORT_REASON_TYPE = "vertex_report_reason_type";

    public static final String VERTEX_REPORT_REASON_TYPE_ILLEGAL = "ILLEGAL";
    public static final String VERTEX_REPORT_REASON_TYPE_RAISE_FUNDS = "RAISE_FUNDS";
    public static final String VERTEX_REPORT_REASON_TYPE_PORNOGRAPHIC = "PORNOGRAPHIC";
    public static final String VERTEX_REPORT_REASON_TYPE_TERROR = "TERROR";
    public static final String VERTEX_REPORT_REASON_TYPE_ADVERT = "ADVERT";
    public static final String VERTEX_REPORT_REASON_TYPE_UNDER_AGE = "UNDER_AGE";
    public static final String VERTEX_REPORT_REASON_TYPE_INACCURATE = "INACCURATE";


}
