/*
 * Collects an account, password, confirmation and code from a form, checks them locally and passes
 * them to AccountManager to register. onCreate finds the views and creates the handler, then
 * bindTextWatchers attaches watchers that schedule deferred check tasks on that handler three
 * seconds after an edit, while the input is not yet acceptable. The submit button reaches
 * submitRegistration through the static submit helper, and each failed check shows a message and
 * returns. The code watcher is the only writer of codeHash, which submission compares against an
 * expected value, so the code field must be edited before a submission can pass that check.
 */
package com.account;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;

import app.module.ui.base.DeviceInfoJson;
import app.module.ui.base.BaseActivity;
import app.module.ui.base.AccountManager;

public class RegisterActivity extends BaseActivity {
    /**
     * Log tag for the account watcher, read through getTag from inside the anonymous listener.
     */
    public String tag = HexDecryptUtils.decrypt(new byte[]{}, 38);

    public ImageView backButton;
    public EditText accountInput;
    public EditText passwordInput;
    public EditText confirmInput;
    public EditText codeInput;
    public ImageView submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s1);

        // bind view and add listeners
        this.backButton = findViewById(R.id.cfi);
        this.accountInput = findViewById(R.id.pr2);
        this.passwordInput = findViewById(R.id.n6);
        this.confirmInput = findViewById(R.id.pne);
        this.codeInput = findViewById(R.id.j55);
        this.submitButton = findViewById(R.id.tv_realname_login);
        // Created before bindTextWatchers because the watchers and the registration callback all
        // post to this handler; constructed in onCreate, it runs its tasks on the main thread.
        this.handler = new Handler();

        // Must follow the findViewById calls, since it dereferences every bound view field.
        bindTextWatchers();
    }

    /**
     * Submit registration, this is submit button on click.
     */
    public final void submitRegistration() {
        // The checks run in a fixed order: empty fields, then the account substring, then the
        // password match, then the code hash; only the first failing check's message is shown.
        String account = accountInput.getText().toString().trim();
        if (account.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 171));
            return;
        }

        String password = passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 142));
            return;
        }

        String confirm = confirmInput.getText().toString().trim();
        if (confirm.length() == 0) {
            showError(HexDecryptUtils.decrypt(new byte[]{}, 118));
            return;
        }

        String code = codeInput.getText().toString().trim();
        if (code.length() == 0) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 117));
            return;
        }

        // The trimmed account must contain a given substring, or submission stops here.
        if (!account.contains(HexDecryptUtils.decrypt(new byte[]{}, 84))) {
            showError(Base64DecryptUtils.decrypt(new byte[]{}, 50));
            return;
        }

        if (!password.equals(confirm)) {
            showError(HexDecryptUtils.decrypt(new byte[]{}, 237));
            return;
        }

        // Compares the hash stored by the code watcher, not the raw code text, so the result
        // depends on the last edit of the code field.
        if (!codeHash.equals(HexDecryptUtils.decrypt(new byte[]{}, 78))) {
            showError(codeHash);
            return;
        }

        // registration based on the account and password
        dialog = ProgressDialog.show(this, "", Base64DecryptUtils.decrypt(new byte[]{}, 220));

        //register
        AccountManager.getInstance().register(account, password, code, new AccountManager.RegisterCallback() {
            @Override
            public void onResult(final int code, final String message, final int how) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // Result code 0 counts as success; any other value shows a prefixed error
                        // with the returned message.
                        switch (code) {
                            case 0://success
                                showError(HexDecryptUtils.decrypt(new byte[]{}, 232));
                                // After one second the account listener gets the registered
                                // account, then the activity closes.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseActivity.accountListener.onAccountRegistered(account);
                                        finish();
                                    }
                                }, 1000L);
                                break;

                            default:
                                showError(HexDecryptUtils.decrypt(new byte[]{}, 35) + message);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * bind text change listeners.
     */
    public final void bindTextWatchers() {
        this.accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                Log.i(getTag(RegisterActivity.this), HexDecryptUtils.decrypt(new byte[]{}, 249) + s.toString().trim());
                // Cancelling first keeps at most one pending check: edits at 0 s and 2 s give a
                // single run at 5 s.
                handler.removeCallbacks(accountCheckTask);
                // Schedules the check only while the trimmed account lacks the substring; once it
                // contains it, the edit just cancels any pending check.
                if (!s.toString().trim().contains(HexDecryptUtils.decrypt(new byte[]{}, 194))) {
                    handler.postDelayed(accountCheckTask, 3000L);
                }
            }
        });


        this.confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(confirmCheckTask);

                // Compares untrimmed text here, while submitRegistration trims both values before
                // comparing.
                String password = getPasswordInput(RegisterActivity.this).getText().toString();
                String confirm = s.toString();
                if (!password.equals(confirm)) {
                    handler.postDelayed(confirmCheckTask, 3000L);
                }
            }
        });


        this.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(codeCheckTask);

                // codeHash is recomputed on every edit, so submission always sees the hash of the
                // latest trimmed code.
                codeHash = DeviceInfoJson.hash(s.toString().trim());
                if (!codeHash.equals(Base64DecryptUtils.decrypt(new byte[]{}, 179))) {
                    handler.postDelayed(codeCheckTask, 3000L);
                }
            }
        });


        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fade animation starts and finish is called at once, without waiting for the
                // 300 ms to end.
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.0F, 1.0F).setDuration(300L).start();
                finish();
            }
        });


        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0.0F, 1.0F).setDuration(300L).start();
                submit(RegisterActivity.this);
            }
        });
    }

    /**
     * Static accessors give the anonymous listeners a path to the activity's fields and methods.
     */
    public static EditText getPasswordInput(RegisterActivity activity) {
        return activity.passwordInput;
    }

    public static String getTag(RegisterActivity activity) {
        return activity.tag;
    }

    public static void submit(RegisterActivity activity) {
        activity.submitRegistration();
    }
}
