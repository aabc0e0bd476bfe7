/*
 * Static wrappers that send statistics events through EventReporter and DurationReporter, each
 * fixing an event code and sometimes a constant value or parameter set. Real logic lives only in
 * buildErrorParams, which packs an exception message and extra text into ReportParams, and in
 * reportInterstitialResult, which picks a success or failure code by ad type. Callers pass an
 * AdRequestContext directly or an AdInfo converted with AdRequestContext.from.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.constant.AdType;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.stat.AdRequestContext;
import com.qq.e.comm.plugin.stat.EventReporter;
import com.qq.e.comm.plugin.stat.ReportParams;

/**
 * 统计上报类
 */
public class StatReporter {
	/**
	 * 构建异常相关的上报参数
	 * 
	 * @param e 异常
	 * @param message 其它 message
	 * @return 异常错误信息 ReportParams
	 */
	public static ReportParams buildErrorParams(Exception e, String message) {
		// Entries are added only for non-null inputs, so two nulls give an empty ReportParams
		// rather than null; a null exception message is passed to put unchanged.
		ReportParams reportParams = new ReportParams();
		if (e != null) {
			String errMsg = e.getMessage();
			reportParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 194), errMsg);
		}

		if (message != null) {
			reportParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 71), message);
		}
		return reportParams;
	}

	/**
	 * 插屏广告请求结果的埋点上报
	 * 
	 * @param adType AD type
	 * @param isSuccess {@code true} 代表广告请求成功，{@code false} 代表广告请求失败
	 * @param errorCode 错误码
	 * @param e 异常
	 */
	public static void reportInterstitialResult(AdType adType, boolean isSuccess, AdRequestContext adRequestContext,
			int errorCode, Exception e) {
		int evnetCode;
		// Fullscreen interstitials map to 1030009 on success and 1030007 on failure, plain
		// interstitials to 1031007 and 1031008; any other type reports nothing.
		if (adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
			evnetCode = isSuccess ? 1030009 : 1030007;
		} else if (adType == AdType.UNIFIED_INTERSTITIAL) {
			evnetCode = isSuccess ? 1031007 : 1031008;
		} else {
			return;
		}

		// Only failures carry parameters; a success sends null params with the error code
		// unchanged.
		ReportParams params = !isSuccess ? buildErrorParams(e, null) : null;
		EventReporter.reportResult(evnetCode, adRequestContext, errorCode, params);
	}

	public static void reportEvent1130103(AdInfo adInfo) {
		// Sends the event with the context only and no extra values.
		EventReporter.report(1130103, AdRequestContext.from(adInfo));
	}

	public static void reportTimings(AdInfo adInfo, int type, long timeStart, long timeEnd) {
		AdRequestContext adRequestContext = AdRequestContext.from(adInfo);
		// The type and both timestamps go out as separate parameters under event 1130105; no
		// duration is computed here.
		ReportParams reportParams = new ReportParams()
				.put(Base64DecryptUtils.decrypt(new byte[] {}, 92), type)
				.put(Base64DecryptUtils.decrypt(new byte[] {}, 249), timeStart)
				.put(Base64DecryptUtils.decrypt(new byte[] {}, 47), timeEnd);
		EventReporter.report(1130105, adRequestContext, null, null, reportParams);
	}

	public static void reportTimingsHex(AdInfo adInfo, int type, long timeStart, long timeEnd) {
		AdRequestContext adRequestContext = AdRequestContext.from(adInfo);
		ReportParams reportParams = new ReportParams()
				.put(HexDecryptUtils.decrypt(new byte[] {}, 169), type)
				.put(HexDecryptUtils.decrypt(new byte[] {}, 51), timeStart)
				.put(HexDecryptUtils.decrypt(new byte[] {}, 82), timeEnd);
		// Same shape as reportTimings but with event 1130104 and its own parameter keys.
		EventReporter.report(1130104, adRequestContext, null, null, reportParams);
	}

	public static void reportEvent1401007(AdRequestContext adRequestContext) {
		// Shares event 1401007 with reportEvent1401007Alt; the fixed result 1001 here, against
		// 1002 there, tells the two cases apart.
		EventReporter.reportResult(1401007, adRequestContext, 1001);
	}

	public static void reportEvent9411007(AdRequestContext adRequestContext, int nm) {
		EventReporter.report(9411007, adRequestContext, nm);
	}

	public static void reportDuration(AdRequestContext adRequestContext, long durationMs) {
		// Both reportDuration overloads only delegate, one with a ready duration and one with
		// start and end times.
		DurationReporter.reportDuration(adRequestContext, durationMs);
	}

	public static void reportDuration(AdRequestContext adRequestContext, long timeStart, long timeEnd) {
		DurationReporter.reportDuration(adRequestContext, timeStart, timeEnd);
	}

	public static void reportEvent9411005(AdRequestContext adRequestContext, ReportParams reportParams) {
		// The constant 3 is sent with every call, alongside the caller's params.
		EventReporter.report(9411005, adRequestContext, 3, reportParams);
	}

	public static void reportEvent1030022(boolean isPopup, AdRequestContext adRequestContext) {
		// isPopup selects 1030023 instead of 1030022.
		EventReporter.report(isPopup ? 1030023 : 1030022, adRequestContext);
	}

	public static void reportEvent1030017(boolean isPopup, AdRequestContext adRequestContext, ReportParams reportParams) {
		// isPopup selects 1030020 instead of 1030017, with the caller's params attached.
		EventReporter.report(isPopup ? 1030020 : 1030017, adRequestContext, null, null, reportParams);
	}

	public static void reportEvent1401007Alt(AdRequestContext adRequestContext) {
		EventReporter.reportResult(1401007, adRequestContext, 1002);
	}

	public static void reportEvent9411006(AdRequestContext adRequestContext, int errorCode) {
		EventReporter.report(9411006, adRequestContext, errorCode);
	}

	public static void reportDurationC(AdRequestContext adRequestContext, long durationMs) {
		// The lettered duration wrappers each route to a different DurationReporter method: C to
		// reportCost, D to reportElapsed, E to reportTime.
		DurationReporter.reportCost(adRequestContext, durationMs);
	}

	public static void reportEvent1401005(AdRequestContext adRequestContext) {
		EventReporter.report(1401005, adRequestContext);
	}

	public static void reportEvent9411004(AdRequestContext adRequestContext, int adPatternType) {
		EventReporter.report(9411004, adRequestContext, adPatternType);
	}

	public static void reportDurationD(AdRequestContext adRequestContext, long durationMs) {
		DurationReporter.reportElapsed(adRequestContext, durationMs);
	}

	public static void reportEvent9411009(AdRequestContext adRequestContext) {
		// Sends the same fixed value 3 that reportEvent9411005 uses.
		EventReporter.report(9411009, adRequestContext, 3);
	}

	public static void reportEvent9411008(AdRequestContext adRequestContext, int clickEventCode) {
		EventReporter.report(9411008, adRequestContext, clickEventCode);
	}

	public static void reportDurationE(AdRequestContext adRequestContext, long durationMs) {
		DurationReporter.reportTime(adRequestContext, durationMs);
	}

	public static void reportEvent1401000(AdRequestContext adRequestContext) {
		EventReporter.report(1401000, adRequestContext);
	}

	public static void reportEvent9411002(AdRequestContext adRequestContext, int canvasCount) {
		EventReporter.report(9411002, adRequestContext, canvasCount);
	}

	public static void reportEvent1401002(AdRequestContext adRequestContext) {
		EventReporter.report(1401002, adRequestContext);
	}

	public static void reportEvent9411000(AdRequestContext adRequestContext, int canvasTyp) {
		EventReporter.report(9411000, adRequestContext, canvasTyp);
	}

	public static void reportEvent1030013(AdRequestContext adRequestContext) {
		EventReporter.report(1030013, adRequestContext);
	}

	public static void reportEvent9411001(AdRequestContext adRequestContext, int errorCodeOrCacheStatus) {
		EventReporter.report(9411001, adRequestContext, errorCodeOrCacheStatus);
	}

	public static void reportEvent9411003(AdRequestContext adRequestContext, int errorStatusCode) {
		EventReporter.report(9411003, adRequestContext, errorStatusCode);
	}

	public static void reportEvent1401001(AdRequestContext adRequestContext, int statusCode) {
		// statusCode goes in the fourth argument with null in the third, unlike the three-argument
		// form the other single-value reports use.
		EventReporter.report(1401001, adRequestContext, null, statusCode, null);
	}
}
