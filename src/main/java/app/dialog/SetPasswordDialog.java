/*
 * Asks the user to set a password first. OK runs after the base class dismisses and starts
 * MainActivity's password launcher; on any other host the button only closes the dialog.
 */
package app.dialog;

import android.app.Activity;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.core.MainActivity;

import androidx.annotation.NonNull;

public class SetPasswordDialog extends CommonAlertDialog {

    public SetPasswordDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void onOkClick() {
        if (this.activity instanceof MainActivity) {
            ((MainActivity) this.activity).setPassLauncher.launch(null);
        }
    }

    @Override
    public void initTexts() {
        titleText = getContext().getString(R.string.set_password_first_title);
        contentText = getContext().getString(R.string.set_password_first_content);
    }
}
