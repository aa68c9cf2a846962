package app.queue;

import download.DownloadConstants;

public interface Provider<T> {
    DownloadConstants open();
}
