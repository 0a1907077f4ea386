package app.login.event;

import app.event.TargetInfo;

/**
 * Posted when an area code is picked; data holds the chosen item as JSON.
 */
public class AreaCodeSelectedEvent extends TargetInfo {
}
