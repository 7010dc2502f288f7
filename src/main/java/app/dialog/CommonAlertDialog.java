/*
 * Template for title-and-message alerts: BaseDialog shows the common layout, then the constructor
 * calls initTexts and bindViews in that order. Subclasses must therefore fill titleText and
 * contentText in initTexts, again without their own fields. Both buttons dismiss the dialog before
 * calling the overridable onOkClick or onIgnoreClick hooks.
 */
package app.dialog;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.calculator.app.hider.space.R;

import androidx.annotation.NonNull;

public abstract class CommonAlertDialog extends BaseDialog {

    public String titleText;
    public String contentText;

    public CommonAlertDialog(@NonNull Activity activity) {
        super(activity);
        initTexts();
        bindViews();
    }

    @Override
    public void setLayoutResource() {
        layoutId = R.layout.dialog_common_alert;
    }

    public abstract void initTexts();

    public void onOkClick() {
        dismiss();
    }

    public void onIgnoreClick() {
        dismiss();
    }

    public boolean showOkButton() {
        return true;
    }

    /**
     * The ignore button stays hidden unless a subclass overrides this, while OK is shown by
     * default.
     */
    public boolean showIgnoreButton() {
        return false;
    }

    public final void bindViews() {
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        tvTitle.setText(titleText);
        TextView tvContent = contentView.findViewById(R.id.tvContent);
        tvContent.setText(contentText);
        // Lets long messages scroll inside the text view.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        contentView.findViewById(R.id.btnOk).setOnClickListener(v -> {
            onOkClicked(v);
        });

        contentView.findViewById(R.id.btnIgnore).setOnClickListener(v -> {
            onIgnoreClicked(v);
        });

        // Visibility uses GONE, so a hidden button takes no space.
        contentView.findViewById(R.id.btnOk).setVisibility(showOkButton() ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.btnIgnore).setVisibility(showIgnoreButton() ? View.VISIBLE : View.GONE);
    }

    private void onOkClicked(View view) {
        dismiss();
        onOkClick();
    }

    private void onIgnoreClicked(View view) {
        dismiss();
        onIgnoreClick();
    }
}
