/*
 * Drives SDK startup from initSdk: it initializes SdkContext with the context and JSON config,
 * then starts tracking, lifecycle, foreground and thread setup on the calling thread. Component
 * setup through initComponents runs on a background executor, and user-agent and device-info
 * collection is deferred to a main-thread idle handler. Switches read from SdkContext's config
 * gate ID refresh, device-info collection and lifecycle registration, so SdkContext.init has to
 * run before them. Throwables in the two deferred paths are swallowed.
 */
package com.qq.ad.comm.plugin.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.apkmanager.ApkManager;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.deviceid.DeviceIdProvider;
import com.qq.e.comm.plugin.deviceid.provider.AllIdProvider;
import com.qq.e.comm.plugin.deviceinfo.DeviceInfo;
import com.qq.e.comm.plugin.deviceinfo.DeviceInfoCollector;
import com.qq.e.comm.plugin.exposure.ExposureCache;
import com.qq.e.comm.plugin.json.JsonExtractor;
import com.qq.e.comm.plugin.report.ReportScheduler;
import com.qq.e.comm.plugin.resource.loader.ResourceLoader;
import com.qq.e.comm.plugin.task.TaskManager;
import com.qq.e.comm.plugin.tracking.TrackingManager;

import org.json.JSONObject;

public class SdkInitializer 
{

    public static void initSdkCore(Context context)
    {
        initComponents(context);
    }

    public static void initSdk(final Context context, final JSONObject config)
    {
        // Runs first because every later step reads the context or config from SdkContext.
        SdkContext.getInstance().init(context, config);

        TrackingManager.getInstance().start();

        registerLifecycleCallbacks(context);

        ForegroundMonitor.getInstance().init(context);

        ThreadController.init(context); 

        // The ID from the IMEI provider feeds the sampling decision.
        String contextId = DeviceIdProvider.IMEI.getProvider().getId(context);

        SamplingPrefs.getInstance().applySampling(contextId);

        ExposureCache.init();

        CrashReporter.scheduleCrashCheck();

        // initSdkCore runs off the calling thread; any Throwable is swallowed, so a failure here
        // never reaches the caller.
        AsyncExecutors.BACKGROUND.submit(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    initSdkCore(context);
                }
                catch (Throwable e) {}
            }
        });

        ThreadUtil.runOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Deferred until the looper has no pending messages
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler()
                {
                    @Override
                    public boolean queueIdle()
                    {
                        try
                        {
                            initDelayedTasks(context);
                        }
                        catch (Throwable e) {}

                        // Returning false removes the idle handler, so initDelayedTasks runs only
                        // once.
                        return false;
                    }
                });
            }
        });
    }

    /**
     * Collects when detectUserAgent is true or the config flag (default 1) equals 1; only when
     * detectUserAgent is true does the collector's user agent overwrite the stored one. Example:
     * false with the flag at 0 collects nothing.
     */
    public static void collectDeviceInfo(Context context, boolean detectUserAgent)
    {
        boolean shouldCollect = detectUserAgent || SdkContext.getInstance().getSdkConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 43), 1) == 1;

        if (shouldCollect) 
        {
            try 
            {
                DeviceInfo deviceInfo = new DeviceInfoCollector(context).collect();

                if (detectUserAgent)
                {
                    SdkContext.getInstance().getDeviceStatus().setUserAgent(deviceInfo.getUserAgent());
                }
                deviceInfo.report();
            } 
            catch (Throwable ignored) {}
        }
    }

    public static void initDelayedTasks(Context context)
    {
        initUserAgent(context);
    }

    /**
     * Trims the file cache only when AppUtil reports the host package.
     */
    public static void uploadPendingData(Context context)
    {
        if (AppUtil.isHostPackage(context))
        {
            new FileCacheCleaner().trimCache();
        } 
    }

    /**
     * Requires privacy consent and a config switch defaulting to 1 before refreshing the ALLID
     * provider.
     */
    public static void refreshAllId(Context context)
    {
        if (GlobalSetting.isAgreePrivacyStrategy())
        {
            int enabled = SdkContext.getInstance().getSdkConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 98), 1);
            if (enabled == 1)
            {
                ((AllIdProvider) DeviceIdProvider.ALLID.getProvider()).refresh(context, false);
            }
        }
    }

    public static void initComponents(Context context)
    {
        refreshAllId(context);

        uploadPendingData(context);

        ResourceLoader.init(context);

        JsonExtractor.getInstance().init();

        ReportScheduler.schedule();

        DebugLog.getInstance().flush();

        TaskManager.getInstance().start();

        PluginAdUtils.checkPackageVisibility(context);

        InstallTimeReporter.loadInstallTimes(context);
    }

    public static void initUserAgent(Context context)
    {
        boolean needReportDeviceInfo = CachedModeFlags.isTypeTwoOrThree();

        String userAgent = null;
        // getDefaultUserAgent exists only from API 17 (JELLY_BEAN_MR1). Example: flag true on API
        // 16 leaves userAgent null, so collectDeviceInfo(context, true) supplies it.
        if (needReportDeviceInfo && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            userAgent = WebSettings.getDefaultUserAgent(context);
        }

        if (!TextUtils.isEmpty(userAgent)) 
        {
            SdkContext.getInstance().getDeviceStatus().setUserAgent(userAgent);
            // The WebSettings value is already stored, so collectDeviceInfo must not overwrite it
            // with the collector's.
            needReportDeviceInfo = false;
        }

        collectDeviceInfo(context, needReportDeviceInfo);

        ApkManager.getInstance().init();
    }

    public static void registerLifecycleCallbacks(Context context)
    {
        if (context == null)
        {
            return;
        }

        // Defaults to 0, so callbacks are registered only when the config sets a nonzero value;
        // registration on the Application covers every activity of the app.
        int switchValue = SdkContext.getInstance().getSdkConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 236), 0);
        if (switchValue == 0)
        {
            return;
        }

        if (context.getApplicationContext() instanceof Application)
        {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(ActivityStateTracker.getInstance());
        }
    }
}
