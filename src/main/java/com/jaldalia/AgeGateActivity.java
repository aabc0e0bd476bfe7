/*
 * Shows an agreement screen whose text has clickable links to the user agreement, to the privacy
 * policy and, when AppConfig has a description, to a child policy; each link opens through
 * AgreementHolder with companyIndex from the launching intent. The close, negative and positive
 * buttons carry integer tags set in onCreate, and one onClick routes on those tags. Tag 2 clears
 * the user and calls the gate listener's exit. Tags 1 and 3 either proceed through closeDialog or
 * first show a confirmation dialog, chosen by the status from getAgreementFlag. While that dialog
 * is open, rootView is hidden; the dialog's buttons exit, proceed, or show rootView again.
 */
package com.jaldalia;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;

import core.core.DeviceInfoJson;
import core.core.widget.SizedDialog;
import core.sdk.common.common.config.AppConfig;
import core.sdk.common.common.core.AgreementHolder;
import core.sdk.common.common.support.AdFeedLoader;
import core.sdk.common.support.log.Logger;
import core.sdk.common.support.log.SessionTracker;

public class AgeGateActivity extends FragmentActivity implements View.OnClickListener {

    private Button closeBtn, nagativeBtn, positiveBtn;
    private ImageView ageAppropriateTips;

    /**
     * Kept as a field so the dialog's own listeners can cancel it; each showCancelDialog call
     * replaces it.
     */
    private Dialog cancelDialog;
    /**
     * Found in onCreate, and the dialog listeners use it, so showCancelDialog must not run before
     * onCreate has set it.
     */
    private View rootView = null;
    /**
     * Holds AppConfig's flag, read in onCreate; values 1 to 3 choose the image for
     * ageAppropriateTips, and onClick passes it to getLink when that image is tapped.
     */
    public int flag = 0;
    /**
     * Read from the intent extra with default 0; every AgreementHolder open call in the link spans
     * receives it when the link is tapped.
     */
    public int companyIndex = 0;

