/*
 * Base for the app's dialogs: the constructor asks the subclass for a layout id, then shows the
 * window, inflates that layout into contentView, sizes it and wires an optional close icon.
 * Subclasses must set layoutId in setLayoutResource without reading their own fields, because it
 * runs from this constructor before those fields are initialised.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;

public abstract class BaseDialog extends androidx.appcompat.app.AppCompatDialog implements DialogInterface.OnDismissListener {

    public View contentView;
    public int layoutId;
    public Activity activity;

    public BaseDialog(@NonNull Activity activity) {
        super(activity, 0);
        this.activity = activity;
        setLayoutResource();
        initWindow();
        setOnDismissListener(this);
    }

    public abstract void setLayoutResource();

    public void initWindow() {
        setCanceledOnTouchOutside(false);
        show();
        contentView = View.inflate(activity, layoutId, null);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        int windowWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The dialog takes 90% of the screen width, e.g. 1080 px gives 972 px, and its height
        // follows the content.
        lp.width = (int) (windowWidth * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setContentView(contentView);

        // The close icon is optional: layouts without ivClose simply get no close handler.
        View ivclose = contentView.findViewById(R.id.ivClose);
        if (ivclose != null) {
            ivclose.setOnClickListener(v -> {
                onCloseClicked(v);
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    private void onCloseClicked(View v) {
        dismiss();
    }

}
