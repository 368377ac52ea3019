package remote.local;

/**
 * Receiver of a candidate IR binary: DownloadTask hands the stream to the callback owner.
 */
public interface BinaryLoadCallback {
}
