package app.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.animation.CycleInterpolator;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.selvotra.common.mvx.utils.DateFormatUtils;
import com.selvotra.data.center.UrlHelper;
import com.selvotra.ido.BuildConfig;
import com.selvotra.sdk.util.TokenUtil;
import com.selvotra.utils.AwesomeUtils;

import app.util2.DateUtils;
import app.util2.KeyboardUtils;
import app.validation.Validatable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

/**
 * App-wide helpers: empty checks, dp conversion, screen size, keyboard, Glide, URLs, tokens, time
 * labels and fragment back handling. The static fields (INSTANCE, Companion, Common ...) and the
 * nested CollectionUtils all reach these same static methods.
 */
public class AppUtils extends app.util2.CollectionUtils {

    public static final AppUtils INSTANCE = new AppUtils();
    public static final AppUtils Companion = INSTANCE;
    public static final AppUtils instance = INSTANCE;
    public static final AppUtils Common = INSTANCE;
    public static final AppUtils Tools = INSTANCE;
    public static final AppUtils Helper = INSTANCE;
    public static final AppUtils Lists = INSTANCE;
    public static final AppUtils Urls = INSTANCE;
    public static final AppUtils Api = INSTANCE;
    public static final AppUtils Display = INSTANCE;
    public static final AppUtils DisplayUtils = INSTANCE;
    public static final AppUtils collections = INSTANCE;
    public static final AppUtils collectionUtils = INSTANCE;
    public static final AppUtils loader = INSTANCE;
    public static final AppUtils imageLoader = INSTANCE;

    /**
     * The same helpers under the name CollectionUtils.
     */
    public static class CollectionUtils extends AppUtils {
    }

    // ---- empty checks

