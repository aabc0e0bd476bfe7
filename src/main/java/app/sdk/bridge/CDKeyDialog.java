/*
 * Shows a dialog for entering a key and passes any non-empty text to a KeyListener set through
 * setListener. onCreate builds the views, then sizes the window to a share of the screen width.
 * The confirm button checks the input and calls the listener. The close button dismisses the
 * dialog.
 */
package app.sdk.bridge;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ss.jrtx.mi.R;

public class CDKeyDialog extends Dialog implements View.OnClickListener {

    public ImageView closeButton;
    public ImageView confirmButton;
    public KeyListener listener;
    public EditText keyInput;
    public LayoutInflater inflater;
    public CDKeyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Both buttons share this handler, so the view id decides the action. Confirming does not
     * dismiss the dialog, so the caller must close it if needed.
     */
    @Override
    public void onClick(View view) {
        // Fades the tapped view from fully transparent to opaque over 300 ms as touch feedback.
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(300).start();
        final int id = view.getId();
        if (id == R.id.a8n) {
            String inputVal = keyInput.getText().toString();
            // For empty input, shows a short toast and returns early, so the listener never
            // receives an empty string.
            if (TextUtils.isEmpty(inputVal)) {
                Toast.makeText(
                        getContext(),
                        Base64DecryptUtils.decrypt(new byte[]{}, 52),
                        Toast.LENGTH_SHORT
                ).show();
                return;
            }
            // With no listener set, a non-empty entry is accepted silently.
            if (listener != null) {
                listener.onKeyEntered(inputVal);
            }
        } else if (id == R.id.s_j) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is set before the width is applied, so the later size is not replaced by the
        // layout's defaults.
        initViews();
        setWidthRatio(0.9f);
        setCanceledOnTouchOutside(true);
    }

    public void setListener(KeyListener listener) {
        this.listener = listener;
    }

    public void initViews() {
        Context context = getContext();
        context.getPackageName();
        // Looks up a system service by a decrypted name and casts it to LayoutInflater.
        inflater = (LayoutInflater) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 119));

        // Inflating with a null root drops the root's layout params, so setWidthRatio supplies the
        // window width instead.
        ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.xmh, null);
        closeButton = dialogView.findViewById(R.id.s_j);
        keyInput = dialogView.findViewById(R.id.c9q);
        confirmButton = dialogView.findViewById(R.id.a8n);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setContentView(dialogView);
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // 设置弹窗比例
    public void setWidthRatio(float scale) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        double screenWidth = metrics.widthPixels;
        // The result is truncated to whole pixels, for example 1080 px wide at 0.9 gives 972.
        int targetWidth = (int) (screenWidth * scale);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = targetWidth;
        window.setAttributes(params);
    }

    public interface KeyListener {
        void onKeyEntered(String key);
    }
}
