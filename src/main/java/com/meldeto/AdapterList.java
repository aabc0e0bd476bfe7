/*
 * Holds one public array of class literals and nothing else: the class has no methods, so the
 * array is only a value that other code can read.
 */
package com.meldeto;

import com.adnative.AdNativeBridge;
import com.ads.loader.BaseAdLoader;
import com.adsplash.AdActivity;
import com.jaldalia.AgeGateActivity;
import com.y.lqi.AnalyticsDispatcher;
import com.appbridge.AppBridge;
import com.application.AppInitializer;
import com.app.auth.AuthConfirmActivity;
import com.telvirix.NativeBridge;
import com.broadcast.BroadcastHub;
import com.cache.CacheManager;
import com.channel.ChannelReader;
import com.tencent.ams.registry.ComponentRegistry;
import com.config.ConfigLoader;
import com.crash.CrashHandler;
import com.onrkiw.DeeplinkActivity;
import com.device.DeviceHelper;
import com.device.info.DeviceInfo;
import com.dialog.DialogActivity;
import com.download.DownloadTask;
import com.obvara.EventReporter;
import com.filecache.DownloadReceiver;
import com.evsator.GameActivity;
import com.landeza.GifView;
import com.handlers.HandlerRegistry;
import com.jni.JniLoader;
import com.dravenix.NativeKeys;
import com.lifecycle.LifecycleTracker;
import com.locale.LocaleHelper;
import com.login.LoginHelper;
import com.misdk.MiSdkHelper;
import com.welnofen.ModuleRegistry;
import com.nativecall.NativeCaller;
import com.network.NetworkMonitor;
import com.notice.NoticeDialog;
import com.r.payment.OrderPayDialog;
import com.payment.PaymentHelper;
import com.permission.PermissionHelper;
import com.prefs.PreferenceStore;
import com.profile.setup.ProfileSetupActivity;
import com.sigdki.ProviderRegistry;
import com.push.PushHelper;
import com.device.realname.RealNameVerifier;
import com.realnamelogin.RealnameLoginActivity;
import com.register.RegisterActivity;
import com.schedule.TaskScheduler;
import com.sdk.plugin.SdkPlugin;
import com.security.SignatureChecker;
import com.serviceindex.ServiceIndex;
import com.services.ServiceRegistry;
import com.servicetable.ServiceTable;
import com.session.SessionTracker;
import com.share.ShareHelper;
import com.signup.SignUpActivity;
import com.social.agent.SocialAgent;
import com.sdk.social.SocialManager;
import com.app.splash.SplashAdAdapter;
import com.startup.StartupTask;
import com.milevio.StatsAgent;
import com.storage.StorageHelper;
import com.tracking.AnalyticsAgent;
import com.update.UpdateChecker;
import com.utils.CommonUtils;
import com.example.codec.ValueResolver;
import com.video.VideoPlayerView;
import com.webpage.WebViewActivity2;

/**
 * Every instance gets its own freshly built array, because the field is neither static nor final;
 * code that reassigns or edits the array changes only that instance.
 */
public class AdapterList {

    /**
     * There are 66 entries, one for each class imported above. They cover activities, dialogs, ad
     * loaders, analytics agents, registries and native helpers, including EventReporter and
     * ServiceRegistry from this same program. Evaluating a class literal loads the class but does
     * not run its static initializer, so building this array does not, for example, fill
     * ServiceRegistry.serviceMap. The element type is the raw Class type, so nothing checks what
     * the entries are. A class added here must also be imported, and removing an import without
     * removing its entry stops compilation.
     */
    public Class[] clzz = new Class[]{
            ProfileSetupActivity.class,
            SplashAdAdapter.class,
            AnalyticsDispatcher.class,
            StatsAgent.class,
            SocialAgent.class,
            SocialManager.class,
            OrderPayDialog.class,
            BaseAdLoader.class,
            SdkPlugin.class,
            StartupTask.class,
            VideoPlayerView.class,
            LifecycleTracker.class,
            GifView.class,
            NetworkMonitor.class,
            StorageHelper.class,
            DeeplinkActivity.class,
            SessionTracker.class,
            PermissionHelper.class,
            LocaleHelper.class,
            AdActivity.class,
            WebViewActivity2.class,
            RegisterActivity.class,
            SignUpActivity.class,
            RealnameLoginActivity.class,
            NoticeDialog.class,
            GameActivity.class,
            TaskScheduler.class,
            DialogActivity.class,
            AuthConfirmActivity.class,
            AgeGateActivity.class,
            CacheManager.class,
            DownloadReceiver.class,
            ServiceTable.class,
            CrashHandler.class,
            RealNameVerifier.class,
            MiSdkHelper.class,
            ConfigLoader.class,
            ComponentRegistry.class,
            ProviderRegistry.class,
            PreferenceStore.class,
            ModuleRegistry.class,
            ChannelReader.class,
            BroadcastHub.class,
            AnalyticsAgent.class,
            ServiceIndex.class,
            ServiceRegistry.class,
            HandlerRegistry.class,
            SignatureChecker.class,
            PaymentHelper.class,
            LoginHelper.class,
            ShareHelper.class,
            PushHelper.class,
            NativeBridge.class,
            UpdateChecker.class,
            DownloadTask.class,
            JniLoader.class,
            EventReporter.class,
            DeviceHelper.class,
            CommonUtils.class,
            NativeKeys.class,
            NativeCaller.class,
            AdNativeBridge.class,
            ValueResolver.class,
            DeviceInfo.class,
            AppBridge.class,
            AppInitializer.class
    };
}
