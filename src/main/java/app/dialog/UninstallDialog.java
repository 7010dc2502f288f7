/*
 * Shows an uninstall tip with a single go button that dismisses the dialog and then starts an
 * activity for an Intent whose action comes from StringDecoder.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calculator.app.hider.space.R;

import app.codec.StringDecoder;

import androidx.annotation.NonNull;

public class UninstallDialog extends BaseDialog {
    public UninstallDialog(@NonNull Activity activity) {
        super(activity);
        initView();
    }

    @Override
    public void setLayoutResource() {
        layoutId = R.layout.dialog_uninstall;
    }

    public void initView() {
        // Looking the title up on the dialog works because BaseDialog made contentView the window
        // content; the button is found on contentView directly.
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getContext().getString(R.string.uninstall_tips));

        contentView.findViewById(R.id.btnGo).setOnClickListener(v -> {
            onGoClicked(v);
        });
    }

    private void onGoClicked(View v) {
        dismiss();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        getContext().startActivity(intent);
    }
}
