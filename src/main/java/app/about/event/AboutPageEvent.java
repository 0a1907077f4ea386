package app.about.event;

import app.event.TargetInfo;

/**
 * AboutActivity页面事件
 */
public class AboutPageEvent extends TargetInfo {
}
