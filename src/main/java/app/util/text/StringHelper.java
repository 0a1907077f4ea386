/*
 * Static helpers with no fields: many build a string from a prefix and one or more values using +
 * or a StringBuilder, some append to a builder the caller owns and return a snapshot of it, and
 * some pass a built message on to a logging call. The rest set up views, write preferences, delete
 * a cache file, copy Realm vertex fields, or fill maps, lists and sets. Each call depends only on
 * its arguments and on the singletons it reaches, such as FileCache, CacheManager, TreeCache and
 * AppUtils.imageLoader. Many of the methods near the end only forward to earlier ones under
 * another name. Methods that take a StringBuilder change that builder, so two calls on one builder
 * place their output one after the other.
 */
package app.util.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.JsonReader;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.helper.Logger;
import cn.jpush.android.r.b;

import com.huawei.hms.support.log.HMSLog;
import com.meizu.cloud.pushinternal.DebugLogger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;
import com.selvotra.mind.module.main.follow.model.entity.MainFollowItem;
import com.selvotra.mind.module.main.message.model.entity.MainMessageItem;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.settings.view.SettingsActivity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;
import com.tencent.bugly.proguard.k_2;
import com.vivo.push.util.p_2;

import app.avatar.AvatarHelper;
import app.cache.disk.CacheManager;
import app.cache.disk.FileCache;
import io.realm.Realm;
import io.realm.RealmList;
import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import app.tree.cache.TreeCache;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.view.click.OneLineClickListener;

import app.util.AppUtils;
import result.wrapper.ResultWrapper;
import security.hash.HashProvider;
import app.util.stream.ListStream;
import version.info.VersionInfo;

import io.realm.RealmQuery;
import io.realm.internal.OsList;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.conscrypt.OpenSSLProvider;

public class StringHelper {
    /**
     * Writes l into the row at index j of osList, then returns i + i2, which does not depend on
     * the write; the int sum wraps on overflow.
     */
    public static int setRowAndSum (Long l, OsList osList, long j, int i, int i2) {
        // l is unboxed before the call, so a null l throws and nothing is written to the row.
        osList.setRow(j, l.longValue());
        return i + i2;
    }

    public static CacheManager deleteByKey (String str) {
        // Deletes the cache file that the FileCache singleton's disk cache maps to str, and
        // ignores the boolean from delete(). It then returns the CacheManager singleton, which is
        // a different object from the one that was changed.
        FileCache fileCache = FileCache.getInstance();
        fileCache.diskCache.cache.fileFor(str).delete();
        return CacheManager.getInstance();
    }

    /**
     * A null Integer or a null item appears as "null" in the result, because string concatenation
     * turns null into that text. For example, ("#", 3, ": ", item) gives "#3: " followed by
     * item.toString().
     */
    public static String concatFollowItem (String str, Integer t, String str2, MainFollowItem mainFollowItem) {
        String str3 = str + t + str2 + mainFollowItem;
        return str3;
    }

    public static String concatMessageItem (String str, Integer t, String str2, MainMessageItem mainMessageItem) {
        String str3 = str + t + str2 + mainMessageItem;
        return str3;
    }

    /**
     * Appends the exception message to the caller's builder, so sb keeps that text afterwards, and
     * then passes str and the full builder text to p_2.a. A null message adds the four characters
     * "null".
     */
    public static void logVivoError (Exception e, StringBuilder sb, String str) {
        sb.append(e.getMessage());
        p_2.a(str, sb.toString());
    }

    /**
     * Other helpers forward here, namely concat, concatWithObject and concatVertex, so any change
     * here reaches all of them.
     */
    public static String concatObject (String str, Object obj) {
        String str2 = str + obj;
        return str2;
    }

    public static void concatCharSequence (String str, CharSequence seq) {
        // The concatenated value is not used.
        String str2 = str + seq;
    }

    public static void concatErrorInfo (String str, ErrorInfo errorInfo) {
        // The concatenated value is not used.
        String str2 = str + errorInfo;
    }

