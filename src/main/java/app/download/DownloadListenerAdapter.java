package app.download;

import c.e.a.l;

/**
 * Bound to one manager, which creates it once and keeps it as downloadListener.
 */
public class DownloadListenerAdapter extends l {

    public final DownloadTaskManager owner;

    public DownloadListenerAdapter(DownloadTaskManager owner) {
        this.owner = owner;
    }
}
