/*
 * Background thread that, once started, passes ControlFragment's controlHandler and command 0 to
 * ApiCaller.sendCommand.
 */
package app.ui.control;

import app.common.ApiCaller;

public class ControlLoadThread extends Thread {
    public final ControlFragment fragment;

    public ControlLoadThread(ControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ApiCaller.sendCommand(fragment.controlHandler, 0);
    }
}
