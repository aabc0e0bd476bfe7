package app.module.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.ss.jrtx.mi.R;

/** The account screens' base: their message, and the field checks that show what is wrong a moment after typing. */
public class BaseActivity extends Activity {
    /** Told the account that a sign-up made. */
    public interface AccountListener {
        void onAccountRegistered(String account);
    }

    public static AccountListener accountListener;
    public Handler handler;
    public String codeHash = "";
    public ProgressDialog dialog;
    public final Runnable accountCheckTask = () -> showError(getString(R.string.account_invalid));
    public final Runnable confirmCheckTask = () -> showError(getString(R.string.password_mismatch));
    public final Runnable codeCheckTask = () -> showError(codeHash);

    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
