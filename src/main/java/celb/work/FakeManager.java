/*
 * Fetches a remote JSON configuration once per process and, depending on its contents, shows a
 * toast and later opens a link and quits the app. initNetMgr stores the app id, channel id and
 * activity in static fields and then creates the single instance. The constructor sends an
 * asynchronous GET carrying those ids, the app's version name and a random nonce, and its success
 * callback hands the body to parser. Because the request is built inside the constructor, the ids
 * must be set before the first instance exists; later initNetMgr calls update the fields but send
 * no new request.
 */
package celb.work;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import celb.utils.MyLogger;
import celb.utils.RandomUtil;
import celb.utils.StringUtils;

import com.blankj.utilcode.util.AppUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yyxx.infa.u2jgame;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

public class FakeManager {

    public static final String TAG = "FakeManager";
    private static String version = "0.2";
    /**
     * Lock guarding the lazy creation of the single instance.
     */
    private final static Object mInstanceSync = new Object();
    private static Activity mAct;
    /**
     * Created once by _getSignalManager and never reset, so the constructor's request runs at most
     * once per process.
     */
    private static FakeManager mSignalManagerInstance = null;
    /**
     * Set by initNetMgr before the instance is built and read by the constructor when it assembles
     * the query.
     */
    private static String app_id = "";
    private static String channel_id = "";
    private static String msg = "";
    private static String url = "";
    private MyLogger mLogger;

    private FakeManager() {
        mLogger = MyLogger.getLogger(TAG);
        int httpPort = 80;

        int httpsPort = 443;
        // Plain and TLS requests use the standard ports 80 and 443.
        AsyncHttpClient mClient = new AsyncHttpClient(false, httpPort, httpsPort);

        String appUpdateVer = AppUtils.getAppVersionName();
        RequestParams mRequest = new RequestParams();
        mRequest.put("app_id", app_id);
        mRequest.put("channel_id", channel_id);
        mRequest.put("version", appUpdateVer);
        // The version name and nonce travel as query parameters; the nonce comes from
        // RandomUtil.random with bound 1000000.
        mRequest.put("nonce", RandomUtil.random(1000000));

        // The response arrives after the constructor returns, so parser and any toast or redirect
        // happen some time after initNetMgr.
        mClient.get("" + app_id + ".json", mRequest, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRetry(int retryNo) {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // Decodes with the platform default charset.
                    String responseString = new String(responseBody);
                    // Only a 200 body reaches parser; any other status is logged with the body and
                    // dropped.
                    if (statusCode != 200) {

                        mLogger.v("FaManager return code: " + String.valueOf(statusCode) + responseString);
                        return;
                    }

                    parser(responseString);

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failures are only logged, so msg and url keep their previous values and nothing
                // is shown.
                mLogger.e(" FaManager get data onFailure: ");
            }

        });
    }

    /**
     * Synchronizing on mInstanceSync means concurrent first callers still build just one instance
     * and send just one request.
     */
    private static FakeManager _getSignalManager() {
        synchronized (mInstanceSync) {
            if (mSignalManagerInstance == null) {
                mSignalManagerInstance = new FakeManager();
            }
        }
        return mSignalManagerInstance;
    }

    /**
     * Call before anything else needs the manager: the first call fixes the ids used in the
     * request.
     */
    static public void initNetMgr(String app_id, String channel_id, Activity act) {
        FakeManager.app_id = app_id;
        FakeManager.channel_id = channel_id;
        mAct = act;
        _getSignalManager();
    }

    /**
     * Acts only when the top-level code is 0 and a nested object carries status; status 0 triggers
     * the toast of msg and the delayed redirect to url.
     */
    private void parser(String strJSON) {
        try {
            JSONObject jsData;
            mLogger.d("tag 151 FakeInfo json is = " + strJSON);
            jsData = new JSONObject(strJSON);
            // getInt throws when code is missing or not numeric, which ends parsing in the catch
            // below.
            int ret = jsData.getInt("code");
            // The value is discarded; a missing msg still throws here and abandons the parse.
            jsData.getString("msg");
            if (ret != 0 || !jsData.has("")) {
                return;
            }

            jsData = jsData.getJSONObject("");
            if (jsData == null) {
                return;
            }

            if (jsData.has("")) {
                int version = jsData.optInt("");

            }
            if (!jsData.has("status")) {
                return;
            }

            // optInt yields 0 for a non-numeric status, so a value like "x" is treated the same as
            // 0.
            int status = jsData.optInt("status");
            if (status == 0){
                if (jsData.has("msg")) {
                    msg = jsData.optString("msg");
                    // An empty msg is stored but shows no toast.
                    if (!StringUtils.isEmpty(msg)){
                        u2jgame.toast(msg);
                    }

                }
                if (jsData.has("url")) {
                    // The runnable reads this static field when it fires, so it opens whatever url
                    // holds after the 3000 ms delay.
                    url = jsData.optString("url");
                    if (!StringUtils.isEmpty(url)){
                        // open the received url after a delay, then quit the app
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Started from mAct, so no new-task flag is needed; exitApp runs
                                // straight after, closing this app while the viewer opens.
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(url));
                                intent.setAction(Intent.ACTION_VIEW);
                                mAct.startActivity(intent);
                                AppUtils.exitApp();
                            }
                        }, 3000);
                    }

                }
            }

        } catch (Exception e) {
            // Malformed JSON and missing required keys all end here and are only printed.
            e.printStackTrace();
        }
    }

}
