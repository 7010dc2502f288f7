/*
 * Shows the progress layout with an optional message. setMessage can be called after construction
 * because contentView exists once BaseDialog's constructor returns; without a message the layout's
 * own text stays.
 */
package app.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;

public class ProgressDialog extends BaseDialog {
    public ProgressDialog(@NonNull Activity activity) {
        super(activity);
    }

    public ProgressDialog(@NonNull Activity activity, String msg) {
        super(activity);
        setMessage(msg);
    }

    @Override
    public void setLayoutResource() {
        layoutId = R.layout.dialog_progress;
    }

    public void setMessage(String msg) {
        TextView textView = contentView.findViewById(R.id.tv_dialog_content);
        textView.setText(msg);
    }
}
