/*
 * Runs a sign-up screen that takes a name, password, confirmation, code and phone number, and
 * submits them to AdManager.getInstance().register. Watchers on the name, confirmation and phone
 * fields use the shared handler to schedule delayed checks, and the phone watcher also stores
 * actionType, which submitRegister later checks. Both the close and submit buttons first require
 * the agreement checkbox to be ticked, offering a dialog that can tick it. On a zero result code
 * the screen reports success, passes the username to registerListener and finishes, with two
 * one-second delays between the steps.
 */
package com.app.register;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;

import sdk.game.account.ui.AdManager;
import sdk.game.account.ui.BaseActivity;
import sdk.game.account.ui.DeviceInfoJson;
import sdk.game.support.web.pages.AgreementManager;

public class RegisterActivity extends BaseActivity {
    /**
     * Tag used for every Log.i call in this class, read through getLogTag.
     */
    public String logTag = HexDecryptUtils.decrypt(new byte[]{}, 147);
    public ImageView closeButton;
    public EditText nameField;
    public EditText passwordField;
    public EditText confirmPasswordField;
    public EditText codeField;
    public EditText phoneField;
    public ImageView realNameButton;
    public TextView agreementText;
    public CheckBox agreeCheckBox;

    /**
     * Static accessors like this one let the anonymous listeners below read fields and call
     * submitRegister through an explicit activity reference.
     */
    public static String getLogTag(RegisterActivity activity) {
        return activity.logTag;
    }

    public static EditText getPasswordField(RegisterActivity activity) {
        return activity.passwordField;
    }

    public static void invokeSubmit(RegisterActivity activity) {
        activity.submitRegister();
    }

    public static CheckBox getAgreeCheckBox(RegisterActivity activity) {
        return activity.agreeCheckBox;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be looked up before bindTextWatchers runs, because it dereferences each
        // of them to attach listeners and would throw on a null field.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z7q);
        closeButton = findViewById(R.id.cfi);
        nameField = findViewById(R.id.pr2);
        passwordField = findViewById(R.id.n6);
        confirmPasswordField = findViewById(R.id.pne);
        codeField = findViewById(R.id.wkm);
        phoneField = findViewById(R.id.j55);
        realNameButton = findViewById(R.id.tv_realname_register);
        agreementText = findViewById(R.id.tv_agreement);
        agreeCheckBox = findViewById(R.id.hdd);
        // The handler has to exist before any watcher fires, since every watcher removes and posts
        // callbacks on it.
        handler = new Handler();
        bindTextWatchers();
    }

