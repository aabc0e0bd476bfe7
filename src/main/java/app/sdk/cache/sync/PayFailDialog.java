package app.sdk.cache.sync;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ss.jrtx.mi.R;

/** Shown when a payment failed: close, or pay again offline or online (a way shows once its listener is set). */
public class PayFailDialog extends Dialog {
    public PayFailDialog(Context context) {
        super(context);
        setContentView(R.layout.pay_fail_dialog);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        findViewById(R.id.pay_fail_close).setOnClickListener(listener);
    }

    public void setOnOfflinePayListener(View.OnClickListener listener) {
        show(R.id.pay_fail_offline, listener);
    }

    public void setOnOnlinePayListener(View.OnClickListener listener) {
        show(R.id.pay_fail_online, listener);
    }

    private void show(int id, View.OnClickListener listener) {
        View button = findViewById(id);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
