/*
 * Binds FilterInfo entries into filter item rows and keeps the selection in the base class's
 * selectedPosition. Each bind resets a recycled row, then fills its image from one of three
 * sources: the shared preview bitmap, a colour entry's colour, or an icon decoded once from assets
 * and kept in a static cache. The lock badge is recomputed on every bind, so an unlock shows once
 * the row is redrawn. setSelectedConfig matches a BlendFilterConfig against the entries; taps go
 * through select and then the delegate.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nature.cam.edit.R;

import java.util.List;

/**
 * A horizontal list of filter entries (lookups, leaks, dust, masks, gradients, colours, 3D) for
 * the editor and the camera. One entry is selected; a tap on another entry selects it and reports
 * it through LookupDelegate.onItemClicked, a tap on the selected entry calls onReset. Entries
 * locked behind an ad or the purchase carry a lock badge until unlocked.
 */
public class SecondaryFilterAdapter extends SelectableListAdapter<SecondaryFilterAdapter.Holder> {

    /** Entry icons decoded from assets, shared by every list. */
    private static final LruCache<String, Bitmap> ICONS = new LruCache<>(64);

    private final List<? extends FilterInfo> items;
    /** True: each entry shows its own image; false: each shows the preview bitmap (the photo). */
    private final boolean useItemIcon;
    private LookupDelegate delegate;
    private Bitmap previewBitmap;

    public SecondaryFilterAdapter(List<? extends FilterInfo> items, boolean useItemIcon) {
        this.items = items;
        this.useItemIcon = useItemIcon;
    }

    public void setDelegate(LookupDelegate delegate) {
        this.delegate = delegate;
    }

    /** The photo the entries show when they have no image of their own; shown on the next bind. */
    public void setPreviewBitmap(Bitmap bitmap) {
        this.previewBitmap = bitmap;
    }

    /** Selects the entry the config uses for this list's layer (none when it uses none of them). */
    public void setSelectedConfig(BlendFilterConfig config) {
        // NO_POSITION is -1, the base class's value for "nothing selected", so both ways of
        // clearing the selection agree.
        selectedPosition = RecyclerView.NO_POSITION;
        if (config != null) {
            for (int i = 0; i < items.size(); i++) {
                // The first match wins; later entries the config also holds are not marked.
                if (config.holds(items.get(i))) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        // The old selection may be on any row, so every row is redrawn rather than just two.
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        select(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        FilterInfo item = items.get(position);
        Context context = holder.itemView.getContext();
        holder.name.setText(item.getFilterName());
        // Recycled rows keep the previous item's image and colour, so both are reset before this
        // item's values are set.
        holder.icon.setImageBitmap(null);
        holder.icon.setBackgroundColor(0xff90a4ae);
        if (!useItemIcon) {
            holder.icon.setImageBitmap(previewBitmap);
        } else if (item instanceof ColorBlendFilterInfo) {
            // Colour entries have no image; the colour fills the background instead.
            holder.icon.setBackgroundColor(((ColorBlendFilterInfo) item).getColor());
        } else {
            holder.icon.setImageBitmap(loadIcon(context, item.getIconPath()));
        }
        // Checked on every bind, so a row redrawn after the unlock drops its badge.
        holder.lock.setVisibility(isLocked(context, item) ? View.VISIBLE : View.GONE);
        holder.selected.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions can shift after binding, so the current position is read at tap time.
                // NO_POSITION means the row has left the list.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // A second tap on the selected entry keeps the selection and only asks the
                // delegate to reset.
                if (pos == selectedPosition) {
                    if (delegate != null) {
                        delegate.onReset();
                    }
                    return;
                }
                // The selection moves first, redrawing the old and new rows; then the delegate
                // gets the item and its position.
                select(pos);
                if (delegate != null) {
                    delegate.onItemClicked(items.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Ad-locked entries stay locked until an ad was watched for them (or the purchase). */
    static boolean isLocked(Context context, FilterInfo item) {
        // Only the watch-ad lock type is checked here; an item of any other lock type always
        // reports unlocked.
        return item.getLockType() == FilterLockType.LOCK_WATCHADVIDEO
                && !FilterLockUtil.isUnlocked(context, item.getLockKey(), item.getFilterName());
    }

    /** The entry's image from assets, or null for an entry without one. */
    static Bitmap loadIcon(Context context, String path) {
        // Null and empty paths return null without touching the cache.
        if (path == null || path.isEmpty()) {
            return null;
        }
        Bitmap icon = ICONS.get(path);
        if (icon == null) {
            icon = BitmapLoader.loadBitmap(context, path, 0, 0);
            // A failed decode is not cached, so the next bind tries the file again.
            if (icon != null) {
                ICONS.put(path, icon);
            }
        }
        return icon;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final ImageView lock;
        final View selected;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.filteritem_icon);
            lock = itemView.findViewById(R.id.filteritem_lock);
            selected = itemView.findViewById(R.id.filteritem_selected);
            name = itemView.findViewById(R.id.filteritem_name);
        }
    }
}
