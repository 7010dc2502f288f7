/*
 * RecyclerView adapter that binds each SettingsItem of the given list to an inflated
 * VipListItemBinding row, copying its icon, text and the two column marks into that row's image
 * and text views.
 */
package vip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.VipListItemBinding;

import java.util.List;

/**
 * Lists the VIP features, one vip_list_item row each: icon, text, and the premium / basic marks.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {
    /**
     * The list is kept as passed in, not copied, so later changes to it show only after the
     * adapter is notified; a null list shows no rows.
     */
    public final List<SettingsItem> items;

    public SettingsAdapter(List<SettingsItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToParent false because RecyclerView attaches each row itself.
        VipListItemBinding binding = VipListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SettingsItem item = items.get(position);
        holder.binding.ivIcon.setImageResource(item.icon);
        holder.binding.tvContent.setText(item.text);
        // The included and excluded values are drawable resource ids for the premium and basic
        // columns, set with setImageResource like the icon.
        holder.binding.ivPremium.setImageResource(item.included);
        holder.binding.ivBasic.setImageResource(item.excluded);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException, so onBindViewHolder is
        // never reached for it.
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final VipListItemBinding binding;

        public ViewHolder(VipListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
