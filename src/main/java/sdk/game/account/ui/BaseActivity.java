package sdk.game.account.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.ss.jrtx.mi.R;

/** The phone sign-up screen's base: its message, and the field checks that show what is wrong a moment after typing. */
public class BaseActivity extends Activity {
    /** Told the name that a sign-up made. */
    public interface RegisterListener {
        void completeRegister(String name);
    }

    public static RegisterListener registerListener;
    public Handler handler;
    public String actionType = "";
    public ProgressDialog progressDialog;
    public final Runnable nameCheck = () -> showMessage(getString(R.string.account_invalid));
    public final Runnable confirmCheck = () -> showMessage(getString(R.string.password_mismatch));
    public final Runnable phoneCheck = () -> showMessage(actionType);

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
