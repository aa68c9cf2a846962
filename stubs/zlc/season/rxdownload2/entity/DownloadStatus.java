// Stand-in for the unserved library zlc.season.rxdownload2: how much of a download is done.
package zlc.season.rxdownload2.entity;

public class DownloadStatus {
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /** Percent done, 0 to 100. */
    public double getPercentNumber() {
        return totalSize <= 0 ? 0 : downloadSize * 100.0 / totalSize;
    }
}