    /**
     * Wires the three field watchers, the two buttons and the agreement links; call it only after
     * onCreate has assigned the views and the handler.
     */
    public final void bindTextWatchers() {
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Logs every edit of the name field, including an empty one, together with the
                // trimmed text.
                Log.i(getLogTag(RegisterActivity.this), HexDecryptUtils.decrypt(new byte[]{}, 33) + s.toString().trim());
                // Removing before posting debounces the check: typing a character at 0 s and
                // another at 2 s leaves one nameCheck, due at 5 s.
                handler.removeCallbacks(nameCheck);
                // The check is scheduled only while the trimmed name lacks the decoded substring;
                // once it contains it, the removal above also cancels any pending check.
                if (!s.toString().trim().contains(HexDecryptUtils.decrypt(new byte[]{}, 5))) {
                    handler.postDelayed(nameCheck, 3000L);
                }
            }
        });
        confirmPasswordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(confirmCheck);
                // Compares the raw, untrimmed texts, while submitRegister compares trimmed ones. A
                // password of "abc " and a confirmation of "abc" still schedules confirmCheck here
                // but passes at submit.
                if (!getPasswordField(RegisterActivity.this).getText().toString().equals(s.toString())) {
                    handler.postDelayed(confirmCheck, 3000L);
                }
            }
        });
        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(phoneCheck);
                // actionType is recomputed from the trimmed phone text on every edit, so it always
                // reflects the latest input; submitRegister reads it as the phone verdict.
                actionType = DeviceInfoJson.actionType(s.toString().trim());
                // Any result other than the decoded accepted value schedules phoneCheck three
                // seconds after the last edit.
                if (!actionType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 109))) {
                    handler.postDelayed(phoneCheck, 3000L);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tapped view from transparent to opaque over 300 ms as click feedback;
                // it runs alongside the rest of the handler rather than before it.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
                RegisterActivity activity = RegisterActivity.this;
                // With the box unticked, a non-cancelable dialog is shown instead of closing. The
                // neutral button only dismisses it, while the positive one ticks the box and then
                // closes the screen.
                if (!getAgreeCheckBox(activity).isChecked()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(HexDecryptUtils.decrypt(new byte[]{}, 55))
                            .setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 0))
                            .setCancelable(false)
                            .setNeutralButton(Base64DecryptUtils.decrypt(new byte[]{}, 56), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 108), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getAgreeCheckBox(RegisterActivity.this).setChecked(true);
                                    dialog.dismiss();
                                    finish();
                                }
                            }).create().show();
                } else {
                    activity.finish();
                }
            }
        });

        realNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
                RegisterActivity activity = RegisterActivity.this;
                // Same gate as the close button, but the positive button ticks the box and then
                // submits, so either path reaches submitRegister with the box ticked.
                if (!getAgreeCheckBox(activity).isChecked()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 62))
                            .setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 165))
                            .setCancelable(false)
                            .setNeutralButton(Base64DecryptUtils.decrypt(new byte[]{}, 58), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(Base64DecryptUtils.decrypt(new byte[]{}, 120), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getAgreeCheckBox(activity).setChecked(true);
                                    dialog.dismiss();
                                    invokeSubmit(RegisterActivity.this);
                                }
                            }).create().show();
                } else {
                    invokeSubmit(RegisterActivity.this);
                }
            }
        });

        setAgreementLinks();
    }

    /**
     * Validates in a fixed order and stops at the first failure with a single message. The order
     * is: empty name, password, confirmation, code and phone, then the name substring rule,
     * password match and the phone verdict.
     */
    public final void submitRegister() {
        String username = nameField.getText().toString().trim();
        if (username.length() == 0) {
            showMessage(HexDecryptUtils.decrypt(new byte[]{}, 76));
            return;
        }
        String password = passwordField.getText().toString().trim();
        if (password.length() == 0) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{}, 142));
            return;
        }
        String confirmPassword = confirmPasswordField.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{}, 134));
            return;
        }
        String code = codeField.getText().toString().trim();
        if (code.length() == 0) {
            showMessage(HexDecryptUtils.decrypt(new byte[]{}, 169));
            return;
        }
        String phone = phoneField.getText().toString().trim();
        if (phone.length() == 0) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{}, 222));
            return;
        }
        // The name must contain the same decoded substring whose absence makes the name watcher
        // schedule its check.
        if (!username.contains(Base64DecryptUtils.decrypt(new byte[]{}, 166))) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{}, 183));
            return;
        }
        if (!password.equals(confirmPassword)) {
            showMessage(Base64DecryptUtils.decrypt(new byte[]{}, 21));
            return;
        }
        // Any verdict other than the expected one is itself shown as the error text, so the phone
        // verdict doubles as a user message.
        if (!actionType.equals(HexDecryptUtils.decrypt(new byte[]{}, 230))) {
            showMessage(actionType);
            return;
        }
        // The progress dialog is stored in a field so the result callback can dismiss it.
        progressDialog = ProgressDialog.show(this, "", Base64DecryptUtils.decrypt(new byte[]{}, 16));
        AdManager.getInstance().register(username, password, code, phone, new AdManager.ResultListener() {
            @Override
            public void onResult(final int code, final String message, int defaultX) {
                progressDialog.dismiss();
                // Waiting one second before showing the result, and one more second on success
                // before finishing, means a success closes the screen about two seconds after the
                // callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            showMessage(HexDecryptUtils.decrypt(new byte[]{}, 124));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    registerListener.completeRegister(username);
                                    finish();
                                }
                            }, 1000L);
                        } else {
                            // On failure the server message is appended to a decoded prefix and
                            // the screen stays open for another attempt.
                            showMessage(HexDecryptUtils.decrypt(new byte[]{}, 62) + message);
                        }
                    }
                }, 1000L);
            }
        });
    }

    public final void setAgreementLinks() {
        // The spans are built over a plain-text copy of the label's current text, so any styling
        // already on the label is discarded when setText runs.
        SpannableStringBuilder spannable = new SpannableStringBuilder(agreementText.getText().toString());
        ClickableSpan userAgreementClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementManager.getAgreementManager().openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the color is set and super is not called, so the links are drawn red
                // without the default link styling.
                ds.setColor(Color.RED);
            }
        };
        ClickableSpan privacyPolicyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementManager.getAgreementManager().openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };
        // Flag 34 is SPAN_EXCLUSIVE_INCLUSIVE, and the span covers indices 6 to 9, four
        // characters. The text must be at least 15 characters long, or setSpan throws
        // IndexOutOfBoundsException.
        spannable.setSpan(userAgreementClick, 6, 10, 34);
        // Covers indices 11 to 14, leaving index 10 between the two links unclickable.
        spannable.setSpan(privacyPolicyClick, 11, 15, 34);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan onClick
        // methods.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannable);
    }
}
