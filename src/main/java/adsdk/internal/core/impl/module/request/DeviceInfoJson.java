/*
 * Runs ad load requests with at most ten in flight at once: addTask starts a request directly
 * while fewer than ten are running, and otherwise parks it in the pending queue. Each started
 * request runs on the shared executor and fetches a response through the client. A success is
 * parsed into ad info objects for the task's listener, and anything else is turned into an
 * AdError. When a task ends, onTaskFinished frees its slot and starts the oldest pending task,
 * under the same lock as addTask.
 */
package adsdk.internal.core.impl.module.request;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.mimo.wrapper.core.lib.utils.ThreadUtils;
import adsdk.internal.core.impl.module.common.SdkLog;
import sdk.ads.common.base.runtime.util.AppContext;
import adsdk.internal.core.impl.module.common.error.AdError;
import adsdk.internal.core.impl.module.request.model.AdRequestTask;
import adsdk.internal.core.impl.module.request.model.AdResponse;
import adsdk.internal.core.impl.module.request.network.NetworkResult;

public class DeviceInfoJson {
    // 任务队列
    public final Deque<AdRequestTask> adData = new ArrayDeque<>();

    // 正在执行的任务
    public final Deque<AdRequestTask> application = new ArrayDeque<>();
    

	/**
	 * Returns an empty list when the response is null or reports no ads. Otherwise each array
	 * entry is mapped to a BaseAdInfo and given the response-wide refresh settings.
	 */
	public final List<BaseAdInfo> adInfo(AdResponse iAdData) {
		List<BaseAdInfo> adInfos = new ArrayList<>();
		if (iAdData != null && iAdData.hasAds() ) {
			JSONArray adArray = iAdData.getAdArray();
			JSONObject admForRefresh = iAdData.getRefreshConfig();
			// An entry that is not a JSON object is logged and skipped, and the remaining entries
			// are still parsed.
			for (int i = 0; i < adArray.length(); i++) {
				try {
					JSONObject adItem = adArray.getJSONObject(i);
					BaseAdInfo baseAdInfo = GsonHolder.b().fromJson(adItem.toString(), BaseAdInfo.class);
					applyRefresh(admForRefresh, baseAdInfo);
					adInfos.add(baseAdInfo);
				} catch (JSONException e) {
                    SdkLog.error(Base64DecryptUtils.decrypt(new byte[]{}, 237),Base64DecryptUtils.decrypt(new byte[]{}, 224), e);
				}
			}
		}
		return adInfos;
	}

	/**
	 * Does nothing if either argument is null.
	 */
	public final void applyRefresh(JSONObject admForRefresh, BaseAdInfo baseAdInfo) {
		if (admForRefresh == null || baseAdInfo == null) {
			return;
		}
		try {
			// optLong and optInt return 0 for a missing key, so a config lacking either key still
			// overwrites that field with 0.
			long autoRefreshInt = admForRefresh.optLong(HexDecryptUtils.decrypt(new byte[]{}, 98));
			int loopLimit = admForRefresh.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 148));

