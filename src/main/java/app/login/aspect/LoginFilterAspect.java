/*
 * AspectJ around advice that guards methods annotated with LoginFilter. The original call runs
 * only when the assistant stored in LoginHolder reports a logged-in user. Otherwise the call is
 * skipped and, by the annotation's userDefine value, the login page opens or a toast is shown.
 * aspectOf returns the one instance built in the static block.
 */
package app.login.aspect;

import android.content.Context;
import android.widget.Toast;

import app.navigation.AppRouter;
import app.mine.LoginChecker;

import com.selvotra.common.component.login.assistant.annotation.LoginFilter;
import com.selvotra.common.component.login.assistant.execption.AnnotationException;
import com.selvotra.common.component.login.assistant.execption.NoInitException;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

import java.lang.reflect.Method;

@Aspect
public class LoginFilterAspect {

    public static LoginFilterAspect INSTANCE;
    /**
     * Keeps any failure from the static block so aspectOf can report it as the cause.
     */
    public static Throwable initError;

    static {
        try {
            INSTANCE = new LoginFilterAspect();
        } catch (Throwable trowable) {
            initError = trowable;
        }
    }

    public static LoginFilterAspect aspectOf() {
        if (INSTANCE == null) {//检测AOP是否初始化
            // Reached only when creating the instance failed; the stored error travels along as
            // the cause.
            throw new NoAspectBoundException("com.selvotra.common.component.login.assistant.core.LoginFilterAspect", initError);
        }
        return INSTANCE;
    }

    @Around("execution(@com.selvotra.common.component.login.assistant.annotation.LoginFilter * *(..))")
    public void aroundLoginFilter(org.aspectj.lang.ProceedingJoinPoint joinPoint) throws Throwable {
        LoginHolder assistant = LoginHolder.getInstance();
        // The assistant must be stored in LoginHolder before any annotated method runs, and it
        // must also implement LoginChecker, because it is cast to that type below.
        LoginMarker   loginMarker = assistant.assistant;
        if (loginMarker == null) {
            throw new NoInitException("LoginSDK 没有初始化！");
        }

        //得到访问的方法信息
        org.aspectj.lang.Signature sig = joinPoint.getSignature();
        if (!(sig instanceof org.aspectj.lang.reflect.MethodSignature)) {
            throw new AnnotationException("LoginFilter 注解只能用于方法上");
        }
        org.aspectj.lang.reflect.MethodSignature signature = (org.aspectj.lang.reflect.MethodSignature) sig;
        //得到方法
        Method method = signature.getMethod();
        //得到方法的注解信息
        LoginFilter loginFilter = method.getAnnotation(LoginFilter.class);
        if (loginFilter == null) {//只有带 LoginFilter注解的才继续
            // Returning here skips proceed, so the annotated method body does not run.
            return;
        }


        // The Application kept in LoginHolder serves as the context for the login check and for
        // the toasts.
        Context context = LoginHolder.getInstance().application;
        if (((LoginChecker) loginMarker).isLogin(context)) {
            //说明登录过了执行
            joinPoint.proceed();
        } else {
            // A value of 0 opens the login page, 1 shows a hint toast, and any other value shows a
            // failure toast; in each case the original method is not run.
            int handleType = loginFilter.userDefine();
            switch (handleType) {
                default:
                    Toast.makeText(context, "执行失败，因为您还没有登录！", Toast.LENGTH_SHORT).show();
                    break;
                case 0:
                    AppRouter.getInstance().openLoginOnce();
                    break;
                case 1:
                    Toast.makeText(context, "您还没有登录，请登陆后执行", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    }
}
