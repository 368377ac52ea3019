/*
 * Receives the loaded RemoteIndexItem candidates in one list.
 */
package remote.local;

import java.util.ArrayList;

import remote.local.model.RemoteIndexItem;

public interface IndexLoadCallback {
    void onIndexesLoaded(ArrayList<RemoteIndexItem> indexes);
}
