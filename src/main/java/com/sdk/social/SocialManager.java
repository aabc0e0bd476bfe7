/*
 * Loads social agents named in configuration and keeps them in one shared manager, which forwards
 * Activity lifecycle events and social requests (login, share, invite, user info) to the agent
 * whose type matches an integer the caller passes. init reads the configured entries, loads each
 * named class by reflection, and adds an agent to the list only when that agent's initialize
 * callback runs; it then picks a default agent type from an XML asset. Most request methods find
 * the agent with getAgent, and many run their work through TaskRunner. A WeChat app id is held
 * apart from the agents and handed to callbacks registered before or after it is set.
 */
package com.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.plugin.agent.SocialAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import framework.core.base.app.AdManager;
import framework.core.base.app.util.CodeMapper;
import framework.core.base.app.util.Logger;
import framework.core.base.app.util.TaskRunner;
import framework.core.base.common.config.ConfigReader;
import framework.core.callback.DeviceInfoJson;
import framework.core.callback.SocialCallback;
import framework.core.callback.WxConfigCallback;

public class SocialManager {

    /**
     * Static, so all instances share it; loadAgentConfig clears and refills it with class names,
     * and init then walks it in order to load each class.
     */
    private static final List<String> accountNames = new ArrayList<String>(){};
    /**
     * Set by getInstance on its first call.
     */
    private static SocialManager instance = null;

    /**
     * Callbacks waiting for the WeChat app id; stays null until registerWxConfigCallback first
     * runs, and a copy-on-write list lets applyWxAppId remove entries while it iterates.
     */
    private CopyOnWriteArrayList<WxConfigCallback> wxConfigCallbacks;
    /**
     * Filled only from agent initialize callbacks, in the order those callbacks fire; every
     * dispatcher iterates this list and getAgent returns the first match by type.
     */
    private List<SocialAgent> agents = new ArrayList<>();
    /**
     * Set at the start of init so that config reading and class loading run at most once, even if
     * that loading later throws.
     */
    private boolean initialized = false;

    /**
     * Stays 0 until init runs; init then sets it to 1, or to 2, 3 or 4 when the asset's channel
     * text matches.
     */
    private int defaultAgentType = 0;


    /**
     * Volatile so a value written by setWxAppid is visible to registerWxConfigCallback on another
     * thread.
     */
    private volatile String wxAppId;

    /**
     * Returns the live list, not a copy, so the Runnable in loadAgentClass can add agents that all
     * dispatchers will then see.
     */
    public static List getAgents(SocialManager manager) {
        return manager.agents;
    }


