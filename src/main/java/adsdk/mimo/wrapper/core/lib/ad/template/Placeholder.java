package adsdk.mimo.wrapper.core.lib.ad.template;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// 按 id 缓存位图和激励视频回调
public class Placeholder {
    public static Placeholder dialog;
    public List<Placeholder.CacheEntry> application = new ArrayList<>();
    public HashMap<Long, RewardVideoAd.RewardVideoInteractionListener> readXmlTag = new HashMap<>();

    public static Placeholder getInstance() {
        if (dialog == null) {
            synchronized(Placeholder.class) {
                dialog = new Placeholder();
            }
        }

        return dialog;
    }

    public void removeListener(long id) {
        this.readXmlTag.remove(id);
    }

    public final void removeCacheEntry(long id) {
        int index = this.indexOfId(id);
        if (index >= 0) {
            this.application.remove(index);
        }

    }

    public Bitmap getBitmap(long id) {
        int index = this.indexOfId(id);
        return index < 0 ? null : this.application.get(index).bitmap;
    }

    public void putBitmap(long id, Bitmap bitmap) {
        this.removeCacheEntry(id);
        this.application.add(new Placeholder.CacheEntry(id, bitmap));
        // 超过上限时丢弃最早的 10 条
        if (this.application.size() >= 20) {
            this.application = new ArrayList<>(this.application.subList(10, this.application.size()));
        }

    }

    public void putListener(long id, RewardVideoAd.RewardVideoInteractionListener listener) {
        this.readXmlTag.put(id, listener);
    }

    public final int indexOfId(long id) {
        for(int i = 0; i < this.application.size(); ++i) {
            Placeholder.CacheEntry entry = this.application.get(i);
            if (entry != null && entry.id == id) {
                return i;
            }
        }

        return -1;
    }

    public RewardVideoAd.RewardVideoInteractionListener getListener(long id) {
        return this.readXmlTag.get(id);
    }

    public class CacheEntry {
        public long id;
        public Bitmap bitmap;

        public CacheEntry(long id, Bitmap bitmap) {
            this.id = id;
            this.bitmap = bitmap;
        }
    }
}