    /**
     * True when there is a current selection (a non-null item) to show.
     */
    public static boolean shouldUpdateSelection(Object currentItem) {
        return currentItem != null;
    }

    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }

    public static boolean isMapNotEmpty(Object obj) {
        return isNotEmpty(obj);
    }

    public static boolean isMapEmpty(Object obj) {
        return isEmpty(obj);
    }

    public static boolean isNotNull(Object obj) {
        return isNotEmpty(obj);
    }

    public static boolean isNotNullOrEmpty(Object obj) {
        return isNotEmpty(obj);
    }

    public static boolean isNotEmptyList(Object obj) {
        return isNotEmpty(obj);
    }

    public static boolean hasEntries(Object obj) {
        return isNotEmpty(obj);
    }

    public static boolean hasElements(Object obj) {
        return isNotEmpty(obj);
    }

    /**
     * True for an object that passes its own check ({@link Validatable}).
     */
    public static boolean isValid(Object obj) {
        return obj instanceof Validatable && ((Validatable) obj).isValid();
    }

    /**
     * The text of a list: its items in order, or "null".
     */
    public static String toDebugString(Collection<?> list) {
        return String.valueOf(list);
    }

    public static String formatList(Collection<?> list) {
        return toDebugString(list);
    }

    // ---- sizes

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getTopOffset(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getNavBarHeight(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * value in the given TypedValue unit (0 px, 1 dp, 2 sp ...) as whole pixels.
     */
    public static int applyDimension(Context context, float value, int unit) {
        return (int) TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    public static int toPixels(Context context, float value, int unit) {
        return applyDimension(context, value, unit);
    }

    /**
     * The margin in pixels for marginDp; the color stays with the caller.
     */
    public static int resolveColor(Context context, int marginDp, int color) {
        return dp2px(context, marginDp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * "sys_miui" on Xiaomi, "sys_flyme" on Meizu, else "sys_other".
     */
    public static String getSystemType() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains("xiaomi")) {
            return "sys_miui";
        }
        if (manufacturer.contains("meizu")) {
            return "sys_flyme";
        }
        return "sys_other";
    }

    // ---- keyboard and views

    public static void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    public static void hideSoftInput(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    public static void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(view);
    }

    public static void showSoftKeyboard() {
        KeyboardUtils.toggleSoftInput();
    }

    public static void clearFocus(View view) {
        view.clearFocus();
        KeyboardUtils.hideKeyboard(view);
    }

    /**
     * Shakes the view sideways a few times, as for a rejected input.
     */
    public static void shakeView(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setInterpolator(new CycleInterpolator(5));
        animation.setDuration(500);
        view.startAnimation(animation);
    }

    /**
     * Lets the indicator follow the pager's scrolling and selection.
     */
    public static void bindViewPager(final com.selvotra.awesome.view.widget.magicindicator.MagicIndicator magicIndicator,
                                     androidx.viewpager.widget.ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    // ---- Glide

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager glideWith(Context context) {
        return Glide.with(context);
    }

    public static RequestManager glideWith(Fragment fragment) {
        return Glide.with(fragment);
    }

    public static RequestManager getGlideRequestManager(Context context) {
        return Glide.with(context);
    }

    public static RequestManager getGlideRequestManager(Fragment fragment) {
        return Glide.with(fragment);
    }

    // ---- URLs and keys

    public static String buildUrl(String path) {
        return UrlHelper.getUrl(path);
    }

    public static String buildApiUrl(String path) {
        return UrlHelper.getUrl(path);
    }

    public static String apiUrl(String path) {
        return UrlHelper.getUrl(path);
    }

    public static String toFullUrl(String path) {
        return UrlHelper.getUrl(path);
    }

    public static String resolveTopic(String path) {
        return UrlHelper.getUrl(path);
    }

    public static String buildPath(String path, boolean isGetVersion) {
        return UrlHelper.getUrl(path, isGetVersion);
    }

    public static String withPort(String host, int port) {
        return UrlHelper.getBaseUrl(host, port);
    }

    public static String joinPath(String host, String path) {
        return UrlHelper.getApkDynamicUrl(host, path);
    }

    public static String buildAccountKey(String areaCode, String mobileNumOrMail) {
        return joinKey(areaCode, mobileNumOrMail);
    }

    public static String buildMobileKey(String areaCode, String mobileNum) {
        return joinKey(areaCode, mobileNum);
    }

    public static String buildCacheKey(String areaCode, String mobileNum) {
        return joinKey(areaCode, mobileNum);
    }

    public static String createToken(String accessKeyId, String secretKey) {
        return TokenUtil.getToken(accessKeyId, secretKey);
    }

    public static String generateToken(String accessKeyId, String secretKey) {
        return TokenUtil.getToken(accessKeyId, secretKey);
    }

    public static String buildToken(String accessKeyId, String secretKey) {
        return TokenUtil.getToken(accessKeyId, secretKey);
    }

    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    // ---- time labels

    public static String formatTime(long timestamp) {
        return DateFormatUtils.getDateString(timestamp);
    }

    public static String formatDateTime(long timestamp) {
        return DateFormatUtils.getDateString(timestamp);
    }

    public static String formatUpdateTime(long timestamp) {
        return DateFormatUtils.getDateString(timestamp);
    }

    public static String formatForwardTime(long timestamp, boolean includeSeconds) {
        return includeSeconds ? DateFormatUtils.getDateStringIncludeSec(timestamp) : DateFormatUtils.getDateString(timestamp);
    }

    public static String formatTimeDesc(long timestamp) {
        return DateUtils.millis2String(timestamp, "yyyy-MM-dd HH:mm");
    }

    // ---- edges and contacts

    /**
     * The edge type the edge commands carry: "1" for note children, "0" for children.
     */
    public static String getSortType(boolean aboutNote) {
        return aboutNote ? "1" : "0";
    }

    /**
     * The name shown for a contact: its name, or its remark when the name is blank.
     */
    public static String getDisplayName(com.selvotra.data.center.address.book.model.entity.AddressBookEntity entity) {
        return com.selvotra.data.center.address.book.utils.AddressBookEntityHelper.getAddressBookName(entity);
    }

    /**
     * The name a contact's avatar and title show; the same as getDisplayName.
     */
    public static String getAvatarName(com.selvotra.data.center.address.book.model.entity.AddressBookEntity entity) {
        return getDisplayName(entity);
    }

    /**
     * The plain background of a contact's avatar: the contact's color, or the default green when
     * it has none.
     */
    public static android.graphics.drawable.Drawable getAvatarDrawable(com.selvotra.data.center.address.book.model.entity.AddressBookEntity entity) {
        int color = !app.util2.StringUtils.isBlank(entity.color) ? android.graphics.Color.parseColor(entity.color)
                : app.util2.ResourceUtils.getColor(com.selvotra.common.mvx.R.color.common_color_tint_green_lv2);
        return new android.graphics.drawable.ColorDrawable(color);
    }

    // ---- alarm

    /**
     * When the repeating alarm last fired, in epoch milliseconds.
     */
    public static long lastAlarmTime;

    public static void setLastAlarmTime(long time) {
        lastAlarmTime = time;
    }

    // ---- fragments and MVP

    public static boolean isFragmentInvalid(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.isDetached() || fragment.getActivity() == null;
    }

    public static boolean isFragmentUnavailable(Fragment fragment) {
        return isFragmentInvalid(fragment);
    }

    public static void popFragment(Fragment fragment) {
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            manager.popBackStack();
        }
    }

    /**
     * Offers the back press to the visible fragments, last added first (a {@link Validatable}
     * fragment consumes it by returning true), then pops the back stack. True when it was used.
     */
    public static boolean handleBackPressed(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible() && fragment.getUserVisibleHint()
                    && fragment instanceof Validatable && ((Validatable) fragment).isValid()) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * A new instance of the index-th type argument that the class of obj (or the nearest generic
     * superclass) gives, e.g. the presenter of BaseActivity&lt;P, M&gt;; null when it has none.
     */
    public static Object getTypeArgumentInstance(Object obj, int index) {
        Class<?> clazz = obj.getClass();
        while (clazz != null) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (index < args.length && args[index] instanceof Class) {
                    try {
                        return ((Class<?>) args[index]).newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    // ---- keys

    /**
     * Reads a PEM private key: PKCS#8 ("BEGIN PRIVATE KEY") or PKCS#1 RSA ("BEGIN RSA PRIVATE KEY").
     * Encrypted keys are not supported; the password is not used.
     */
    public static java.security.PrivateKey readPrivateKey(java.io.DataInputStream in, String password)
            throws java.io.IOException, java.security.GeneralSecurityException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        String pem = new String(out.toByteArray(), java.nio.charset.StandardCharsets.US_ASCII);
        boolean pkcs1 = pem.contains("BEGIN RSA PRIVATE KEY");
        String body = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] der = android.util.Base64.decode(body, android.util.Base64.DEFAULT);
        java.security.KeyFactory factory = java.security.KeyFactory.getInstance("RSA");
        if (!pkcs1) {
            return factory.generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(der));
        }
        // RSAPrivateKey ::= SEQUENCE { version, n, e, d, p, q, dp, dq, qInv }
        int[] pos = {0};
        app.security.DerElement sequence = readDer(der, pos);
        if (sequence.tagNumber != 0x10) {
            throw new java.io.IOException("Invalid DER: not a sequence");
        }
        byte[] content = sequence.content;
        int[] at = {0};
        java.math.BigInteger[] values = new java.math.BigInteger[9];
        for (int k = 0; k < values.length; k++) {
            values[k] = readDer(content, at).toBigInteger();
        }
        return factory.generatePrivate(new java.security.spec.RSAPrivateCrtKeySpec(
                values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8]));
    }

    /**
     * One DER element (tag, definite length, content) read from data at pos[0]; pos[0] moves past it.
     */
    private static app.security.DerElement readDer(byte[] data, int[] pos) throws java.io.IOException {
        if (pos[0] + 2 > data.length) {
            throw new java.io.IOException("Invalid DER: truncated");
        }
        int tag = data[pos[0]++] & 0xff;
        int length = data[pos[0]++] & 0xff;
        if ((length & 0x80) != 0) {
            int count = length & 0x7f;
            length = 0;
            for (int k = 0; k < count; k++) {
                length = (length << 8) | (data[pos[0]++] & 0xff);
            }
        }
        if (pos[0] + length > data.length) {
            throw new java.io.IOException("Invalid DER: length past the end");
        }
        byte[] content = java.util.Arrays.copyOfRange(data, pos[0], pos[0] + length);
        pos[0] += length;
        return new app.security.DerElement(tag, length, content);
    }
}