    /**
     * Hands the current wxAppId to each queued callback and removes it, so each callback gets the
     * id once; with nothing queued it logs and returns.
     */
    private void applyWxAppId() {
        synchronized (SocialManager.class) {
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                Logger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 141));
                return;
            }

            // The iterator walks a snapshot of the copy-on-write list, so removing inside the loop
            // throws no ConcurrentModificationException and still visits every callback that was
            // queued at the start.
            Iterator<WxConfigCallback> it = wxConfigCallbacks.iterator();
            while (it.hasNext()) {
                WxConfigCallback callback = it.next();
                callback.onWxAppId(wxAppId);
                wxConfigCallbacks.remove(callback);
            }
        }
    }


    /**
     * 创建不解析外部实体的XML解析工厂
     */
    private static DocumentBuilderFactory newDocumentBuilderFactory() {
        // Builds a new factory on each call; loadAgentConfig calls it once per config entry and
        // init calls it for the asset file.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // 解析器不支持这些特性时保持默认设置
        }
        return factory;
    }


    /**
     * 读取代理配置，收集其中的代理类名
     */
    private void loadAgentConfig(Context context){
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 124));
        // A null context returns before the clear, so accountNames keeps whatever it held before.
        if (context == null) {
            return;
        }
        // Clearing first means a repeat call does not duplicate names; if parsing fails partway,
        // the list keeps only the names read before the failure.
        accountNames.clear();
        try {
            // A single config string is passed to CodeMapper.readAgentList, which returns the
            // agent entries as a list of XML texts.
            String application = ConfigReader.getInstance().getString(HexDecryptUtils.decrypt(new byte[]{}, 236));

            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 185), HexDecryptUtils.decrypt(new byte[]{}, 104) + application);
            List<String> accountlist = CodeMapper.readAgentList(context, application);
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 201) + accountlist);
            // A null or empty list ends the method with accountNames left empty, so init loads no
            // agents.
            if (accountlist == null || accountlist.size() == 0) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 123));
                return;
            }
            for (String s : accountlist) {
                // Each entry is parsed as a whole XML document from its bytes in the platform
                // default charset; one malformed entry throws SAXException, which the outer catch
                // handles, so all later entries are skipped.
                Document document = newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(s.getBytes()));
                Element rootElement = document.getDocumentElement();
                if (rootElement != null) {
                    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 92));
                    // Only the first element with this tag name is used, and its text content
                    // becomes the class name; an entry without such an element adds nothing.
                    NodeList nodeList = rootElement.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 134));
                    Element element = (Element) nodeList.item(0);
                    if (element != null) {
                        accountNames.add(element.getTextContent());
                        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 250) + element.getTextContent());
                    }
                }
            }
        } catch (IOException e) {
            // Checked parser and IO failures are printed and swallowed, so the closing log still
            // runs and init goes on with the names collected so far.
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // Any other Throwable is logged and rethrown to init, which has already set
            // initialized, so a later init call will not retry.
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 91));
            throw e;
        }
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 150));
    }


    /**
     * 加载代码
     *
     * @param className 类名
     */
    private void loadAgentClass(final String className) {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 98) + className);
        // A null name returns at once; the list entries come from element text, so they are
        // normally non-null.
        if (className == null) {
            return;
        }

        final Class<SocialAgent> socialAgentClass = SocialAgent.class;
        // The class is resolved through this class's own loader, so an agent class that loader
        // cannot see is never loaded.
        ClassLoader classLoader = getClass().getClassLoader();
        try {
            // A missing class, a class that does not implement SocialAgent, or a failed
            // newInstance (which needs a public no-argument constructor) leaves the agent list
            // unchanged, because the exception is caught and ignored.
            Class<?> loadClass = classLoader.loadClass(className);
            if (socialAgentClass.isAssignableFrom(loadClass)) {
                final SocialAgent agent = (SocialAgent) loadClass.newInstance();
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 47), HexDecryptUtils.decrypt(new byte[]{}, 0));
                // The agent joins the list only when its initialize runs this callback; if the
                // callback never runs, the agent gets no events, and if it runs twice, the agent
                // is added twice.
                Runnable callback = new Runnable() {
                    @Override
                    public void run() {
                        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 182), Base64DecryptUtils.decrypt(new byte[]{}, 26) + className);
                        getAgents(SocialManager.this).add(agent);
                    }
                };
                // Receives the application from AdManager, which is the same context init uses for
                // reading config.
                agent.initialize(AdManager.getInstance().getApplication(), callback);
            }
        } catch (Exception e) {
        }

    }


    /**
     * Creates the instance on its first call and returns that same object on every later call.
     */
    public static SocialManager getInstance() {
        if (instance == null) {
            instance = new SocialManager();
        }
        return instance;
    }

    /**
     * Each lifecycle forwarder passes the event to every agent in list order; agents not yet added
     * by their initialize callback miss it.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (SocialAgent socialAgent : agents) {
            socialAgent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration newConfig) {
        for (SocialAgent socialAgent : agents) {
            socialAgent.onConfigurationChanged(activity, newConfig);
        }
    }


    /**
     * Calls init first, so the first onCreate loads agents before forwarding; the other forwarders
     * do not call init and do nothing while the list is empty.
     */
    public void activityOnCreate(Activity activity) {
        init();
        for (SocialAgent socialAgent : agents) {
            socialAgent.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (SocialAgent socialAgent : agents) {
            socialAgent.onDestroy(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent newIntent) {
        for (SocialAgent socialAgent : agents) {
            socialAgent.onNewIntent(activity, newIntent);
        }
    }

    public void activityOnPause(Activity activity) {
        for (SocialAgent socialAgent : agents) {
            socialAgent.onPause(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (SocialAgent socialAgent : agents) {
            socialAgent.onRestart(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (SocialAgent socialAgent : agents) {
            socialAgent.onResume(activity);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle outState) {
        for (SocialAgent socialAgent : agents) {
            socialAgent.onSaveInstanceState(activity, outState);
        }
    }

    public void activityOnStop(Activity activity) {
        for (SocialAgent socialAgent : agents) {
            socialAgent.onStop(activity);
        }
    }

    public void activityonStart(Activity activity) {
        for (SocialAgent socialAgent : agents) {
            socialAgent.onStart(activity);
        }
    }

    /**
     * The agent's result is only logged here; nothing is handed back to the caller.
     */
    public void askPeopleForSomething(int requestCode, String[] permissions, String callback, String onCall, int loginType) {
        SocialManager instance = SocialManager.getInstance();
        SocialAgent agent = instance.getAgent(loginType);
        if (agent != null) {
            agent.askPeopleForSomething(requestCode, permissions, callback, onCall, new SocialCallback() {
                @Override
                public void onResult(DeviceInfoJson result) {
                    Logger.log(SocialManager.class.getSimpleName(), "result " + result.toMap(new HashMap<>()));
                }
            });
        }
    }

    /**
     * Linear search by getAgentType; returns null when no agent matches, which includes every call
     * before init has loaded agents.
     */
    public SocialAgent getAgent(int type) {
        for (SocialAgent agent : agents) {
            if (agent.getAgentType() == type) {
                return agent;
            }
        }
        return null;
    }

    /**
     * Before init this looks up type 0; after init it looks up type 1 unless the asset chose 2, 3
     * or 4.
     */
    public SocialAgent getDefaultAgent() {
        return getAgent(defaultAgentType);
    }

    /**
     * Returns a new HashMap filled by toMap, or null when no agent matches or the agent has no
     * login result.
     */
    public HashMap<String, String> getLoginResult(int loginType) {
        SocialManager instance = SocialManager.getInstance();
        SocialAgent socialAgent = instance.getAgent(loginType);
        if (socialAgent != null) {
            DeviceInfoJson loginResult = socialAgent.getLoginResult();
            if (loginResult != null) {
                return loginResult.toMap(new HashMap<>());
            }
            return null;
        }
        return null;
    }


    /**
     * Same pattern as getLoginResult: null when no agent matches or the agent reports no user
     * info.
     */
    public HashMap<String, String> getUserInfo(int loginType) {
        SocialManager instance = SocialManager.getInstance();
        SocialAgent agent = instance.getAgent(loginType);
        if (agent != null) {
            DeviceInfoJson userStatus = agent.getUserInfo();
            if (userStatus != null) {
                return userStatus.toMap(new HashMap<>());
            }
            return null;
        }
        return null;
    }


    public void init() {
        // Locks on this instance, so concurrent first calls wait, and only the first one does the
        // loading.
        synchronized (this) {
            if (!initialized) {
                initialized = true;

                // If AdManager has no application yet, loadAgentConfig gets null and returns
                // without reading config.
                loadAgentConfig(AdManager.getInstance().getApplication());
                Iterator it = accountNames.iterator();

                while (it.hasNext()) {
                    // Loads classes in config order; agents are only added later, when their
                    // initialize callbacks run.
                    loadAgentClass((String) it.next());
                }
                // Set before reading the asset, so a missing or unreadable asset, a missing
                // channel element, or unmatched text all leave the default at 1.
                defaultAgentType = 1;
                // 根据资源文件中的配置选择默认代理
                try {
                    // Any failure opening or parsing this asset is caught and ignored, leaving
                    // defaultAgentType at 1.
                    InputStream input = AdManager.getInstance().getApplication().getAssets().open(Base64DecryptUtils.decrypt(new byte[]{}, 148));
                    Element element = newDocumentBuilderFactory().newDocumentBuilder().parse(input).getDocumentElement();
                    if (element != null) {
                        Element channelElement = (Element) element.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 217)).item(0);
                        if (channelElement != null) {
                            String channel = channelElement.getTextContent();
                            // Case-insensitive checks run in order and the first match wins; for
                            // example, text that matches the third string sets the default to 3.
                            if (channel.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 87))) {
                                defaultAgentType = 1;
                            } else if (channel.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 241))) {
                                defaultAgentType = 2;
                            } else if (channel.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 166))) {
                                defaultAgentType = 3;
                            } else if (channel.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                                defaultAgentType = 4;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }


    public void invite(final HashMap<String, String> parameters) {
        TaskRunner.run(new Runnable(){
            public void run(){
                // The check and the parse below each use their own key string; Integer.parseInt
                // throws NumberFormatException on a null or non-numeric value, inside the task.
                if (parameters != null && parameters.get(HexDecryptUtils.decrypt(new byte[]{}, 57)) != null) {
                    SocialAgent socialAgent = SocialManager.getInstance().getAgent( Integer.parseInt(parameters.get(HexDecryptUtils.decrypt(new byte[]{}, 16))));
                    if (socialAgent != null) {
                        // The invite result is ignored.
                        socialAgent.invite(parameters, new SocialCallback() {
                            @Override
                            public void onResult(DeviceInfoJson result) {
                            }
                        });
                    }
                }
            }
        });

    }


    /**
     * Runs on the caller's thread; it returns false when parameters or the key is missing or no
     * agent matches, and a NumberFormatException from parseInt reaches the caller.
     */
    public Boolean inviteEnable(HashMap<String, String> parameters) {
        if (parameters != null && parameters.get(HexDecryptUtils.decrypt(new byte[]{}, 214)) != null) {
            SocialAgent socialAgent = SocialManager.getInstance().getAgent( Integer.parseInt(parameters.get(HexDecryptUtils.decrypt(new byte[]{}, 74))));
            if (socialAgent != null) {
                return socialAgent.isInviteEnabled();
            }
            return false;
        }
        return false;
    }


    /**
     * Each of these boolean queries returns false when no agent has the given type, and otherwise
     * returns the agent's own answer.
     */
    public boolean isInited(int loginType) {
        SocialManager instance = SocialManager.getInstance();
        SocialAgent socialAgent = instance.getAgent(loginType);
        if (socialAgent != null) {
            return socialAgent.isInited();
        }
        return false;
    }

    public boolean isLogined(int loginType) {
        SocialManager instance = SocialManager.getInstance();
        SocialAgent socialAgent = instance.getAgent(loginType);
        if (socialAgent != null) {
            return socialAgent.isLogined();
        }
        return false;
    }


    public boolean isSupportSocialAgent(int loginType) {
        SocialManager instance = SocialManager.getInstance();
        SocialAgent socialAgent = instance.getAgent(loginType);
        if (socialAgent != null) {
            return socialAgent.isSupportSocialAgent();
        }
        return false;
    }


    /**
     * Passes openid and virtual to the matching agent unchanged; nothing happens when no agent
     * matches.
     */
    public void launchMiniProgram(int loginType, String openid, String virtual) {
        SocialManager instance = SocialManager.getInstance();
        SocialAgent socialAgent = instance.getAgent(loginType);
        if (socialAgent != null) {
            socialAgent.launchMiniProgram(openid, virtual);
        }
    }


    public void launchPage(int channel, String webScheme, String packageName) {
        // Every channel other than 3 does nothing.
        if (channel == 3) {
            try {
                // getPackageInfo throws when the named package is not installed, so the catch
                // branch starts the fallback intent built from packageName instead.
                AdManager.getInstance().getApplication().getPackageManager().getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 254), 0);
                Context context = AdManager.getInstance().getApplication();
                Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 2), Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 73) + webScheme));
                // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application
                // context and not from an Activity; if this start throws, the catch branch runs as
                // well.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                Context context = AdManager.getInstance().getApplication();
                // Exceptions thrown in this fallback are not caught and reach the caller.
                Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 77), Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 200) + packageName));
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    /**
     * Runs through TaskRunner; the login result is only logged.
     */
    public void login(final int loginType) {
        TaskRunner.run(new Runnable(){
            public void run(){
                SocialAgent agent = SocialManager.getInstance().getAgent(loginType);
                if (agent != null) {
                    agent.login(new SocialCallback() {
                        @Override
                        public void onResult(DeviceInfoJson result) {
                            Logger.log(SocialManager.class.getSimpleName(), "result " + result.toMap(new HashMap<>()));
                        }
                    });
                }
            }
        });
    }

    public void login(final int loginType, final int code) {
        TaskRunner.run(new Runnable(){
            public void run(){
                SocialAgent socialAgent = SocialManager.getInstance().getAgent(loginType);
                if (socialAgent != null) {
                    // Same as login(int), but passes code through to loginWithType.
                    socialAgent.loginWithType(code, new SocialCallback() {
                        @Override
                        public void onResult(DeviceInfoJson result) {
                            Logger.log(SocialManager.class.getSimpleName(), "result " + result.toMap(new HashMap<>()));
                        }
                    });
                }
            }
        });
    }


    /**
     * When no agent matches, the callback receives onResult(null), so the callback must be
     * non-null in that case.
     */
    public void login(final int loginType, final SocialCallback callback) {
        TaskRunner.run(new Runnable(){
            public void run(){
                SocialManager instance = SocialManager.getInstance();
                SocialAgent socialAgent = instance.getAgent(loginType);
                if (socialAgent != null) {
                    socialAgent.login(callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }


    /**
     * Runs through TaskRunner and does nothing when no agent matches.
     */
    public void logout(final int loginType) {
        TaskRunner.run(new Runnable(){
            public void run(){
                SocialManager instance = SocialManager.getInstance();
                SocialAgent socialAgent = instance.getAgent(loginType);
                if (socialAgent != null) {
                    socialAgent.logout();
                }
            }
        });
    }

    /**
     * Runs through TaskRunner and does nothing when no agent matches.
     */
    public void openApplication(final int loginType) {
        TaskRunner.run(new Runnable(){
            public void run(){
                SocialManager instance = SocialManager.getInstance();
                SocialAgent socialAgent = instance.getAgent(loginType);
                if (socialAgent != null) {
                    socialAgent.openApplication();
                }
            }
        });
    }

    public void openWxCustomer(String token, String openId, SocialCallback callback) {
        // Copied into final locals so the anonymous Runnable can capture them.
        final String token1 = token;
        final String openId1 = openId;
        final SocialCallback callback1 = callback;
        TaskRunner.run(new Runnable(){
            public void run(){
                // Always uses agent type 1, whatever the default agent is; with no such agent, the
                // callback gets null.
                SocialAgent socialAgent = SocialManager.getInstance().getAgent(1);
                if (socialAgent != null) {
                    socialAgent.openWxCustomer(token1, openId1, callback1);
                } else {
                    callback1.onResult(null);
                }
            }
        });
    }

    public void registerWxConfigCallback(WxConfigCallback callback) {
        // The list is created before the null check, so even a null callback makes it exist for
        // applyWxAppId.
        if (wxConfigCallbacks == null) {
            wxConfigCallbacks = new CopyOnWriteArrayList<>();
        }
        if (callback == null) {
            return;
        }
        // If an id is already known, the callback runs at once on the caller's thread and is not
        // queued; an empty id queues it until setWxAppid.
        if (!TextUtils.isEmpty(wxAppId)) {
            callback.onWxAppId(wxAppId);
        } else {
            wxConfigCallbacks.add(callback);
        }
    }


    /**
     * Forwards the map to the matching agent unchanged; nothing happens without a match.
     */
    public void setUserInfo(int loginType, HashMap<String, String> user) {
        SocialManager instance = SocialManager.getInstance();
        SocialAgent agent = instance.getAgent(loginType);
        if (agent != null) {
            agent.setUserInfo(user);
        }
    }

    /**
     * Stores the id and then flushes the queued callbacks; for example, setting an empty string
     * still drains the queue, while later registrations stay queued because the id is empty.
     */
    public void setWxAppid(String wxAppid) {
        wxAppId = wxAppid;
        applyWxAppId();
    }

    public void share(final HashMap<String, String> parameters) {
        TaskRunner.run(new Runnable(){
            public void run(){
                // Same key handling as invite: a missing map or key skips the share, and a
                // non-numeric type throws inside the task.
                if (parameters != null && parameters.get(Base64DecryptUtils.decrypt(new byte[]{}, 65)) != null) {
                    SocialAgent socialAgent = SocialManager.getInstance().getAgent(Integer.parseInt(parameters.get(HexDecryptUtils.decrypt(new byte[]{}, 145))));
                    if (socialAgent != null) {
                        socialAgent.share(parameters, new SocialCallback() {
                            @Override
                            public void onResult(DeviceInfoJson result) {
                                // The agent's message is logged only when a result arrives.
                                if (result != null) {
                                    String message = result.getMessage();
                                    Log.i(HexDecryptUtils.decrypt(new byte[]{}, 89), message);
                                }

                            }
                        });
                    }
                }
            }
        });
    }


    public void updateUserInfo(final int type, final int channel) {
        TaskRunner.run(new Runnable(){
            public void run(){
                SocialManager instance = SocialManager.getInstance();
                SocialAgent socialAgent = instance.getAgent(type);
                if (socialAgent != null) {
                    // Channel 0 calls plain updateUserInfo; any other value, for example 2, calls
                    // updateUserInfoWithType with that value.
                    if (channel == 0) {
                        socialAgent.updateUserInfo(new SocialCallback() {
                            @Override
                            public void onResult(DeviceInfoJson result) {
                                Logger.log(SocialManager.class.getSimpleName(), "result " + result.toMap(new HashMap<>()));
                            }
                        });
                    } else {
                        socialAgent.updateUserInfoWithType(new SocialCallback() {
                            @Override
                            public void onResult(DeviceInfoJson result) {
                                Logger.log(SocialManager.class.getSimpleName(), "result " + result.toMap(new HashMap<>()));
                            }
                        }, channel);
                    }
                }
            }
        });
    }


    /**
     * The callback gets onResult(null) when no agent matches, so it must not be null in that case.
     */
    public void updateUserInfo(final int loginType, final SocialCallback callback) {
        TaskRunner.run(new Runnable(){
            public void run(){
                SocialManager instance = SocialManager.getInstance();
                SocialAgent socialAgent = instance.getAgent(loginType);

                if (socialAgent != null) {
                    socialAgent.updateUserInfo(callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }


}
