/*
 * Reports a failed setup from string resources. OK runs after the base class dismisses and starts
 * an activity from an Intent whose action comes from StringDecoder, using the host activity as
 * context.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;

import com.calculator.app.hider.space.R;

import app.codec.StringDecoder;

import androidx.annotation.NonNull;

public class SetupFailedDialog extends CommonAlertDialog {

    public SetupFailedDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void onOkClick() {
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.activity.startActivity(intent);
    }

    @Override
    public void initTexts() {
        titleText = getContext().getString(R.string.setup_failed_title);
        contentText = getContext().getString(R.string.setup_failed_content);
    }
}
