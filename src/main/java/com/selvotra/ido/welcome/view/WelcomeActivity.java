/*
 * Launch screen that chooses between the one-time guide and the normal flow. onCreate reads
 * is_first_open from welcome_prefs before the base onCreate runs, opening /welcome/guide on a
 * first launch. initView calls loadData, which finds a Context, reads the @CheckPermission list,
 * starts PermissionActivity and parks a callback holding the pending join point in
 * PermissionConfig. Routing to the main screen goes through goToMain, which hands a MainRouteTask
 * closure to LoginFilterAspect; onEvent triggers it after a login, or via a 500 ms delay when the
 * user backs out of login.
 */
package com.selvotra.ido.welcome.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sxu.permission.CheckPermission;
import com.sxu.permission.PermissionActivity;
import com.selvotra.common.component.login.assistant.annotation.LoginFilter;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.ido.welcome.model.WelcomeModel;
import com.selvotra.ido.welcome.presenter.WelcomePresenter;
import com.selvotra.utils.LogUtils;

import app.event.TargetInfo;
import app.login.aspect.LoginFilterAspect;
import app.navigation.AppRouter;
import app.permission.AspectHelper;
import app.permission.PermissionCallbackImpl;
import app.permission.PermissionConfig;
import app.util2.PrefsHelper;
import app.rxutil.RxUtils;
import app.welcome.task.HomeRouteTask;
import app.welcome.task.LoginRedirectTask;
import app.welcome.task.WelcomeDelayTask;
import app.welcome.task.MainRouteTask;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动画面页
 */
@Route(path = "/welcome/root")
public class WelcomeActivity extends BaseActivity<WelcomePresenter,WelcomeModel> implements BaseView {
  public static final String simpleName = WelcomeActivity.class.getSimpleName();

  /**
   * Method-execution descriptions for loadData, goToHome and goToMain, built once in the static
   * block and reused for each call's join point.
   */
  public static final JoinPoint.StaticPart loadDataJoinPoint;
  public static final JoinPoint.StaticPart goToHomeJoinPoint;
  public static final JoinPoint.StaticPart goToMainJoinPoint;

