package com.selvotra.ido;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import backend.Backend;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a person would: starts it from its launcher, follows every screen the app itself opens,
 * taps views, types text and goes back. Used by the start command (AppStart) and by the job tests.
 */
public class AppDriver implements AutoCloseable {

  private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

  /** Every screen opened since the driver started, in order. */
  public final List<Class<? extends Activity>> opened = new ArrayList<>();

  /** What the app asked other apps to open (intents naming no screen of this app), in order. */
  public final List<Intent> external = new ArrayList<>();

  /** The backend stand-in the host started before the app (HostApplication). */
  public Backend backend = HostApplication.backend;

  /** Kept for tests that ask for it: the host has already started the backend. */
  public void startBackend() {
    backend = HostApplication.backend;
  }

  /** Starts the manifest's launcher activity, then follows what it opens. */
  public Activity launch() throws Exception {
    String pkg = RuntimeEnvironment.getApplication().getPackageName();
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
    ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
    intent.setClassName(pkg, info.activityInfo.name);
    open(intent);
    settle();
    return current();
  }

  /**
   * Starts the app and signs in as a new person would: the guide, the privacy dialog, the login screen, the
   * mobile number and the code the SMS brought. Steps whose view does not show (a later start) are skipped.
   */
  public Activity signIn(String phone) throws Exception {
    launch();
    for (View v = find("vp_guide"); v instanceof ViewPager
        && ((ViewPager) v).getCurrentItem() < ((ViewPager) v).getAdapter().getCount() - 1; v = find("vp_guide")) {
      step("swipe:vp_guide");
    }
    for (String step : new String[] {"tap:guide_start", "tap:common_confirm",
        "tap:privacy_policy_check_icon", "tap:mobile_login_entrance"}) {
      if (find(step.substring(step.indexOf(':') + 1)) != null) step(step);
    }
    step("type:et_mobile_num=" + phone);
    step("tap:mobile_login_next");
    for (int i = 0; i < 100 && find("et_code") == null; i++) step("wait:100");
    step("sms:et_code=" + phone);
    return current();
  }

  /** The screen on top, or null when every screen has finished. */
  public Activity current() {
    return screens.isEmpty() ? null : screens.peek().get();
  }

