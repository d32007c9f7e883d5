package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nature.cam.edit.R;

import java.util.List;

/**
 * The editor's adjust list (brightness, contrast, ...). A tap on an entry selects it and reports
 * it, so the seek bar edits its type; a tap on the selected entry calls onReset (the seek bar
 * toggles).
 */
public class AdjustFilterAdapter extends RecyclerView.Adapter<AdjustFilterAdapter.Holder> {

    private final List<? extends FilterInfo> items;
    private LookupDelegate delegate;
    private int selectedPosition = RecyclerView.NO_POSITION;

    public AdjustFilterAdapter(List<? extends FilterInfo> items) {
        this.items = items;
    }

    public void setDelegate(LookupDelegate delegate) {
        this.delegate = delegate;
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
        holder.name.setText(item.getFilterName());
        boolean selected = position == selectedPosition;
        holder.selected.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (pos == selectedPosition) {
                    if (delegate != null) {
                        delegate.onReset();
                    }
                    return;
                }
                selectedPosition = pos;
                notifyDataSetChanged();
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

    static class Holder extends RecyclerView.ViewHolder {
        final View selected;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            selected = itemView.findViewById(R.id.filteritem_selected);
            name = itemView.findViewById(R.id.filteritem_name);
        }
    }
}
