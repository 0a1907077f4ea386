package com.selvotra.data.center.config.model.event;

import com.selvotra.common.mvx.event.Event;

public class AppConfigEvent extends Event {
}
