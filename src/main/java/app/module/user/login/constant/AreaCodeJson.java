/*
 * Builds two JSON texts from localized string resources when the class first loads. The first is
 * an array of four area-code objects, and the second is a single object. Each object holds a fixed
 * codeId, a desc and a code, and both of those text values come from ResourceUtils.getString2.
 * Both fields are static final, so the resources are read only once, and a later change of locale
 * does not alter these strings.
 */
package app.module.user.login.constant;

import app.util2.ResourceUtils;

import com.selvotra.user.module.R;

public class AreaCodeJson {

    /**
     * Four objects in the fixed order 1001, 1002, 1003, 1004. Each desc and code pair comes from a
     * matching pair of string resources, and the newlines and spaces are only layout inside the
     * JSON.
     */
    public static final String areaCodeListJson = (new StringBuilder()).append("[\n  {\n    \"codeId\" : \"").append("1001").append("\",\n    \"desc\": \"").append(ResourceUtils.getString2(R.string.area_code_desc_mainland_china)).append("\",\n    \"code\": \"").append(ResourceUtils.getString2(R.string.area_code_mainland_china)).append("\"\n  },\n  {\n    \"codeId\" : \"").append("1002").append("\",\n    \"desc\": \"").append(ResourceUtils.getString2(R.string.area_code_desc_macao_china)).append("\",\n    \"code\": \"").append(ResourceUtils.getString2(R.string.area_code_macao_china)).append("\"\n  },\n  {\n    \"codeId\" : \"").append("1003").append("\",\n    \"desc\": \"").append(ResourceUtils.getString2(R.string.area_code_desc_hongkong_china)).append("\",\n    \"code\": \"").append(ResourceUtils.getString2(R.string.area_code_hongkong_china)).append("\"\n  },\n  {\n    \"codeId\" : \"").append("1004").append("\",\n    \"desc\": \"").append(ResourceUtils.getString2(R.string.area_code_desc_taiwan_china)).append("\",\n    \"code\": \"").append(ResourceUtils.getString2(R.string.area_code_taiwan_china)).append("\"\n  }\n]").toString();

    /**
     * Same content as the first element of areaCodeListJson (codeId 1001), but written as a
     * standalone object rather than inside an array.
     */
    public static final String areaCodeJson = (new StringBuilder()).append("{\n  \"codeId\" : \"").append("1001").append("\",\n  \"desc\": \"").append(ResourceUtils.getString2(R.string.area_code_desc_mainland_china)).append("\",\n  \"code\": \"").append(ResourceUtils.getString2(R.string.area_code_mainland_china)).append("\"\n}").toString();
}
