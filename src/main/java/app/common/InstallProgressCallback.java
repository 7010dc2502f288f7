/*
 * Shows a progress dialog that cannot be cancelled for one package installer session and follows
 * that session through PackageInstaller callbacks. The constructor inflates the layout and shows
 * the dialog straight away, so it needs a live activity on the UI thread. The caller registers
 * this object with the installer. Progress events move the bar, and when the watched session
 * finishes, the dialog is hidden and the callback unregisters itself.
 */
package app.common;

import android.app.Activity;
import android.content.pm.PackageInstaller;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.calculator.app.hider.space.R;

public class InstallProgressCallback extends PackageInstaller.SessionCallback {

    public PackageInstaller installer;

    public ProgressBar progressBar;

    public int sessionId;

    public AlertDialog dialog;

    public InstallProgressCallback(Activity context, PackageInstaller installer, int sessionId) {
        this.installer = installer;
        this.sessionId = sessionId;

        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.progress_dialog, (ViewGroup) context.getWindow().getDecorView(), false);
        progressBar = rootView.findViewById(R.id.progress);

        dialog = new AlertDialog
                .Builder(context)
                .setCancelable(false)
                .setTitle(R.string.app_installing)
                .setView(rootView)
                .create();
        dialog.show();
    }

    @Override
    public void onCreated(int sessionId) {
    }

    @Override
    public void onBadgingChanged(int sessionId) {

    }

    @Override
    public void onActiveChanged(int sessionId, boolean active) {

    }

    @Override
    public void onProgressChanged(int sessionId, float progress) {
        // Session progress runs from 0 to 1 and is scaled to a whole percent; for example, 0.42
        // becomes 42.
        progressBar.setProgress((int) (progress * 100));
    }

    @Override
    public void onFinished(int sessionId, boolean success) {
        // Finish events for other sessions are ignored, so the dialog stays up until its own
        // session ends.
        if (sessionId != this.sessionId) return;

        dialog.hide();
        installer.unregisterSessionCallback(this);
    }

}
