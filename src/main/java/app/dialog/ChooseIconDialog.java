/*
 * Shows a three-column grid of fake launcher icons and, on a pick, saves the chosen position in
 * AppPreferences and asks ActivityRouter to switch to that icon's type. The constructor fills
 * icons before building the adapter, since the adapter keeps a reference to that list. Every
 * dismissal refreshes MainActivity's setup buttons.
 */
package app.dialog;

import app.common.AppPreferences;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.core.MainActivity;

import app.codec.StringDecoder;

import app.broadcast.IconItem;
import app.broadcast.IconAdapter;

import androidx.annotation.NonNull;

import router.ActivityRouter;

import java.util.ArrayList;
import java.util.List;

public class ChooseIconDialog extends BaseDialog {

    public List<IconItem> icons;
    public ChooseIconDialog(@NonNull Activity activity) {
        super(activity);
        initIcons();
        initRecycler();
    }

    @Override
    public void setLayoutResource() {
        layoutId = R.layout.dialog_choose_fake_icon;
    }

    /**
     * List order matters: positions map to types as 0 to 3, 1 to 2 and 2 to 1, and onIconSelected
     * indexes this list by the adapter position.
     */
    public final void initIcons() {
        icons = new ArrayList<>();

        IconItem item = new IconItem();
        item.title = getContext().getString(R.string.icon_browser);
        item.type = 3;
        item.iconRes = R.drawable.ic_calcu_icon_browse;
        icons.add(item);

        item = new IconItem();
        item.title = getContext().getString(R.string.icon_calculator);
        item.type = 2;
        item.iconRes = R.drawable.ic_calcu_icon_calculator;
        icons.add(item);

        item = new IconItem();
        item.title = getContext().getString(R.string.icon_privacy);
        item.type = 1;
        item.iconRes = R.drawable.ic_calcu_icon_privacy;
        icons.add(item);
    }

    public final void initRecycler() {
        IconAdapter adapter = new IconAdapter(activity);
        adapter.listener = this::onIconSelected;
        adapter.items = icons;
        // Three columns hold the three entries in one row.
        LinearLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        RecyclerView recyclerView = contentView.findViewById(R.id.fragment_list_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.choose_fake_icon);
    }

    /**
     * Dismisses first, which triggers onDismiss and its button refresh, before the choice is
     * handled.
     */
    private void onIconSelected(int pos) {
        dismiss();
        int type = AppPreferences.getInstance().getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Nothing is stored yet and the entry at position 2 was picked: leave everything as is
        if (type == Integer.MIN_VALUE && pos == 2) {
            return;
        }

        // The stored value is the list position, not the type; picking position 0 stores 0 and
        // then calls changeIcon(3).
        AppPreferences.getInstance().putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), pos);
        ActivityRouter router = ActivityRouter.getInstance();
        router.changeIcon(icons.get(pos).type);

    }

    /**
     * Runs on every dismissal, whether by the close icon or by a pick, so the host's buttons
     * reflect the current state.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).updateSetupButtons();
        }
    }
}
