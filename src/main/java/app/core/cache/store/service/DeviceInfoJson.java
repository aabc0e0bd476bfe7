/*
 * Holds one shared reference to each of twenty-nine service and module types in public static
 * fields, so other code can reach them through the class name without passing them around. The
 * fields get their values in a static initializer that asks a single factory for each type in
 * turn. Java runs that block once, when the class is first initialized, for example on the first
 * read of any of these fields, so callers need no setup call. What each reference is, and whether
 * repeated requests share an object, rests on the factory.
 */
package app.core.cache.store.service;

import app.core.cache.store.service.module.KeyValueStore;
import app.core.cache.store.service.module.ActivityTracker;
import app.core.cache.store.service.module.Controller;
import app.core.cache.store.service.module.PathSigner;
import app.core.cache.store.service.module.AdSource;
import app.core.cache.store.service.module.TaskExecutor;
import app.core.cache.store.service.module.ContextListener;
import app.core.cache.store.service.module.PrefsStore;
import app.core.cache.store.service.module.AssetReader;
import app.core.cache.store.service.module.AdHolder2;
import app.core.cache.store.service.module.AdManager;
import app.core.cache.store.service.module.TaskRunner;
import app.core.cache.store.service.module.Logger;
import app.core.cache.store.service.module.HttpResponse;
import app.core.cache.store.service.module.PayOrder;
import app.core.cache.store.service.module.PrefKeys;
import app.core.cache.store.service.module.AdFeedLoader;
import app.core.cache.store.service.module.Action2;
import app.core.cache.store.service.module.Logger2;
import app.core.cache.store.service.module.AdManager2;
import app.core.cache.store.service.module.MediaTypes;
import app.core.cache.store.service.module.AssetPageCache;
import app.core.cache.store.service.api.ThreadRunner;
import app.core.cache.store.service.api.CodeMapper;
import app.core.cache.store.service.api.AppContext;
import app.core.cache.store.service.api.FastBlur;
import app.core.cache.store.service.module.DataService;
import app.core.cache.store.service.module.StoreService;
import app.core.cache.store.service.module.CacheService;

/**
 * Has only static members and no explicit constructor, so an instance made through the implicit
 * public constructor carries no state of its own; use the fields through the class.
 */
public class DeviceInfoJson {
    /**
     * None of the fields is final, so any class can replace a reference after initialization and
     * every later reader sees the new one. They start as null, and within this class only the
     * static block below assigns them.
     */
    public static StoreService storeService;
    public static CodeMapper codeMapper;
    public static AdManager2 adManager2;
    public static AssetReader assetReader;
    public static MediaTypes mediaTypes;
    public static FastBlur fastBlur;
    public static HttpResponse httpResponse;
    public static TaskExecutor taskExecutor;
    public static Action2 action2;
    public static AdManager adManager;
    public static AssetPageCache assetPageCache;
    public static Logger2 logger2;
    public static Controller controller;
    public static PrefKeys prefKeys;
    public static AdFeedLoader adFeedLoader;
    public static AdSource adSource;
    public static ActivityTracker activityTracker;
    public static AdHolder2 adHolder2;
    public static DataService dataService;
    public static Logger logger;
    public static ThreadRunner threadRunner;
    public static TaskRunner taskRunner;
    public static PathSigner pathSigner;
    public static PayOrder payOrder;
    public static ContextListener contextListener;
    public static PrefsStore prefsStore;
    public static AppContext appContext;
    public static KeyValueStore keyValueStore;
    public static CacheService cacheService;

    // Every instance is obtained from the shared factory.
    static {
        // Read once into a local, so all twenty-nine create calls go to the same factory object.
        ServiceFactory factory = ServiceFactory.INSTANCE;
        // Calls run in field declaration order. If any create call throws, class initialization
        // fails with ExceptionInInitializerError and the later fields stay unassigned. Any further
        // attempt to use the class then throws NoClassDefFoundError.
        storeService = factory.create(StoreService.class);
        codeMapper = factory.create(CodeMapper.class);
        adManager2 = factory.create(AdManager2.class);
        assetReader = factory.create(AssetReader.class);
        mediaTypes = factory.create(MediaTypes.class);
        fastBlur = factory.create(FastBlur.class);
        httpResponse = factory.create(HttpResponse.class);
        taskExecutor = factory.create(TaskExecutor.class);
        action2 = factory.create(Action2.class);
        adManager = factory.create(AdManager.class);
        assetPageCache = factory.create(AssetPageCache.class);
        logger2 = factory.create(Logger2.class);
        controller = factory.create(Controller.class);
        prefKeys = factory.create(PrefKeys.class);
        adFeedLoader = factory.create(AdFeedLoader.class);
        adSource = factory.create(AdSource.class);
        activityTracker = factory.create(ActivityTracker.class);
        adHolder2 = factory.create(AdHolder2.class);
        dataService = factory.create(DataService.class);
        logger = factory.create(Logger.class);
        threadRunner = factory.create(ThreadRunner.class);
        taskRunner = factory.create(TaskRunner.class);
        pathSigner = factory.create(PathSigner.class);
        payOrder = factory.create(PayOrder.class);
        contextListener = factory.create(ContextListener.class);
        prefsStore = factory.create(PrefsStore.class);
        appContext = factory.create(AppContext.class);
        keyValueStore = factory.create(KeyValueStore.class);
        // This is the last assignment. A field added above needs a matching create call in this
        // block, or it stays null.
        cacheService = factory.create(CacheService.class);
    }
}
