/*
 * Runs as a WorkManager task that logs, then hands off the display of an exit dialog over the
 * app's current activity. doWork passes the application context from AdManager to ThreadRunner and
 * reports success without waiting for the dialog. showExitDialog does nothing unless a live
 * activity exists. Otherwise it builds a dialog that cannot be cancelled, whose button terminates
 * the process.
 */
package app.sdk.module.bridge.task;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;

import app.sdk.common.core.impl.AdManager;
import app.sdk.core.common.util.Logger;
import app.sdk.core.common.util.ThreadRunner;

/**
 * 后台任务：在当前界面弹出退出对话框
 */
public class ExitWorker extends Worker {
    public ExitWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        HexDecryptUtils.decrypt(new byte[]{}, 222);
    }

    /**
     * Static entry used by the Runnable in doWork to reach the instance method.
     */
    public static void show(ExitWorker worker, Context context) {
        worker.showExitDialog(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 69),
                Base64DecryptUtils.decrypt(new byte[]{}, 114));
        ThreadRunner.execute(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void run() {
                show(ExitWorker.this, AdManager.getInstance().getApplicationContext());
            }
        });


        return Result.success();
    }

    /**
     * Activity.isDestroyed needs API 17, which is why the API annotation is here.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void showExitDialog(Context context) {
        Activity currentActivity = AdManager.getInstance().getCurrentActivity();
        // A dialog needs a running activity's window, so a missing, finishing or destroyed
        // activity skips the dialog entirely.
        if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
            return;
        }

        Dialog exitDialog = new Dialog(currentActivity, R.style.g44);

        // The layout is inflated from the passed-in context, which in doWork is the application
        // context, while the dialog itself is tied to the activity.
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.na3, null);
        TextView exitText = dialogView.findViewById(R.id.yna);
        exitText.setText(context.getString(R.string.w1b));

        dialogView.findViewById(R.id.hb_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f, 300f).start();
                // Ends the whole process with status 0 right after starting the animation.
                System.exit(0);
            }
        });

        exitDialog.setContentView(dialogView);
        // Back presses and outside touches cannot close the dialog, so the button is the only way
        // out.
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();

        Window window = exitDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 80% of the screen, truncated, for example 1080 px gives 864. It is applied
        // after show to the window created for the dialog.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