  static {
    Factory factory = new Factory("WelcomeActivity.java", WelcomeActivity.class);
    // Each signature records the method name, the declaring class, the parameter type and name,
    // and a void return.
    loadDataJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "loadData", "com.selvotra.ido.welcome.view.WelcomeActivity", "", "", "", "void"), 86);
    goToHomeJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "goToHome", "com.selvotra.ido.welcome.view.WelcomeActivity", "boolean", "newLogin", "", "void"),
        111);
    goToMainJoinPoint = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "goToMain", "com.selvotra.ido.welcome.view.WelcomeActivity", "boolean", "newLogin", "", "void"),
        119);
  }

  /** 进入欢迎引导页 */
  private void goToWelcomeGuide() {
    PrefsHelper prefsHelper = PrefsHelper.getInstance(getApplicationContext());
    prefsHelper.prefsName = "welcome_prefs";
    // A missing key defaults to TRUE, so a fresh install counts as a first open until the guide
    // writes false.
    boolean isFirstOpen = (Boolean) prefsHelper.get("is_first_open", Boolean.TRUE);
    if (isFirstOpen) {
      // 只会出现一次：APP安装后第一次打开时
      Objects.requireNonNull(AppRouter.getInstance());
      ARouter.getInstance().build("/welcome/guide").navigation();
    }
    // The inherited shouldFinish flag is assigned before super.onCreate and is true only when the
    // guide was just opened.
    shouldFinish = isFirstOpen;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    String message = "onCreate: ======= this=" + this;
    Object[] logArgs = {"99", Thread.currentThread().getId()};
    Objects.requireNonNull(LogUtils.config);
    LogUtils.print(Log.WARN, null, logArgs);

    // 进入欢迎引导页
    goToWelcomeGuide();

    // super.onCreate要放在引导页判断之后
    super.onCreate(savedInstanceState);

    // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's decor areas, such as behind
    // the status bar.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  }

  @Override
  public int getLayoutId() {
    return 2131427421;
  }

  @Override
  public void initView() {
    LogUtils.d("initData 00");
    loadData();
  }

  @Override
  public void initData() {
    LogUtils.d("initView 00");
  }

  /**
   * 加载数据前先检查所需权限
   */
  @CheckPermission(permissions = {Manifest.permission.INTERNET,
      Manifest.permission.ACCESS_NETWORK_STATE,
      Manifest.permission.ACCESS_WIFI_STATE,
      Manifest.permission.VIBRATE
  })
  private void loadData() {
    // The join point carries no arguments; this is both the executing object and the target.
    JoinPoint joinPoint = Factory.makeJP(loadDataJoinPoint, this, this);
    AspectHelper aspect = AspectHelper.INSTANCE;
    // Fails fast when the permission aspect singleton was never created, passing on its recorded
    // init error.
    if (aspect == null) {
      throw new NoAspectBoundException("com.sxu.permission.PermissionAspect", AspectHelper.initError);
    }
    Object[] closureArgs = new Object[2];
    int i = 0;
    closureArgs[0] = this;
    closureArgs[1] = joinPoint;
    // The work is packed into a WelcomeDelayTask closure over this and the join point; the
    // resulting proceeding join point, not a direct call, is what the permission callback
    // receives.
    ProceedingJoinPoint proceedingJoinPoint = new WelcomeDelayTask(closureArgs).linkClosureAndJoinPoint(69648);
    // 先从当前对象取Context，取不到再从参数中查找
    Context context = AspectHelper.findContext(aspect, proceedingJoinPoint.getThis());
    if (context == null) {
      Object[] args = proceedingJoinPoint.getArgs();
      if (args == null || args.length == 0) {
        return;
      }
      int length = args.length;
      // i was set to 0 before the closure was built; the loop stops at the first argument that
      // yields a Context.
      for (; i < length; i++) {
        context = AspectHelper.findContext(aspect, args[i]);
        if (context != null) {
          break;
        }
      }
      // With no Context found, loadData returns without requesting any permission.
      if (context == null) {
        return;
      }
    }
    MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
    Method method;
    if (signature != null) {
      method = signature.getMethod();
    } else {
      method = null;
    }
    // A null signature or method leaves no annotation to read, so no permission request is made.
    if (method != null) {
      CheckPermission annotation = method.getAnnotation(CheckPermission.class);
      if (annotation != null) {
        String[] permissions = annotation.permissions();
        String permissionDesc = annotation.permissionDesc();
        String settingDesc = annotation.settingDesc();
        PermissionCallbackImpl callback = new PermissionCallbackImpl(aspect, proceedingJoinPoint, context, annotation);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permission_desc", permissionDesc);
        intent.putExtra("setting_desc", settingDesc);
        intent.putExtra("permissions", permissions);
        // FLAG_ACTIVITY_NEW_TASK lets the start work even when the Context found is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PermissionConfig config = PermissionConfig.Holder.INSTANCE;
        Objects.requireNonNull(config);
        // Stored before startActivity so the callback is in place when PermissionActivity starts;
        // as a SoftReference, the config alone does not keep the callback, join point and activity
        // reachable.
        config.callbackRef = new SoftReference<>(callback);
        context.startActivity(intent);
      }
    }
  }

  /**
   * Static bridge that lets code outside this class reach the private goToMain with the flag
   * unchanged.
   */
  public static void invokeGoToMain(WelcomeActivity activity, boolean isInitSucAtStart) {
    activity.goToMain(isInitSucAtStart);
  }

  @LoginFilter
  private void goToMain(final boolean isInitSucAtStart) {
    try {
      JoinPoint.StaticPart staticPart = goToMainJoinPoint;
      Boolean boxedFlag = new Boolean(isInitSucAtStart);
      JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, boxedFlag);
      LoginFilterAspect aspect = LoginFilterAspect.aspectOf();
      Object[] closureArgs = {this, new Boolean(isInitSucAtStart), joinPoint};
      // goToMain does no routing itself: a MainRouteTask closure over this, the flag and the join
      // point goes to the around advice LoginFilterAspect.aroundLoginFilter.
      aspect.aroundLoginFilter(new MainRouteTask(closureArgs).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      // Whatever the advice throws, checked or not, is rethrown unchanged through sneakyThrow, so
      // goToMain needs no throws clause and onEvent can call it.
      throw sneakyThrow(throwable);
    }
  }

  @LoginFilter
  private void goToHome(boolean isInitSucAtStart) throws Throwable {
    JoinPoint.StaticPart staticPart = goToHomeJoinPoint;
    Boolean boxedFlag = new Boolean(isInitSucAtStart);
    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, boxedFlag);
    LoginFilterAspect aspect = LoginFilterAspect.aspectOf();
    Object[] closureArgs = {this, new Boolean(isInitSucAtStart), joinPoint};
    // Same wrapping as goToMain but with a HomeRouteTask closure; throwables propagate through the
    // declared throws Throwable instead.
    aspect.aroundLoginFilter(new HomeRouteTask(closureArgs).linkClosureAndJoinPoint(69648));
  }

  /** 延时500毫秒 */
  public final void goToMainAfterDelay() {
    // LoginRedirectTask wraps this activity and RxUtils.runDelayed runs it after 500 ms.
    RxUtils.runDelayed(new LoginRedirectTask(this), 500L, TimeUnit.MILLISECONDS);
  }

  /**
   * 结束页面
   */
  @Override
  public void finish() {
    super.finish();
    // 去除切换动画
    overridePendingTransition(0, 0);
  }

  /**
   * 事件订阅处理
   *
   * @param info 消息实体
   */
  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(TargetInfo info) {
    // Only TARGET_COMMON events are handled; other targets and any other type are ignored.
    if (info.target == CommonEvent.TARGET_COMMON) {
      switch (info.type) {
        case CommonEvent.TYPE_COMMON_LOGIN_STATE_CHANGE:
          // Boolean.parseBoolean is true only for the text "true" in any letter case, so null or
          // other data leaves the screen in place.
          if (Boolean.parseBoolean(info.data)) {
            goToMain(true);
          }
          break;
        case CommonEvent.TYPE_COMMON_BACK_FROM_LOGIN_ACTIVITY_WITHOUT_LOGIN:
          // Backing out of the login screen without logging in still moves on, after the 500 ms
          // delay.
          goToMainAfterDelay();
          break;
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Throws NullPointerException at start if the base class has not provided presenter and model.
    Objects.requireNonNull(presenter);
    Objects.requireNonNull(model);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /** 以非受检方式重新抛出异常 */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked at run time, so the original throwable, checked or not, is thrown
    // as is; the RuntimeException return type only lets callers write throw sneakyThrow(...), and
    // the method never returns normally.
    throw (T) thrown;
  }
}
