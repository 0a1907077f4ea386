package com.selvotra.ido;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import backend.Backend;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app as a person would: starts it from its launcher, follows every screen the app itself opens,
 * taps views, types text and goes back. Used by the start command (AppStart) and by the job tests.
 */
public class AppDriver implements AutoCloseable {

  private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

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

  /** The screen on top, or null when every screen has finished. */
  public Activity current() {
    return screens.isEmpty() ? null : screens.peek().get();
  }

  /** Runs one step: tap:ID_OR_TEXT, type:ID=TEXT, sms:ID=PHONE (types the code the SMS brought), back, wait:MS. */
  public void step(String step) throws Exception {
    if (step.equals("back")) {
      current().onBackPressed();
    } else if (step.startsWith("tap:")) {
      View v = find(step.substring(4));
      if (v == null) throw new IllegalArgumentException("no view " + step.substring(4) + " on " + current());
      v.performClick();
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
      long ms = Long.parseLong(step.substring(5));
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
      Thread.sleep(ms);
    } else {
      throw new IllegalArgumentException("unknown step " + step);
    }
    settle();
  }

  /**
   * Lets queued work run (the main looper, and for a moment the app's background threads and timers, which run
   * in real time), opens the screens the app started and drops the ones that finished.
   */
  public void settle() throws Exception {
    for (int round = 0, quiet = 0; round < 100 && quiet < 4; round++) {
      shadowOf(Looper.getMainLooper()).idle();
      boolean changed = false;
      while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
        screens.pop().pause().stop().destroy();
        if (!screens.isEmpty()) screens.peek().restart().resume();
        changed = true;
      }
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null) {
        open(next);
        changed = true;
      }
      if (changed) {
        quiet = 0;
      } else {
        quiet++;
        Thread.sleep(50);
      }
    }
  }

  @SuppressWarnings("unchecked")
  private void open(Intent intent) throws Exception {
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    if (!screens.isEmpty()) screens.peek().pause().stop();
    screens.push(Robolectric.buildActivity(cls, intent).setup());
  }

  /** A view by id name, or else by its text: in the dialog on top if one shows, else on the current screen. */
  public View find(String idOrText) {
    Resources res = current().getResources();
    int id = res.getIdentifier(idOrText, "id", current().getPackageName());
    Dialog dialog = ShadowDialog.getLatestDialog();
    for (View root : dialog != null && dialog.isShowing()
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

  @Override
  public void close() {
    while (!screens.isEmpty()) {
      try {
        screens.pop().pause().stop().destroy();
      } catch (RuntimeException ignored) {
        // a screen that fails while closing does not hide the test's own result
      }
    }
  }
}
