/*
 * Background thread started from AirConditionerFragment.onResume; it passes the fragment's
 * CommandHandler and command 0 to ApiCaller.sendCommand, and the handler's case 0 loads the
 * remote.
 */
package app.ui.control;

import app.common.ApiCaller;

public class RemoteLoadThread extends Thread {
    public final AirConditionerFragment fragment;

    public RemoteLoadThread(AirConditionerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ApiCaller.sendCommand(fragment.handler, 0);
    }
}
