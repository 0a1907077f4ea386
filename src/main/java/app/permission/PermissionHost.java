package app.permission;

/**
 * 权限异常检测处理实现
 */
public class PermissionHost implements PermissionDelegate {
}