    /**
     * If every argument is null, the result is "nullnullnullnull", not null.
     */
    public static String concatFourStrings (String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    public static String concatList (String str, List list) {
        String str2 = str + list;
        return str2;
    }

    public static void logConcatList (String str, List list) {
        // The concatenated value is not used.
        String str2 = str + list;
    }

    public static String concatBoolean (String str, boolean z) {
        String str2 = str + z;
        return str2;
    }

    public static String concatStringInt (String str, int i) {
        String str2 = str + i;
        return str2;
    }

    /**
     * The int is turned into decimal text in place, so ("page ", 2, "/") gives "page 2/".
     */
    public static String concatStringIntString (String str, int i, String str2) {
        String s = str + i + str2;
        return s;
    }

    /**
     * Works left to right, so ("a", 1, "b", 2) gives "a1b2", with no spaces and no adding of the
     * two ints.
     */
    public static String concatStringIntStringInt (String str, int i, String str2, int i2) {
        String s = str + i + str2 + i2;
        return s;
    }

    public static String concatStringLong (String str, long l) {
        String s = str + l;
        return s;
    }

    public static String concatUri (String str, Uri uri) {
        String s = str + uri;
        return s;
    }

    public static String concatFragment (String str, Fragment fragment, String str2) {
        String s = str + fragment + str2;
        return s;
    }

    public static String concatPureVertex (String str, PureVertexEntity pureVertexEntity) {
        String s = str + pureVertexEntity;
        return s;
    }

    public static String concatVertexWrapper (String str, VertexWrapperEntity vertexWrapperEntity) {
        String s = str + vertexWrapperEntity;
        return s;
    }

    /**
     * Copies only id and owner, from the first entity to the second. The second entity's other
     * fields stay as they were, and the first entity is not changed.
     */
    public static void copyVertexFields (RealmVertexEntity realmVertexEntity, RealmVertexEntity realmVertexEntity2) {
        realmVertexEntity2.realmSet$id(realmVertexEntity.realmGet$id());
        realmVertexEntity2.realmSet$owner(realmVertexEntity.realmGet$owner());
    }

    public static String concatClassName (String str, Class cls) {
        String name2 = str + cls;
        return name2;
    }

    public static String concatEdgeItem (String str, Integer t, String str2, EvtaTiaDisplayItem evtaTiaDisplayItem) {
        String s = str + t + str2 + evtaTiaDisplayItem;
        return s;
    }

    /**
     * Stores i, autoboxed to Integer, under str in arrayMap, replacing any earlier value for that
     * key. It returns i2 + i3, which has nothing to do with the put.
     */
    public static int putAndSum (int i, ArrayMap arrayMap, String str, int i2, int i3) {
        arrayMap.put(str, i);
        return i2 + i3;
    }

    /**
     * Joins the two strings first, so println receives a single line, for example ("x=", "5")
     * prints "x=5".
     */
    public static void printConcat (String str, String str2, PrintStream printStream) {
        printStream.println(str + str2);
    }

    /**
     * The StringBuilder(String) constructor throws NullPointerException on a null str, while a
     * null str2 or str3 is appended as "null".
     */
    public static String buildThreeStrings (String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2).append(str3);
        return sb.toString();
    }

    /**
     * Returns the builder without calling toString, so the caller can keep appending; ("w", 3,
     * "h", 4, "") holds "w3h4".
     */
    public static StringBuilder buildMixedString (String str, int i, String str2, int i2, String str3) {
        StringBuilder sb = new StringBuilder().append(str).append(i).append(str2).append(i2).append(str3);
        return sb;
    }

    public static StringBuilder buildListStrings (String str, List list, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder().append(str).append(list).append(str2).append(str3).append(str4);
        return sb;
    }

    public static StringBuilder buildStringLongString (String str, long l, String str2) {
        StringBuilder sb = new StringBuilder().append(str).append(l).append(str2);
        return sb;
    }

