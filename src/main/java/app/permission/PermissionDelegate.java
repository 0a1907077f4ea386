package app.permission;

/**
 * 权限异常检测处理实现
 */
public interface PermissionDelegate {

}
