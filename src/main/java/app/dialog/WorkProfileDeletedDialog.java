/*
 * Warns that the work profile was deleted, with title and text from string resources. OK runs
 * after the base class dismisses and restarts MainActivity's setup wizard launcher; on other hosts
 * it just closes.
 */
package app.dialog;

import android.app.Activity;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.core.MainActivity;

import androidx.annotation.NonNull;

public class WorkProfileDeletedDialog extends CommonAlertDialog {

    public WorkProfileDeletedDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public void onOkClick() {
        if (activity != null && activity instanceof MainActivity) {
            ((MainActivity) activity).setupWizardLauncher.launch(null);
        }
    }

    @Override
    public void initTexts() {
        titleText = getContext().getString(R.string.kind_tips_title_lock);
        contentText = getContext().getString(R.string.work_profile_was_deleted_tips);
    }
}
