/*
 * Draws each colour in the list as a round swatch view, building its look while binding: a filled
 * oval with a stroke whose width and colour depend on whether the row is the picked one. A tap
 * goes through the shared select-on-click helper and then hands the tapped colour to the listener,
 * if one is set.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Round colour swatches for the date watermark. The picked swatch gets a ring; the pick is
 * reported as the colour's int value.
 */
public class ColorAdapter extends SelectableListAdapter<ColorAdapter.Holder> {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final List<Integer> colors;
    private OnColorSelectedListener listener;

    public ColorAdapter(List<Integer> colors) {
        this.colors = colors;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 2 a swatch is 72px across with 12px on each side, so each
        // takes 96px of the strip.
        int size = (int) (36 * density);
        int margin = (int) (6 * density);
        View swatch = new View(parent.getContext());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(margin, margin, margin, margin);
        swatch.setLayoutParams(lp);
        return new Holder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        int color = colors.get(position);
        // A new drawable per bind keeps each swatch's fill and ring its own rather than sharing
        // one state.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        boolean selected = position == selectedPosition;
        // Every swatch has a thin grey edge so white stays visible; the picked one a thick ring.
        circle.setStroke((int) ((selected ? 3 : 1) * density), selected ? Color.parseColor("#ff4081") : Color.GRAY);
        holder.itemView.setBackground(circle);
        // Also flags the view as selected, so selected-state styling and accessibility see the
        // pick too.
        holder.itemView.setSelected(selected);
        selectOnClick(holder.itemView, holder, pos -> {
            if (listener != null) {
                listener.onColorSelected(colors.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
