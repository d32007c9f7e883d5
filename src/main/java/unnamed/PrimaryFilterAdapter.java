/*
 * Binds each LookupColorItem to a TextView row, coloured with the group's colour when it is the
 * selected position and white otherwise. Selection lives in selectedPosition from
 * SelectableListAdapter, starting at the first group; taps go through selectOnClick, whose
 * callback forwards the tapped group and position to the listener. setSelectedIndex lets the owner
 * move the highlight without a tap.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nature.cam.edit.R;

import java.util.List;

/**
 * The colour groups strip above the lookup filters. The selected group shows in its swatch
 * colour; a tap selects a group and reports it, and the owner scrolls the filters to it.
 */
public class PrimaryFilterAdapter extends SelectableListAdapter<PrimaryFilterAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(LookupColorItem item, int position);
    }

    private final List<LookupColorItem> groups;
    private OnItemClickListener listener;

    public PrimaryFilterAdapter(List<LookupColorItem> groups) {
        // The list is kept by reference, so changes the owner makes to it appear after the next
        // refresh.
        this.groups = groups;
        selectedPosition = 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Marks a group as the current one; the caller refreshes the list. */
    public void setSelectedIndex(int index) {
        selectedPosition = index;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_color_group_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        LookupColorItem group = groups.get(position);
        // The row's root view is cast to TextView, so view_color_group_item must have a TextView
        // as its root.
        TextView name = (TextView) holder.itemView;
        name.setText(group.getName());
        boolean selected = position == selectedPosition;
        // setSelected also lets state-dependent drawables of the row follow the selection.
        name.setSelected(selected);
        name.setTextColor(selected ? group.getColor() : Color.WHITE);
        selectOnClick(name, holder, pos -> {
            if (listener != null) {
                // The group is looked up by the position given at tap time, not the one captured
                // at bind.
                listener.onItemClick(groups.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