    /**
     * Differs from buildThreeStrings in that a null str is appended as "null" here and does not
     * throw, because the builder is created empty first.
     */
    public static StringBuilder buildThreeStringBuilder (String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder().append(str).append(str2).append(str3);
        return sb;
    }

    public static StringBuilder buildFiveStrings (String str, String str2, String str3, String str4, String str5) {
        StringBuilder sb = new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
        return sb;
    }

    public static StringBuilder buildStringIntString (String str, int i, String str2) {
        StringBuilder sb = new StringBuilder().append(str).append(i).append(str2);
        return sb;
    }

    public static StringBuilder buildStringEntity (String str, AddressBookEntity entity, String str2) {
        StringBuilder sb = new StringBuilder().append(str).append(entity).append(str2);
        return sb;
    }

    public static StringBuilder newStringBuilderOf (String str) {
        StringBuilder sb = new StringBuilder().append(str);
        return sb;
    }

    /**
     * Returns a StringBuffer, whose methods are synchronized, rather than the StringBuilder the
     * other helpers return.
     */
    public static StringBuffer newStringBufferOf (String str) {
        StringBuffer sb = new StringBuffer().append(str);
        return sb;
    }

    public static StringBuilder newBuilderPair (String str, String str2) {
        StringBuilder sb = new StringBuilder().append(str).append(str2);
        return sb;
    }

    public static StringBuilder newBuilderBoolean (String str, boolean z) {
        // Because the constructor takes str, a null str throws; the other forms here start with an
        // empty builder and append "null" instead.
        StringBuilder sb = new StringBuilder(str).append(z);
        return sb;
    }

    public static StringBuilder newBuilderWithString (String str, String str2) {
        StringBuilder sb = new StringBuilder(str).append(str2);
        return sb;
    }