			baseAdInfo.setRefreshInterval(autoRefreshInt);
			baseAdInfo.setCirculationMaxTime(loopLimit);
		} catch (Exception e) {
			SdkLog.error(Base64DecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 135), e);
		}
	}
	
    /**
     * These static helpers only forward to the instance methods, and the worker lambda calls them
     * with DeviceInfoJson.this.
     */
    public static String readXmlTag(DeviceInfoJson deviceInfoJson,
            String url, String name) {
        return deviceInfoJson.application(url, name);
    }

    public static List adInfo(DeviceInfoJson deviceInfoJson,
            AdResponse iAdData) {
        return deviceInfoJson.adInfo(iAdData);
    }
    public static void adBitmap(DeviceInfoJson deviceInfoJson,
            AdRequestTask holder) {
        deviceInfoJson.onTaskFinished(holder);
    }
    /**
     * Shares the instance lock with addTask, so the check of the running count and the change to
     * both queues cannot interleave.
     */
    public final synchronized void onTaskFinished(AdRequestTask holder) {
        // 1. 移除已完成任务
        application.remove(holder);

        // 2. 如果有下一个任务在等待，则立即处理
        if (adData.size() > 0) {
            // One finished task is swapped for one pending task, so the running count never climbs
            // above the limit of ten. For example, with 10 running and 3 pending, a finish leaves
            // 10 running and 2 pending.
            AdRequestTask gatherData = adData.poll();
            application.add(gatherData);
            scheduleTask(gatherData);
        }
    }
    

    /**
     * Builds the message for the server code 300255 case. A label of "0" or "1" wraps the position
     * id in one of two fixed text pairs, and any other label, null included, gets a single fixed
     * text.
     */
    public final String application(String name, String label) {
		if (TextUtils.equals(label, String.valueOf(0))) {
			return Base64DecryptUtils.decrypt(new byte[]{}, 59) + name + Base64DecryptUtils.decrypt(new byte[]{}, 239);
		}
		if (TextUtils.equals(label, String.valueOf(1))) {
			return Base64DecryptUtils.decrypt(new byte[]{}, 155) + name + Base64DecryptUtils.decrypt(new byte[]{}, 216);
		}
		return Base64DecryptUtils.decrypt(new byte[]{}, 132);
	}

	/**
	 * The listener is called on the executor thread, not on the caller's thread.
	 */
	public final void scheduleTask(AdRequestTask holder) {
        ThreadUtils.executor
                .execute(() -> {
					try {
					// 1. 拉取数据
					NetworkResult<AdResponse> adResponse = AdClient.getInstance().loadAds(AppContext.getContext(), holder);
					
                    // A successful status alone is not enough, because the parsed result must also
                    // report ads.
                    if (adResponse != null &&  adResponse.isSuccessful() && adResponse.getResult().hasAds()) {
						List<BaseAdInfo> adInfos = adInfo(DeviceInfoJson.this, adResponse.getResult());
						holder.listener.onLoaded(adInfos);
					} else {
                        AdError failed = new AdError();
                        String systemCode;
                        String adCode;

                        if (adResponse == null) {
                            systemCode = HexDecryptUtils.decrypt(new byte[]{}, 154);
                            adCode = HexDecryptUtils.decrypt(new byte[]{}, 216) + failed.getCode();
                        } else if(adResponse.getResult() == null || adResponse.getResult().getCode() == 0) {
                            failed.setCode(adResponse.getStatus().value());
                            systemCode = HexDecryptUtils.decrypt(new byte[]{}, 124);
                            adCode = Base64DecryptUtils.decrypt(new byte[]{}, 196) + failed.getCode();
                        } else {
                            int serverCode = adResponse.getResult().getCode();
                            String serverMsg = adResponse.getResult().getMessage();
                            // Server code 300255 is reported as 2002, with a message chosen by
                            // position id and ad type.
                            if(serverCode == 300255) {
                                failed.setCode(2002);
                                serverMsg = readXmlTag(DeviceInfoJson.this, holder.positionId, holder.adType);
                            } else {
                                failed.setCode(serverCode);
                            }
                            failed.setMessage(serverMsg);

                            systemCode = Base64DecryptUtils.decrypt(new byte[]{}, 65);
                            adCode = HexDecryptUtils.decrypt(new byte[]{}, 236) + serverCode;
                        }
                        SdkLog.log(systemCode, adCode);
                        holder.listener.onFailed(failed);
                    }
                    } catch (Exception e) {
                        // This catch also covers an exception thrown from onLoaded, so onFailed
                        // can follow a call to onLoaded.
                        AdError failed = new AdError();
                        failed.setMessage(HexDecryptUtils.decrypt(new byte[]{}, 22));
                        holder.listener.onFailed(failed);
                        SdkLog.error(Base64DecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 108), e);
                    } finally {
						// This runs in the finally block on every outcome, so the slot is always
						// released and the next pending task can start.
						adBitmap(DeviceInfoJson.this, holder);
                    }
                });
    }

    /*
     * 向本地队列插入请求任务
     * 并发控制：执行中的任务达到上限 10 时放入待请求队列等待触发
     */
    public synchronized void addTask(AdRequestTask runnable) {
        // Below ten running tasks, the new task starts at once. From the eleventh on, it waits in
        // adData until a running task finishes.
        if (application.size() < 10) { // 直接插入预请求队列
            application.add(runnable);
            scheduleTask(runnable);
        } else {// 缓存到待请求队列
            adData.add(runnable);
        }
    }


}
