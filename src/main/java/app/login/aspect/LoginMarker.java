package app.login.aspect;

/**
 * 描述：标记接口
 * </p>
 */

public interface LoginMarker {
}
