/*
 * Builds an alert whose body joins a decoded lead-in, the installed version name, another decoded
 * piece and the address string resource. Pressing OK runs after CommonAlertDialog has already
 * dismissed the dialog, and starts the setup wizard launcher when the host is MainActivity.
 */
package app.dialog;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.core.MainActivity;

import app.codec.StringDecoder;

import androidx.annotation.NonNull;


public class AboutDialog extends CommonAlertDialog {

    public AboutDialog(@NonNull Activity activity) {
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
        titleText = getContext().getString(R.string.about_title);

        StringBuilder contentBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // Flag 0 asks only for basic package data; if the lookup throws, the version is left
            // out and the rest of the text is still built.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            contentBuilder.append(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String emailAddress = getContext().getString(R.string.email_address);

        contentText = new StringBuilder(contentBuilder.toString())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(emailAddress)
                .toString();
    }
}
