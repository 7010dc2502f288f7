/*
 * Feeds a RecyclerView grid from a list of IconItem values, inflating one FakeIconItemBinding per
 * cell and filling in its image and title. The list and the click listener are public fields that
 * the caller sets, and a null list shows an empty grid.
 */
package app.broadcast;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FakeIconItemBinding;

import java.util.List;

/**
 * Grid of the disguise icons of {@code ChooseIconDialog}: each cell shows an icon and its
 * title; a click reports the cell's position to {@link #listener}.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
    public final Activity activity;
    public List<IconItem> items;
    public OnItemClickListener listener;

    public IconAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FakeIconItemBinding binding = FakeIconItemBinding.inflate(
                LayoutInflater.from(activity), parent, false);
        return new IconViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        // The position always comes from getItemCount, which returns zero for a null list, so
        // items is non-null whenever this runs.
        IconItem item = items.get(position);
        holder.binding.ivIcon.setImageResource(item.iconRes);
        holder.binding.tvName.setText(item.title);
        holder.binding.layoutItem.setOnClickListener(v -> {
            // The position is read when the click happens rather than captured at bind time,
            // because the cell may have moved since it was bound; NO_POSITION means the item was
            // removed, and the click is dropped.
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        public final FakeIconItemBinding binding;

        public IconViewHolder(@NonNull FakeIconItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
