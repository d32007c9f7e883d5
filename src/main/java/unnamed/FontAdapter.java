/*
 * Builds each row in code as a fixed-height TextView that shows the same sample in that row's
 * font, so rows differ only by typeface. The chosen row is tracked in SelectableListAdapter's
 * selectedPosition. Binding colours the selected row and hands the click to selectOnClick, whose
 * callback passes the font name at the clicked position to the listener.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Font samples for the date watermark: each entry is a file name under assets/fonts/ and shows a
 * date-like sample in that font. The pick is reported as the file name.
 */
public class FontAdapter extends SelectableListAdapter<FontAdapter.Holder> {

    /**
     * The same text on every row, so fonts are compared on equal content.
     */
    private static final String SAMPLE = "12.31";

    public interface OnFontSelectedListener {
        void onFontSelected(String fontName);
    }

    private final List<String> fontNames;
    private OnFontSelectedListener listener;

    public FontAdapter(List<String> fontNames) {
        this.fontNames = fontNames;
    }

    public void setOnFontSelectedListener(OnFontSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sizes are given in dp and multiplied by density; at density 3, for example, the 44 dp
        // row is 132 px tall.
        float density = parent.getResources().getDisplayMetrics().density;
        TextView text = new TextView(parent.getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (10 * density);
        text.setPadding(pad, 0, pad, 0);
        // Width wraps the sample text and height is fixed, so all rows line up.
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView text = (TextView) holder.itemView;
        String name = fontNames.get(position);
        text.setText(SAMPLE);
        // Typeface.DEFAULT is passed as the fallback argument.
        text.setTypeface(DateFormatter.loadFont(text.getContext(), name, Typeface.DEFAULT));
        boolean selected = position == selectedPosition;
        text.setSelected(selected);
        // The selected flag and colour are set on every bind because a recycled view still carries
        // the previous row's state.
        text.setTextColor(selected ? Color.parseColor("#ff4081") : Color.WHITE);
        selectOnClick(text, holder, pos -> {
            if (listener != null) {
                // Reads the name at the position the callback receives, not the one captured at
                // bind time.
                listener.onFontSelected(fontNames.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
