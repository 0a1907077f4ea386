package com.selvotra.ido;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the app under Robolectric from its launcher, as a person would, against the
 * backend stand-in, prints each screen's view tree and writes target/start/NN-Screen.png. It goes on to later
 * screens by the steps given in -Dsteps (separated by ';'): {@code tap:<view id name or text>},
 * {@code swipe:<pager id name>} (to its next page),
 * {@code type:<view id name>=<text>}, {@code sms:<view id name>=<phone>} (types the code the SMS brought),
 * {@code done:<view id name>} (the keyboard's action key), {@code row:<list id name>=<position>[/<icon id name>]}
 * (a list's row, or an icon in it), {@code word:<text>} / {@code hold:<text>} (a finger on, or held on, a
 * word inside a text), {@code back}, {@code wait:<ms>}. After each step it prints the latest
 * toast, when a new one showed.
 * Run: {@code mvn -q test -Dtest=AppStart -Dsteps="tap:btn_next;..."}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

  private final AppDriver driver = new AppDriver();
  private int shot;
  private Toast toast;

  @Before
  public void startBackend() throws Exception {
    driver.startBackend();
  }

  @After
  public void stop() {
    driver.close();
  }

  @Test
  public void start() throws Exception {
    driver.launch();
    show();
    String steps = System.getProperty("steps", "");
    for (String step : steps.split(";")) {
      if (step.isBlank()) continue;
      System.out.println("== step: " + step);
      driver.step(step.trim());
      show();
    }
  }

  private void show() throws Exception {
    if (ShadowToast.getLatestToast() != toast) {
      toast = ShadowToast.getLatestToast();
      System.out.println("toast: " + AppDriver.toast());
    }
    Activity activity = driver.current();
    if (activity == null) {
      System.out.println("(no screen: the app has finished)");
      return;
    }
    View root = activity.getWindow().getDecorView();
    System.out.println("screen: " + activity.getClass().getName());
    System.out.print(AppDriver.dump(root));
    if (AppDriver.dialog() != null) {
      System.out.println("dialog: " + AppDriver.dialog().getClass().getName());
      System.out.print(AppDriver.dump(AppDriver.dialog().getWindow().getDecorView()));
    }
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    File out = new File(String.format("target/start/%02d-%s.png", shot++, activity.getClass().getSimpleName()));
    out.getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("screenshot: " + out.getPath());
  }
}
