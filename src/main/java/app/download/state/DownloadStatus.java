/*
 * Holds one package's download state as a status code, a progress value and an enabled flag;
 * DownloadReceiver sets status 1 on start, 2 on pause, 3 on progress and 5 on cancel.
 */
package app.download.state;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DownloadStatus {
    public int status;
    public int progress;
    public boolean enabled = true;

    public DownloadStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    @Override
    public String toString() {
        return HexDecryptUtils.decrypt(new byte[]{}, 158) + progress +
                HexDecryptUtils.decrypt(new byte[]{}, 10) + enabled +
                Base64DecryptUtils.decrypt(new byte[]{}, 126) + status +
                '}';
    }
}
