package app.download.state;

import android.content.BroadcastReceiver;

import AlriLia.Placeholder.Placeholder.Placeholder.Placeholder.Placeholder.ad.AdManager;

/** The receiver of app installs (the ads' install receiver), which DownloadManager2 registers once. */
public class ReceiverHolder {
    public static volatile ReceiverHolder instance;
    public final BroadcastReceiver receiver = new AdManager();
}
