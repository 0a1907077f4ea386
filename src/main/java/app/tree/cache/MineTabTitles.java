/*
 * Static map from mine-tab keys to display titles, filled once when the class is first initialized
 * by resolving string resources through ResourceUtils.getString2. Because each title is resolved a
 * single time in the static initializer, later resource changes do not reach the map.
 */
package app.tree.cache;

import app.util2.ResourceUtils;

import com.selvotra.data.center.R;

import java.util.HashMap;
import java.util.Map;

public class MineTabTitles {

  /**
   * Public, mutable HashMap with no defined key order. Looking up a key that is not registered
   * below returns null.
   */
  public static Map<String, String> titlesByKey;

  static {
    titlesByKey = new HashMap<>();
    // Every key is bound to one resource id. Adding a tab here means adding both its key and its
    // string resource.
    titlesByKey.put("mine_tab_personal_info", ResourceUtils.getString2(R.string.personal_info));
    titlesByKey.put("mine_tab_version_info", ResourceUtils.getString2(R.string.version_info_prefix));
    titlesByKey.put("mine_tab_about_info", ResourceUtils.getString2(R.string.about_info));
    titlesByKey.put("mine_tab_share", ResourceUtils.getString2(R.string.share_center));
    titlesByKey.put("mine_tab_feedback", ResourceUtils.getString2(R.string.feedback_center));
    titlesByKey.put("mine_tab_customer_service", ResourceUtils.getString2(R.string.customer_service));
    titlesByKey.put("mine_tab_chain_list", ResourceUtils.getString2(R.string.chain_list));
    titlesByKey.put("mine_tab_contact_list", ResourceUtils.getString2(R.string.contact_list));
    titlesByKey.put("mine_tab_rss", ResourceUtils.getString2(R.string.rss));
    titlesByKey.put("mine_tab_principle", ResourceUtils.getString2(R.string.ido_principle));
    titlesByKey.put("mine_tab_settings", ResourceUtils.getString2(R.string.settings));
  }
}
