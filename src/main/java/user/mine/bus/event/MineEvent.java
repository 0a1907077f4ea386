/*
 * An empty subclass of TargetInfo; it is the event type MineClickListener fills in and posts on
 * the EventBus.
 */
package user.mine.bus.event;

import app.event.TargetInfo;

public class MineEvent extends TargetInfo {
    }