    public static StringBuilder newBuilderThree (String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str).append(str2).append(str3);
        return sb;
    }

    /**
     * Puts two key/value pairs on the provider, str to str2 and then str3 to str4, and returns a
     * new, empty builder that is unrelated to those entries. A repeated key replaces the value
     * stored before.
     */
    public static StringBuilder putTwoAndNewBuilder (OpenSSLProvider openSSLProvider, String str, String str2, String str3, String str4) {
        openSSLProvider.put(str, str2);
        openSSLProvider.put(str3, str4);
        StringBuilder sb = new StringBuilder();
        return sb;
    }

    public static String concatThreeStrings (String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concatStrings (String str, String str2) {
        return str + str2;
    }

    /**
     * Works left to right as string joins, so ("a", "b", "c", 7) gives "abc7".
     */
    public static String concatStringsWithInt (String str, String str2, String str3, int i) {
        return str + str2 + str3 + i;
    }

    /**
     * Appends to the caller's builder and returns a snapshot of all its contents, so earlier
     * content is included: with sb "n=", 4 and ';' the result is "n=4;" and sb keeps that text.
     */
    public static String appendIntChar (StringBuilder sb, int i, char c) {
        sb.append(i).append(c);
        return sb.toString();
    }

    public static String appendIntString (StringBuilder sb, int i, String str) {
        sb.append(i).append(str);
        return sb.toString();
    }

    /**
     * The void forms leave their output only in sb, and the caller has to call toString itself.
     */
    public static void appendIntCharStringVoid (StringBuilder sb, int i, char c, String str) {
        sb.append(i).append(c).append(str);
    }

    public static String appendStringChar (StringBuilder sb, String str, char c) {
        sb.append(str).append(c);
        return sb.toString();
    }

    public static String appendStringTwoChars (StringBuilder sb, String str, char c, char c2) {
        sb.append(str).append(c).append(c2);
        return sb.toString();
    }

    public static void appendStringCharStringVoid (StringBuilder sb, String str, char c, String str2) {
        sb.append(str).append(c).append(str2);
    }

    public static String appendTwoStrings (StringBuilder sb, String str, String str2) {
        sb.append(str).append(str2);
        return sb.toString();
    }

    public static void appendThreeStringsVoid (StringBuilder sb, String str, String str2, String str3) {
        sb.append(str).append(str2).append(str3);
    }

    public static String appendTwoStringsChar (StringBuilder sb, String str, String str2, char c) {
        sb.append(str).append(str2).append(c);
        return sb.toString();
    }

    public static void appendFourStringsVoid (StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str).append(str2).append(str3).append(str4);
    }

    public static String appendThreeStrings (StringBuilder sb, String str, String str2, String str3) {
        sb.append(str).append(str2).append(str3);
        return sb.toString();
    }

    /**
     * The value stored under str3 is the whole builder, including anything the caller appended
     * before, followed by str and str2.
     */
    public static void putProviderEntry (StringBuilder sb, String str, String str2, OpenSSLProvider openSSLProvider, String str3) {
        sb.append(str).append(str2);
        openSSLProvider.put(str3, sb.toString());
    }

    public static String appendListStringChar (StringBuilder sb, List list, String str, char c) {
        sb.append(list).append(str).append(c);
        return sb.toString();
    }

    public static String appendBooleanStringChar (StringBuilder sb, boolean z, String str, char c) {
        sb.append(z).append(str).append(c);
        return sb.toString();
    }

    /**
     * Throwable.getMessage can return null, and StringBuilder then appends "null".
     */
    public static String appendExceptionMessage (Exception e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static String appendErrorMessage (Throwable e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    /**
     * Appends the text of resource id i looked up through ResourceUtils.getString, not the number
     * i itself.
     */
    public static String appendFormattedInt (int i, StringBuilder sb) {
        sb.append(ResourceUtils.getString(i));
        return sb.toString();
    }

    public static String appendHashOf (HashProvider hashProvider, StringBuilder sb) {
        sb.append(hashProvider.getHash());
        return sb.toString();
    }

    /**
     * i + i2 is added as an int before it is appended, so 2 and 3 add "5", not "23", and the sum
     * wraps on overflow. The separator str and the text from versionInfo.describe() follow.
     */
    public static String appendSumAndVersion (int i, int i2, StringBuilder sb, String str, VersionInfo versionInfo) {
        sb.append(i + i2);
        sb.append(str);
        sb.append(versionInfo.describe());
        return sb.toString();
    }

    /**
     * Example: f=10, f1=4, f2=0.5 and f3=1 give (10-4)*0.5+1 = 4.0.
     */
    public static float multiplyDifferenceAndAdd (float f, float f1, float f2, float f3) {
        return (f - f1) * f2 + f3;
    }

    /**
     * Example: f=10, f1=4, f2=2 and f3=1 give 6/2+1 = 4.0. Float division by zero does not throw:
     * f2=0 gives an infinity, or NaN when f equals f1.
     */
    public static float divideDifferenceAndAdd (float f, float f1, float f2, float f3) {
        return (f - f1) / f2 + f3;
    }

    /**
     * j must be an earlier System.nanoTime reading. Long division throws ArithmeticException when
     * j2 is 0. Example: 3,000,000 ns elapsed with j2 = 1,000,000 gives 3.
     */
    public static void computeElapsedRatio (long j, long j2) {
        // The computed value is not used.
        long nanoTime = System.nanoTime() - j;
        long j3 = nanoTime / j2;
    }

    public static void printElapsedStack (long j, long j2, long j3, Throwable th) {
        // Long division, so j3 = 0 throws ArithmeticException before the stack trace is printed.
        // For example, (5000 - 1000) / 1000 = 4 is computed but not used. printStackTrace writes
        // to System.err.
        long j4 = (j - j2) / j3;
        th.printStackTrace();
    }

    public static boolean loadImageIntoView (String str, String str2, int i, int i2, ImageView imageView, String str3) {
        // Builds the avatar from str, str2, i and i2, and shows it. The boolean returned is only
        // whatever StringUtils.isBlank reports for str3, unrelated to the image.
        imageView.setImageDrawable(AvatarHelper.createTintedAvatar(str, str2, i, i2));
        return StringUtils.isBlank(str3);
    }

    public static void loadCircleImage (Context context, Uri uri, ImageView imageView) {
        // The loader chain is bound to context, loads uri, crops it to a circle and then puts the
        // result into imageView.
        AppUtils.imageLoader.with(context).load(uri).circleCrop().into(imageView);
    }

    public static void saveStringPreference (SharedPreferences sharedPreferences, String str, String str2) {
        // apply() changes the in-memory preferences at once and writes to disk in the background,
        // without reporting whether the write succeeded.
        sharedPreferences.edit().putString(str, str2).apply();
    }

    public static boolean isEmptyAfterReplace (String str, String str2, String str3) {
        // Trims first and only then replaces every literal match of str2 with str3, so spaces the
        // replacement exposes stay in the text. For example, ("  - ", "-", "") trims to "-",
        // becomes "" and returns true, but (" x y ", "x", "") gives " y" and returns false. A null
        // str throws NullPointerException.
        boolean isEmpty = TextUtils.isEmpty(str.trim().replace(str2, str3));
        return isEmpty;
    }

    public static float setTextAndMeasure (TextView textView, String str, String str2) {
        // The view shows str, but the width returned is for str2, measured in pixels with the
        // view's current paint and text size.
        textView.setText(str);
        return textView.getPaint().measureText(str2);
    }

    public static void applyStyleToViews (int i, ImageView imageView, TextView textView, int i2, Button button, boolean z) {
        // i is a color resource, turned into a tint for the image, and i2 is a string resource id
        // passed to the setText(int) overload. Whether the button is visible follows z through
        // ViewHelper.setVisible.
        imageView.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(i)));
        textView.setText(i2);
        ViewHelper.setVisible(button, z);
    }

    public static void setClickListenerForLayout (AwesomeOneLineView oneLineView, int i, SettingsActivity activity, ConstraintLayout layout) {
        // setOnClickListener keeps a single listener, so any listener already set on layout is
        // replaced.
        layout.setOnClickListener(new OneLineClickListener(oneLineView, i, activity));
    }

    public static SmartRefreshLayout configureRefreshLayout (SmartRefreshLayout smartRefreshLayout, boolean z, boolean z2, boolean z3, boolean z4) {
        // The four flags are set in this order, and the value returned by the last setter is
        // passed back for further chaining.
        return smartRefreshLayout.setDisableContentWhenRefresh(z).setDisableContentWhenLoading(z2).setEnableAutoLoadMore(z3).setEnableLoadMore(z4);
    }

    public static IllegalArgumentException skipAndCreateException (JsonReader jsonReader, String str) throws IOException {
        // Moves the reader past the current value and then returns the exception without throwing
        // it, so the caller must throw it. If skipValue throws IOException, no exception object is
        // created.
        jsonReader.skipValue();
        return new IllegalArgumentException(str);
    }

    public static EmptyShareModel logAndCreateRequest (int i, String str, Object[] objArr) {
        // Logs first, then returns a new, empty model every time; no state is shared between
        // calls.
        LogUtils.log(i, str, objArr);
        return new EmptyShareModel();
    }

    public static CommonResponse logAndCreateResponse (int i, String str, Object[] objArr) {
        LogUtils.log(i, str, objArr);
        return new CommonResponse();
    }

    public static k_2.a createBuglyBuilder (k_2 source) {
        // The object returned is the same one that was handed to source.a, so anything that call
        // set on it is kept.
        k_2.a builder = new k_2.a();
        source.a(builder);
        return builder;
    }

    public static RealmQuery createRealmQuery (Realm taskRunner, Realm taskRunner2, Class cls) {
        // The first Realm argument is not used; the query runs only on taskRunner2 for class cls.
        return taskRunner2.where(cls);
    }

    public static void addHeaderItem (String str, RealmList valueList) {
        // Each call appends a new StringValueEntity wrapping str. A list allows duplicates, so
        // adding the same string twice gives two entries.
        valueList.add(new StringValueEntity(str));
    }

    public static ListStream createListWrapper (List list, List list2) {
        // list is only checked for null and throws NullPointerException if it is; the stream wraps
        // list2.
        Objects.requireNonNull(list);
        return new ListStream<>(list2);
    }

    public static ResultWrapper addAndCreateCopy (ArrayList arrayList, ResultWrapper wrapper, ResultWrapper wrapper2) {
        // Two different wrappers are involved: wrapper is added to the list, while the returned
        // object is a new ResultWrapper made from wrapper2.
        arrayList.add(wrapper);
        return new ResultWrapper(wrapper2);
    }

    public static Iterator clearAndIterate (List list, String str, String str2) {
        // Empties the caller's list first, then loads the tree for key str and reads visible names
        // for key str2, both through the same TreeCache singleton, and returns an iterator over
        // those names. str and str2 need not be equal.
        list.clear();
        TreeCache.getInstance().loadTree(str);
        return TreeCache.getInstance().getVisibleNames(str2).iterator();
    }

    public static ArrayList putAndCreateList (int i, HashMap hashMap, ArrayList arrayList, int i2, String str) {
        // Maps key i to arrayList, replacing any earlier list for i, and returns a new list
        // holding only str. A negative i2 makes the ArrayList constructor throw
        // IllegalArgumentException.
        hashMap.put(Integer.valueOf(i), arrayList);
        ArrayList arrayList2 = new ArrayList(i2);
        arrayList2.add(str);
        return arrayList2;
    }

    public static Object getFromEnd (List list, int i) {
        // i counts back from the end, so i=1 gives the last element; with size 5 and i=2, index 3
        // is read. An i of 0 or greater than the size throws IndexOutOfBoundsException.
        return list.get(list.size() - i);
    }

    public static ArrayList addAndPutNewList (ArrayList arrayList, String str, int i, HashMap hashMap, ArrayList arrayList2, int i2) {
        // arrayList receives str, but the list stored under i is arrayList2, and the empty list
        // returned is a third one. The caller has to keep track of which list is which.
        arrayList.add(str);
        hashMap.put(Integer.valueOf(i), arrayList2);
        ArrayList arrayList3 = new ArrayList(i2);
        return arrayList3;
    }

    public static HashMap putAndNewMap (Map map, String str, HashMap hashMap) {
        // Stores hashMap under str, replacing any earlier entry, and returns a new empty map for
        // the caller to fill next.
        map.put(str, hashMap);
        HashMap hashMap2 = new HashMap();
        return hashMap2;
    }

    public static void logDebugAn (String str, Throwable th, String str2) {
        StringBuilder sb = new StringBuilder();
        // The text is str followed by th.toString(), which is the throwable's class name plus its
        // message, and str2 is passed as the first argument to cn.jiguang.an.a.d.
        cn.jiguang.an.a.d(str2, sb.append(str).append(th).toString());
    }

    public static void logDebugAnMessage (Throwable th, StringBuilder sb, String str) {
        // Unlike logDebugAn, only th.getMessage() is added, and it is appended to the caller's
        // builder, which keeps the text.
        cn.jiguang.an.a.d(str, sb.append(th.getMessage()).toString());
    }

    public static void logDebugBd (String str, Throwable th, String str2) {
        StringBuilder sb = new StringBuilder();
        // Builds the same kind of text as logDebugAn but passes it, with str2 first, to
        // cn.jiguang.bd.d_2.g.
        cn.jiguang.bd.d_2.g(str2, sb.append(str).append(th).toString());
    }

    public static void logDebugBdMessage (Throwable th, StringBuilder sb, String str) {
        cn.jiguang.bd.d_2.g(str, sb.append(th.getMessage()).toString());
    }

    public static void logDebuggerError (Exception e, StringBuilder sb, String str) {
        sb.append(e.getMessage());
        // Passes str as the first argument and the whole builder text, ending in the message, as
        // the second to DebugLogger.e.
        DebugLogger.e(str, sb.toString());
    }

    public static String appendExceptionLabel (RecyclerView recyclerView, StringBuilder sb) {
        // The parts are joined with + before a single append, and each object is shown through its
        // toString. A missing adapter or layout manager therefore appears as "null", for example "
        // <view>, adapter:null, layout:null, context:<ctx>".
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter()
                + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    public static void logHmsError (Exception e, StringBuilder sb, String str) {
        sb.append(e.getMessage());
        // Same order as logDebuggerError: the message is appended to sb, and then str and the
        // builder text go to HMSLog.e.
        HMSLog.e(str, sb.toString());
    }

    public static void logHmsInfo (String str, int i, String str2) {
        StringBuilder sb = new StringBuilder();
        // The message is str followed by i in decimal, for example ("code=", 7) gives "code=7",
        // and str2 is passed first.
        HMSLog.i(str2, sb.append(str).append(i).toString());
    }

    public static void addAllToSet (HashSet hashSet, String str, String str2, String str3, String str4) {
        // The set keeps one copy of each value, so the set grows by between zero and four entries;
        // equal strings count once.
        hashSet.add(str);
        hashSet.add(str2);
        hashSet.add(str3);
        hashSet.add(str4);
    }

    public static void logWarnLogger (String str, Throwable th, String str2) {
        StringBuilder sb = new StringBuilder();
        // The message is str followed by th.toString(), and str2 is passed first to Logger.w.
        Logger.w(str2, sb.append(str).append(th).toString());
    }

    public static void logWarnLoggerMessage (Throwable th, StringBuilder sb, String str) {
        Logger.w(str, sb.append(th.getMessage()).toString());
    }

    public static void logWarnDouble (String str, Throwable th, String str2) {
        StringBuilder sb = new StringBuilder();
        // Builds the same text as logWarnLogger but passes it to Logger.ww.
        Logger.ww(str2, sb.append(str).append(th).toString());
    }

    public static void logWarnDoubleMessage (Throwable th, StringBuilder sb, String str) {
        Logger.ww(str, sb.append(th.getMessage()).toString());
    }

    public static void logWarnJpushMessage (Throwable th, StringBuilder sb, String str) {
        // The caller's builder keeps the appended message; str and the builder text are then
        // passed to b.f.
        sb.append(th.getMessage());
        b.f(str, sb.toString());
    }

    public static void logSecureError (Exception e, StringBuilder sb, String str) {
        // The caller's builder keeps the appended message; str and the builder text are then
        // passed to the b.b of the encrypt utils package.
        sb.append(e.getMessage());
        com.huawei.secure.android.common.encrypt.utils.b.b(str, sb.toString());
    }

    public static String concat (String str, Object obj) {
        return concatObject(str, obj);
    }

    public static String concatWithObject (String str, Object obj) {
        return concatObject(str, obj);
    }

    public static String concatVertex (String str, Object obj) {
        return concatObject(str, obj);
    }

    public static void concatText (String str, CharSequence seq) {
        // The result of concatCharSequence is discarded, so this call has no effect other than
        // building the string.
        concatCharSequence(str, seq);
    }

    public static void concatWithText (String str, CharSequence seq) {
        concatCharSequence(str, seq);
    }

    public static void logFailure (String str, ErrorInfo errorInfo) {
        // Calls concatErrorInfo, which returns nothing, so no value comes back to the caller.
        concatErrorInfo(str, errorInfo);
    }

    public static void logConcat (String str, ErrorInfo errorInfo) {
        concatErrorInfo(str, errorInfo);
    }

    /**
     * The one-argument overload starts an empty builder, so a null str is appended as "null" and
     * does not throw.
     */
    public static StringBuilder newBuilder (String str) {
        return newStringBuilderOf(str);
    }

    public static StringBuilder newBuilder (String str, String str2) {
        return newBuilderPair(str, str2);
    }

    public static StringBuilder builderOf (String str) {
        return newStringBuilderOf(str);
    }

    public static StringBuilder startBuilder (String str, Object obj, String str2) {
        // Starts with new StringBuilder(str), so a null str throws NullPointerException; obj is
        // appended through String.valueOf, which turns null into "null".
        return new StringBuilder(str).append(obj).append(str2);
    }

    public static StringBuilder startBuilder (String str, Object obj, String str2, Object obj2, String str3) {
        return new StringBuilder(str).append(obj).append(str2).append(obj2).append(str3);
    }

    public static StringBuilder concatToBuilder (String str, List list, String str2, String str3, String str4) {
        return buildListStrings(str, list, str2, str3, str4);
    }

    public static String appendAndBuild (StringBuilder sb, String str, String str2) {
        // The caller's builder is changed as well as copied, so calling it twice with "a" and "b"
        // leaves "abab" in sb.
        return appendTwoStrings(sb, str, str2);
    }

    public static String appendToString (StringBuilder sb, String str, String str2) {
        return appendTwoStrings(sb, str, str2);
    }

    public static String concatToString (StringBuilder sb, String str, String str2) {
        return appendTwoStrings(sb, str, str2);
    }

    public static String appendException (Throwable e, StringBuilder sb) {
        return appendErrorMessage(e, sb);
    }

    /**
     * The string of resId followed by str.
     */
    public static String appendResource (int resId, String str) {
        // A null str is added as the text "null", because string concatenation converts it.
        return ResourceUtils.getString(resId) + str;
    }

    public static boolean isEmptyList (java.util.Collection list) {
        // Null counts as empty, so callers can pass a collection that may not exist yet.
        return list == null || list.isEmpty();
    }

    public static boolean isNonEmpty (java.util.Collection list) {
        // Returns false for null as well as for an empty collection.
        return !isEmptyList(list);
    }

    public static boolean isNotEmpty (java.util.Collection list) {
        return !isEmptyList(list);
    }

    public static void elapsedSince (long j, long j2) {
        // Forwards the arguments unchanged, so j2 = 0 throws ArithmeticException here too.
        computeElapsedRatio(j, j2);
    }

    public static void elapsedSeconds (long j, long j2) {
        computeElapsedRatio(j, j2);
    }

    public static void printElapsed (long j, long j2) {
        computeElapsedRatio(j, j2);
    }

    public static void logElapsedError (long j, long j2, long j3, Throwable th) {
        // Forwards to printElapsedStack, so j3 = 0 throws before the stack trace is printed.
        printElapsedStack(j, j2, j3, th);
    }

    public static void printElapsedStacked (long j, long j2, long j3, Throwable th) {
        printElapsedStack(j, j2, j3, th);
    }

    public static float subtractDivideAdd (float f, float f1, float f2, float f3) {
        // Same formula as divideDifferenceAndAdd: (f - f1) / f2 + f3.
        return divideDifferenceAndAdd(f, f1, f2, f3);
    }

    public static void bindEmptyView (int i, ImageView imageView, TextView textView, int i2, Button button, boolean z) {
        // Same argument order as applyStyleToViews: the color resource comes first and the string
        // resource fourth.
        applyStyleToViews(i, imageView, textView, i2, button, z);
    }

    public static ListStream streamOf (List list, List list2) {
        // Throws NullPointerException when list is null, even though only list2 is wrapped.
        return createListWrapper(list, list2);
    }

    public static void addChildValue (String str, RealmList valueList) {
        addHeaderItem(str, valueList);
    }

    public static void copyVertexKey (RealmVertexEntity realmVertexEntity, RealmVertexEntity realmVertexEntity2) {
        // Copies id and owner from the first entity to the second, through copyVertexFields.
        copyVertexFields(realmVertexEntity, realmVertexEntity2);
    }

    public static void copyVertexKeys (RealmVertexEntity realmVertexEntity, RealmVertexEntity realmVertexEntity2) {
        copyVertexFields(realmVertexEntity, realmVertexEntity2);
    }

    public static float divideAndOffset (float f, float f1, float f2, float f3) {
        // Gives the same result as subtractDivideAdd; for example (9, 3, 3, 0) gives 2.0.
        return divideDifferenceAndAdd(f, f1, f2, f3);
    }
}
