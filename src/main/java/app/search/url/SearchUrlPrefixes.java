/*
 * Reads five search-site URL prefixes from string resources through ResourceUtils once, when the
 * class first loads. The constants are static final, so they are not read again afterwards.
 */
package app.search.url;

import com.selvotra.data.center.R;

import app.util2.ResourceUtils;

public class SearchUrlPrefixes {

    public final static String baiduPrefix = ResourceUtils.getString(R.string.search_base_url_baidu_prefix);

    public final static String tiktokPrefix = ResourceUtils.getString(R.string.search_base_url_tiktok_prefix);

    public final static String dianpingPrefix = ResourceUtils.getString(R.string.search_base_url_dianping_prefix);

    public final static String taobaoPrefix = ResourceUtils.getString(R.string.search_base_url_taobao_prefix);

    public final static String ctripPrefix = ResourceUtils.getString(R.string.search_base_url_ctrip);

}
