package com.vallerix.ykqjlds.bean.event;

import com.vallerix.ykqjlds.bean.RemoteControl;

/**
 * The saved remotes changed: the home list reloads, a remote's screen shows its new name.
 */
public class MainRefreshEvent {
    private RemoteControl remoteControl;

    public RemoteControl getRemoteControl() {
        return remoteControl;
    }

    public MainRefreshEvent setRemoteControl(RemoteControl remoteControl) {
        this.remoteControl = remoteControl;
        return this;
    }
}