  /**
   * Runs one step: tap:ID_OR_TEXT (the view, or its nearest clickable ancestor, else the clickable view
   * inside it, as a finger on it),
   * row:LIST_ID=POSITION or row:LIST_ID=POSITION/ICON_ID (a list's row, or an icon inside it), done:ID (the
   * keyboard's action key on a field: its own action, done when it names none), word:TEXT and hold:TEXT (a
   * finger on, or held on, a word inside a shown text, such as a note's name in a list), swipe:ID (a pager to
   * its next page), type:ID=TEXT, sms:ID=PHONE (types the code the SMS brought), back, wait:MS.
   */
  public void step(String step) throws Exception {
    if (step.equals("back")) {
      if (dialog() != null) dialog().onBackPressed(); else current().onBackPressed();
    } else if (step.startsWith("tap:")) {
      View v = find(step.substring(4));
      if (v == null) throw new IllegalArgumentException("no view " + step.substring(4) + " on " + current());
      View hit = v;
      while (!hit.isClickable() && hit.getParent() instanceof View) hit = (View) hit.getParent();
      if (!hit.isClickable()) hit = clickableInside(v); // a frame whose button is the view inside it
      if (hit != null && hit.isEnabled()) hit.performClick(); // a disabled view takes no touch
    } else if (step.startsWith("row:")) {
      String[] kv = step.substring(4).split("=", 2);
      String[] at = kv[1].split("/", 2);
      View v = row(kv[0], Integer.parseInt(at[0]));
      if (v != null && at.length > 1) {
        v = v.findViewById(current().getResources().getIdentifier(at[1], "id", current().getPackageName()));
      }
      if (v == null) throw new IllegalArgumentException("no " + step.substring(4) + " on " + current());
      v.performClick();
    } else if (step.startsWith("done:")) {
      View v = find(step.substring(5));
      if (!(v instanceof TextView)) throw new IllegalArgumentException("no text field " + step.substring(5));
      int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
      ((TextView) v).onEditorAction(action > EditorInfo.IME_ACTION_NONE ? action : EditorInfo.IME_ACTION_DONE);
    } else if (step.startsWith("word:") || step.startsWith("hold:")) {
      touchWord(step.substring(5), step.startsWith("hold:") ? ViewConfiguration.getLongPressTimeout() + 100 : 0);
    } else if (step.startsWith("swipe:")) {
      View v = find(step.substring(6));
      if (!(v instanceof ViewPager)) throw new IllegalArgumentException("no pager " + step.substring(6));
      ViewPager pager = (ViewPager) v;
      pager.setCurrentItem(pager.getCurrentItem() + 1);
    } else if (step.startsWith("type:")) {
      String[] kv = step.substring(5).split("=", 2);
      View v = find(kv[0]);
      if (!(v instanceof EditText)) throw new IllegalArgumentException("no text field " + kv[0]);
      ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
    } else if (step.startsWith("sms:")) {
      String[] kv = step.substring(4).split("=", 2);
      step("type:" + kv[0] + "=" + backend.lastCode(kv[1]));
      return;
    } else if (step.startsWith("wait:")) {
      for (long ms = Long.parseLong(step.substring(5)); ms > 0; ms -= STEP_MS) {
        Thread.sleep(Math.min(ms, STEP_MS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, STEP_MS)));
      }
    } else {
      throw new IllegalArgumentException("unknown step " + step);
    }
    settle();
  }

  /**
   * Lets queued work run, opens the screens the app started and drops the ones that finished. The app's
   * background threads, timers and HTTP calls run in real time while its main-thread delays (postDelayed,
   * debounces on the main scheduler) wait on the looper's clock, so the clock is moved on with real time.
   * It returns once nothing has changed for a while (QUIET_MS) with no HTTP call in flight.
   */
  public void settle() throws Exception {
    for (int round = 0, quiet = 0; round < 300 && quiet < QUIET_MS / STEP_MS; round++) {
      shadowOf(Looper.getMainLooper()).idle();
      boolean changed = dropFinished();
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && next.getComponent() == null) {
        external.add(next);
        changed = true;
      } else if (next != null) {
        open(next);
        changed = true;
      }
      if (changed || callsInFlight() > 0) {
        quiet = 0;
      } else {
        quiet++;
      }
      if (!changed) {
        Thread.sleep(STEP_MS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
      }
    }
  }

  /** Destroys the screens that finished, on top or below it, and brings back the one now on top. */
  private boolean dropFinished() {
    ActivityController<? extends Activity> top = screens.peek();
    boolean changed = false;
    for (Iterator<ActivityController<? extends Activity>> it = screens.iterator(); it.hasNext(); ) {
      ActivityController<? extends Activity> c = it.next();
      if (!c.get().isFinishing()) continue;
      it.remove();
      if (c == top) c.pause().stop();
      c.destroy();
      changed = true;
    }
    if (top != null && top.get().isFinishing() && !screens.isEmpty()) {
      giveResult(top.get(), screens.peek().get());
      screens.peek().restart().resume();
    }
    return changed;
  }

  /** Hands a finished screen's result to the screen below, as Android does when it was started for a result. */
  private static void giveResult(Activity finished, Activity below) {
    try {
      shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
          shadowOf(finished).getResultIntent());
    } catch (NullPointerException e) {
      if (e.getMessage() == null || !e.getMessage().startsWith("No intent matches")) throw e;
      // started without asking for a result
    }
  }

  private static final long STEP_MS = 50;
  private static final long QUIET_MS = 800;

  /** HTTP calls of the app's client (OkGo's) that have not answered yet. */
  private static int callsInFlight() {
    okhttp3.Dispatcher d = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
    return d.runningCallsCount() + d.queuedCallsCount();
  }

  /** A finger down on a word of the shown text that holds it, held for holdMs, and up. */
  private void touchWord(String word, long holdMs) {
    View root = current().getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 720, 1280);
    TextView text = textView(root, word, true);
    if (text == null) throw new IllegalArgumentException("no text " + word + " on " + current());
    android.text.Layout layout = text.getLayout();
    int offset = text.getText().toString().indexOf(word) + word.length() / 2;
    int line = layout.getLineForOffset(offset);
    float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft();
    float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
    long t = SystemClock.uptimeMillis();
    text.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
    text.dispatchTouchEvent(MotionEvent.obtain(t, t + holdMs, MotionEvent.ACTION_UP, x, y, 0));
  }

  /** The first clickable view inside v, or null. */
  private static View clickableInside(View v) {
    if (v.isClickable()) return v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      View found = clickableInside(((ViewGroup) v).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }

  /** The first text view (shown ones only, when asked) whose text holds the given text. */
  public static TextView textView(View v, String text, boolean shownOnly) {
    if (shownOnly && !v.isShown()) return null;
    if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        TextView found = textView(((ViewGroup) v).getChildAt(i), text, shownOnly);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The row at a position of a list (laid out first, in its own width when it has one), or null. */
  public View row(String listId, int position) {
    RecyclerView list = (RecyclerView) find(listId);
    int width = list.getWidth() > 0 ? list.getWidth() : 1080;
    list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
    list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    return holder == null ? null : holder.itemView;
  }

  /** The dialog showing on top, or null. */
  public static Dialog dialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  @SuppressWarnings("unchecked")
  private void open(Intent intent) throws Exception {
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    if (!screens.isEmpty()) screens.peek().pause().stop();
    opened.add(cls);
    screens.push(Robolectric.buildActivity(cls, intent).setup());
  }

  /** A view by id name, or else by its text: in the dialog on top if one shows, else on the current screen. */
  public View find(String idOrText) {
    if (current() == null) return null;
    Resources res = current().getResources();
    int id = res.getIdentifier(idOrText, "id", current().getPackageName());
    Dialog dialog = dialog();
    for (View root : dialog != null
        ? new View[] {dialog.getWindow().getDecorView(), current().getWindow().getDecorView()}
        : new View[] {current().getWindow().getDecorView()}) {
      View v = id != 0 ? root.findViewById(id) : null;
      if (v == null) v = findText(root, idOrText);
      if (v != null) return v;
    }
    return null;
  }

  private static View findText(View v, String text) {
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = findText(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** What the latest toast says (its text, or the texts of its own view), or null when none showed. */
  public static String toast() {
    Toast toast = ShadowToast.getLatestToast();
    if (toast == null) return null;
    String text = ShadowToast.getTextOfLatestToast();
    if (text != null && !text.isEmpty()) return text;
    StringBuilder sb = new StringBuilder();
    texts(toast.getView(), sb);
    return sb.toString().trim();
  }

  private static void texts(View v, StringBuilder sb) {
    if (v instanceof TextView) sb.append(((TextView) v).getText()).append(' ');
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
  }

  /** The view tree, one view a line: class, id name, text, bounds. */
  public static String dump(View root) {
    StringBuilder sb = new StringBuilder();
    dump(root, "", sb);
    return sb.toString();
  }

  private static void dump(View v, String indent, StringBuilder sb) {
    String id = "";
    if (v.getId() != View.NO_ID) {
      try {
        id = " @" + v.getResources().getResourceEntryName(v.getId());
      } catch (Resources.NotFoundException e) {
        id = " #" + Integer.toHexString(v.getId());
      }
    }
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    sb.append(indent).append(v.getClass().getSimpleName()).append(id).append(text)
        .append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
        .append(v.getWidth()).append('x').append(v.getHeight()).append(']')
        .append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)").append('\n');
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", sb);
    }
  }

  /** Ends every screen (the top one first), as when the person swipes the app away, and forgets pending starts. */
  @Override
  public void close() {
    for (boolean top = true; !screens.isEmpty(); top = false) {
      ActivityController<? extends Activity> c = screens.pop();
      try {
        if (top) c.pause().stop();
        c.destroy();
      } catch (RuntimeException ignored) {
        // a screen that fails while closing does not hide the test's own result
      }
    }
    while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
      // dropped: they were started by the screens just closed
    }
  }
}
