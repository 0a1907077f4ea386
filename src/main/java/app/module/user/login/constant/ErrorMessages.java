/*
 * Holds a static map from integer result codes to localized messages. The static block registers
 * code 200 for success and code 301 for an invalid parameter. The message texts come from the
 * CommonErrors constants, which are resolved from string resources when that nested class first
 * loads.
 */
package app.module.user.login.constant;

import com.blankj.utilcode.util.LogUtils;
import com.selvotra.user.module.R;

import app.util2.ResourceUtils;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {

    /**
     * Public and mutable, so other code can add entries; a put with an existing key replaces its
     * message.
     */
    public static Map<Integer, String> messages = new HashMap<>();

    static {
        LogUtils.e();
        messages.put(200, CommonErrors.success);
        messages.put(301, CommonErrors.invalidParameter);
    }

    public static class CommonErrors {
        public static final String success                      = ResourceUtils.getString2(R.string.common_success);
        public static final String invalidParameter             = ResourceUtils.getString2(R.string.im_error_invalid_parameter);
    }
}