    private final String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 188);
    /**
     * The proceed path: clears the session on the DeviceInfoJson instance, calls
     * gateListener.proceed only when a listener is set, and finishes in either case.
     */
    private void closeDialog() {
        DeviceInfoJson.getInstance(this).clearSession();
        if (DeviceInfoJson.getInstance(this).gateListener != null ) {
            DeviceInfoJson.getInstance(this).gateListener.proceed();
        }
        finish();
    }

    /**
     * Builds a SizedDialog 330 wide with height -2, fills its message with the type-1 link text,
     * and wires mSure to the btn_positive view and mNeut to btn_negative; the close icon gets a
     * listener only when mCloseListener is non-null.
     */
    private Dialog createMyDialog(Context context,
                                  final String mCancel, final String mSure, final String mNeut,
                                  final View.OnClickListener mSureListener, final View.OnClickListener mNeutListener,
                                  final View.OnClickListener mCloseListener) {
        float dialogWidth = 330.0f;
        float dialogHeight = -2.0f;
        int dialogLayout = R.layout.w_v;
        int mThemeId =  R.style.aeh;

        Dialog mProgressDialog = new SizedDialog(context,dialogWidth,dialogHeight,dialogLayout,mThemeId);
        mProgressDialog.setContentView(R.layout.w_v);

        TextView msg = mProgressDialog.findViewById(R.id.uf0);
        Button cancel = mProgressDialog.findViewById(R.id.btn_positive);
        Button sure = mProgressDialog.findViewById(R.id.btn_negative);
        ImageView close = (AppCompatImageView) mProgressDialog.findViewById(R.id.trl);

        // ClickableSpan receives taps only through LinkMovementMethod; without this line the links
        // would draw but not respond.
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        msg.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);

        cancelBtn(cancel, mSure, mSureListener);
        sureBtn(sure, mNeut, mNeutListener);
        if (mCloseListener != null) {
            close.setOnClickListener(mCloseListener);
        }
        return mProgressDialog;
    }

    /**
     * Type 0 builds the main-screen text and type 1 the dialog text; each type chooses one of two
     * strings depending on whether the description is empty, and spans sit at fixed offsets, so
     * each string must be long enough for them or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableStringBuilder createSpannableString(int type) {
        String description = AppConfig.getInstance().getDescription();
        String privacyPolicy = "";
        if (TextUtils.isEmpty(description)) {
            privacyPolicy = getResources().getString(R.string.g0t);
        } else {
            privacyPolicy = getResources().getString(R.string.un6);
        }
        // Character offsets of the linked sections inside the agreement text
        int start1 = 21;
        int start2 = 8;
        int start3 = 14;
        int count = 6;
        int start4 = 7;
        // Type 1 replaces both the text and the offsets; for example, with a description the
        // ranges become [2,6), [7,11) and [12,18).
        if (type == 1) {
            if (TextUtils.isEmpty(description)) {
                privacyPolicy = getResources().getString(R.string.da8);
            } else {
                privacyPolicy = getResources().getString(R.string.rxt);
            }
            start1 = 12;
            start2 = 6;
            start3 = 7;
            count = 4;
            start4 = 2;
        }
        SpannableStringBuilder result = new SpannableStringBuilder();
        result.append(privacyPolicy);
        // With a description, three ranges are colored; the third uses start2 as its length, not
        // count, so for type 0 it covers [21,29).
        if (TextUtils.isEmpty(description)) {
            result.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 174))), start4, start4 + count, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            result.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 24))), start3, start3 + count, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            result.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 34))), start4, start4 + count, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            result.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 174))), start3, start3 + count, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            result.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 102))), start1, start1 + start2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        }
        // Logs an event, then opens the user agreement; updateDrawState sets its own color and
        // drops the underline so the link keeps the look chosen here.
        ClickableSpan clickablespan1 = new ClickableSpan() {
            public void onClick(View view) {
                AdFeedLoader.logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 190));
                AgreementHolder.getAdHolder().openUserAgreement(AgeGateActivity.this, companyIndex);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 158)));
                ds.setUnderlineText(false);
            }
        };

        // Opens the privacy policy, then logs, the reverse order of the first span.
        ClickableSpan clickablespan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AgreementHolder.getAdHolder().openPrivacyPolicy(AgeGateActivity.this, companyIndex);
                AdFeedLoader.logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 135));
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 247)));
                ds.setUnderlineText(false);
            }
        };


        // Opens the child policy; it is attached only when the description is non-empty.
        ClickableSpan clickablespan3 = new ClickableSpan() {
            public void onClick(View view) {
                AgreementHolder.getAdHolder().openChildPolicy(AgeGateActivity.this, companyIndex);
                AdFeedLoader.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 139));
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 99)));
                ds.setUnderlineText(false);
            }
        };

        // The clickable ranges match the colored ranges above, so the colored text is the text
        // that responds to taps.
        result.setSpan(clickablespan1, start4, start4 + count, 0);
        result.setSpan(clickablespan2, start3, start3 + count, 0);
        if (!TextUtils.isEmpty(description)) {
            result.setSpan(clickablespan3, start1, start1 + start2, 0);
        }
        return result;
    }

    /**
     * Sets the text; a null listener leaves the button without a listener from this call.
     */
    private void cancelBtn(Button button, String btnStr, View.OnClickListener listener) {
        button.setText(btnStr);
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }

    /**
     * Same steps as cancelBtn, used for the second dialog button.
     */
    private void sureBtn(Button button, String btnStr, View.OnClickListener listener) {
        button.setText(btnStr);
        if (listener != null) {
            button.setOnClickListener(listener);
        }
    }

    /**
     * A status of -1 becomes 6, so an unset status takes the paths of 6: both the close and
     * negative buttons open the confirmation dialog, and the dialog's btn_negative proceeds.
     */
    private int getAgreementFlag() {
        int mFlag = AgreementHolder.getAdHolder().getStatus();
        if (mFlag == -1) {
            mFlag = 6;
        }
        return mFlag;
    }

    /**
     * The first listener (btn_positive) exits like tag 2; the second (btn_negative) proceeds for
     * status 3 or 6 and otherwise returns to the screen; the third (close icon) always returns to
     * the screen.
     */
    private void showCancelDialog(final int agreementFlag) {
        AdFeedLoader.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 188));
        cancelDialog = createMyDialog(this, "", this.getString(R.string.r76),(this.getString(R.string.qz0)),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	AdFeedLoader.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 245));
                        // The dialog is cancelled before finish so it is not left attached to a
                        // finishing activity.
                        cancelDialog.cancel();
                        DeviceInfoJson.getInstance(AgeGateActivity.this).clearUser();
                        if (DeviceInfoJson.getInstance(AgeGateActivity.this).gateListener != null ) {
                            DeviceInfoJson.getInstance(AgeGateActivity.this).gateListener.exit();
                        }
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdFeedLoader.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 98));
                        // For example, close with status 2 opens the dialog, and this button then
                        // shows rootView again; with status 3 it proceeds; from the negative
                        // button only 5 or 6 arrive here, so 5 returns and 6 proceeds.
                        if (agreementFlag == 3 || agreementFlag == 6) {
                            closeDialog();
                        } else {
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdFeedLoader.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 141));
                        cancelDialog.cancel();
                        rootView.setVisibility(View.VISIBLE);
                    }
                });
        // Neither back nor an outside tap can dismiss it, so rootView cannot stay invisible
        // without one of the three buttons running.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        // Hiding the main content after show leaves only the dialog visible; the dialog buttons
        // that do not leave the activity make rootView visible again.
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The three buttons have tags; the age image has none, so it goes to the else branch.
        if (v.getTag() != null) {
            // This local flag is the tag value 1, 2 or 3, not the field.
            int flag = (int) v.getTag();
            switch (flag) {
                case 1:
                    AdFeedLoader.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 211));
                    // Statuses 2, 3, 5 and 6 show the confirmation dialog; any other status, such
                    // as 1 or 4, proceeds at once.
                    int closeBtnFlag = getAgreementFlag();
                    if (closeBtnFlag == 2 || closeBtnFlag == 3
                            || closeBtnFlag == 5 || closeBtnFlag == 6) {
                        showCancelDialog(closeBtnFlag);
                    } else {
                        closeDialog();
                    }
                    break;

                case 2:
                    AdFeedLoader.logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 217));
                    // Tag 2 is the positive button, and it takes the exit path: clear user, call
                    // exit if a listener is set, finish.
                    DeviceInfoJson.getInstance(this).clearUser();
                    if (DeviceInfoJson.getInstance(this).gateListener != null ) {
                        DeviceInfoJson.getInstance(this).gateListener.exit();
                    }
                    finish();
                    break;

                case 3:
                    AdFeedLoader.logEvent(Base64DecryptUtils.decrypt(new byte[]{}, 94));
                    // Only 5 or 6 open the dialog; the button is shown only for statuses 4 to 6,
                    // so a visible negative button with status 4 proceeds directly.
                    int nagativeBtnFlag = getAgreementFlag();
                    if (nagativeBtnFlag == 5 || nagativeBtnFlag == 6) {
                        showCancelDialog(nagativeBtnFlag);
                    } else {
                        closeDialog();
                    }
                    break;
                default:
                    break;
            }
        } else {
            // An empty link from getLink does nothing.
            if (v.getId()==R.id.yg2) {
                String link = AppConfig.getInstance().getLink(this,flag);
                if (!TextUtils.isEmpty(link)) {
                    AppConfig.getInstance().openLink(AgeGateActivity.this,link);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With a target SDK of 28 or above on Android 8.0 or 8.1, no orientation is requested and
        // only a log line is printed; otherwise the configured orientation is applied.
        if ((getApplicationInfo().targetSdkVersion >= 28)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {
            Logger.print(Base64DecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 112));
        } else {
            setRequestedOrientation(AppConfig.getInstance().getOrientation());
        }

        // Runs before the AppConfig getters used later in onCreate.
        AppConfig.getInstance().init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s85);

        rootView = findViewById(R.id.l6m);
        Window dialogWindow = getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the width, wraps its
        // height and is centered.
        dialogWindow.setLayout(-1, -2);
        dialogWindow.setGravity(Gravity.CENTER);

        TextView permission = findViewById(R.id.mg7);
        TextView notice = findViewById(R.id.l1p);
        TextView internet = findViewById(R.id.fmy);

        // The three lines start hidden; each tag can reveal several of them, and when there are no
        // tags only the notice line is shown.
        permission.setVisibility(View.GONE);
        notice.setVisibility(View.GONE);
        internet.setVisibility(View.GONE);
        String[] mTagers = AppConfig.getInstance().getTags();
        if (mTagers != null && mTagers.length > 0) {
            for (int i = 0; i < AppConfig.getInstance().getTags().length; i++) {
                String tag = AppConfig.getInstance().getTags()[i];
                if (tag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
                    notice.setVisibility(View.VISIBLE);
                    notice.setText(getResources().getString(R.string.luv) + getResources().getString(R.string.kvc));
                }

                if (tag.contains(HexDecryptUtils.decrypt(new byte[]{}, 165))) {
                    permission.setVisibility(View.VISIBLE);
                    permission.setText(getResources().getString(R.string.y2m) + getResources().getString(R.string.iz8));
                }

                if (tag.contains(Base64DecryptUtils.decrypt(new byte[]{}, 196))) {
                    internet.setVisibility(View.VISIBLE);
                    internet.setText(getResources().getString(R.string.f9m) + getResources().getString(R.string.qjo));
                }
            }
        } else {
            notice.setVisibility(View.VISIBLE);
            notice.setText(getResources().getString(R.string.luv) + getResources().getString(R.string.kvc));
        }
        // Set before the links are built; the spans read the field only when tapped.
        companyIndex = getIntent().getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 148), 0);
        TextView msg = findViewById(R.id.vvk);
        msg.setMovementMethod(LinkMovementMethod.getInstance());
        msg.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);

        closeBtn = findViewById(R.id.e53);
        // These tags are the values onClick switches on: 1 close, 3 negative, 2 positive.
        closeBtn.setTag(1);
        nagativeBtn = findViewById(R.id.x4z);
        nagativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.zid);
        positiveBtn.setTag(2);
        ageAppropriateTips = findViewById(R.id.yg2);
        Logger.print(HexDecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 39) + AppConfig.getInstance().getFlag());
        flag = AppConfig.getInstance().getFlag();
        // Any flag other than 1, 2 or 3 hides the image, though it still gets the click listener
        // below.
        switch(flag){
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.yvp));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.hag));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.u19));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }
        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);

        // This local holds the agreement status, not the config flag kept in the field.
        int flag = getAgreementFlag();
        // Statuses 4, 5 and 6, including -1 mapped to 6, show the negative button.
        if (flag == 4 || flag == 5 || flag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }

        SessionTracker.init(this);
        // Logged after the UI is fully set up and the session tracker has started.
        AdFeedLoader.logEvent(HexDecryptUtils.decrypt(new byte[]{}, 66));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    // The back key is swallowed so the agreement cannot be skipped
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
