/*
 * Holds hard-coded JSON strings of area-code entries, each with codeId, desc and code fields. The
 * desc and code values are read from string resources when the class loads, so resources must be
 * readable the first time either constant is touched.
 */
package com.selvotra.user.module.utils;

import com.selvotra.user.module.R;
import com.selvotra.utils.AppResUtils;

public class AreaCodeListTestData {
    /**
     * A JSON array of four entries with codeIds 1001 to 1004. The resource text is inserted
     * without escaping, so it must contain no double quotes or backslashes for the result to
     * parse.
     */
    public static final String AREA_CODE_LIST_CONFIG_1 = "[\n" +
            "  {\n" +
            "    \"codeId\" : \"1001\",\n" +
            "    \"desc\": \"" + AppResUtils.getString(R.string.area_code_desc_mainland_china) +"\",\n" +
            "    \"code\": \"" + AppResUtils.getString(R.string.area_code_mainland_china) +"\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"codeId\" : \"1002\",\n" +
            "    \"desc\": \"" + AppResUtils.getString(R.string.area_code_desc_macao_china) +"\",\n" +
            "    \"code\": \"" + AppResUtils.getString(R.string.area_code_macao_china) +"\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"codeId\" : \"1003\",\n" +
            "    \"desc\": \"" + AppResUtils.getString(R.string.area_code_desc_hongkong_china) +"\",\n" +
            "    \"code\": \"" + AppResUtils.getString(R.string.area_code_hongkong_china) +"\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"codeId\" : \"1004\",\n" +
            "    \"desc\": \"" + AppResUtils.getString(R.string.area_code_desc_taiwan_china) +"\",\n" +
            "    \"code\": \"" + AppResUtils.getString(R.string.area_code_taiwan_china) +"\"\n" +
            "  }\n" +
            "]";

    /**
     * A single JSON object matching the first array entry, codeId 1001, built from the same two
     * resource strings.
     */
    public static final String AREA_CODE_CONFIG_1 = "{\n" +
            "  \"codeId\" : \"1001\",\n" +
            "  \"desc\": \"" + AppResUtils.getString(R.string.area_code_desc_mainland_china) +"\",\n" +
            "  \"code\": \"" + AppResUtils.getString(R.string.area_code_mainland_china) +"\"\n" +
            "}";
}
