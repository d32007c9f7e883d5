/*
 * A watermark editing panel with a color list, a font list, a scale seek bar and a date-format
 * label. Each color, font or scale change is sent to the WatermarkListener delegate. After that,
 * applyDefaultDateIfNone makes sure a date format is chosen, and then onUpdate is called. Tapping
 * the label opens a popup of date formats, where "None" sends empty text. Nothing reaches a
 * listener until setCurrentDelegate has set the delegate, because every callback checks for null
 * first.
 */
package com.pelbezo.kunicam.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltevan.activity.commonview.NormalTwoLineSeekBar;
import com.nature.cam.edit.R;

import java.util.ArrayList;

import unnamed.ColorAdapter;
import unnamed.DateFormatter;
import unnamed.DensityUtil;
import unnamed.FontAdapter;
import unnamed.OnItemChosenListener;
import unnamed.PopupListBuilder;
import unnamed.PopupPosition;
import unnamed.WatermarkListener;

import com.pelbezo.kunicam.util.CenterLinearManager;
import upink.camera.com.commonlib.TwoLineSeekBar;

public class WaterMarkDateContainerView extends FrameLayout {

    public RecyclerView colorRecycler;
    public RecyclerView fontRecycler;
    public NormalTwoLineSeekBar scaleSeekBar;
    public TextView dateTextView;

    public ColorAdapter colorAdapter;
    public FontAdapter fontAdapter;

    public WatermarkListener delegate;
    /**
     * Index 0 is "None". After it come pairs for each pattern: a localized form at odd indices and
     * a plain form at even indices, 13 entries in all.
     */
    public String[] dateFormats;

    public WaterMarkDateContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WaterMarkDateContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setCurrentDelegate(WatermarkListener del) {
        delegate = del;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

    }

    public final void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.view_watermark_container , this, true);
        colorRecycler = contentView.findViewById(R.id.watermarkColorRecylerview);
        fontRecycler = contentView.findViewById(R.id.watermarkFontRecylerview);
        scaleSeekBar = contentView.findViewById(R.id.watermarkScaleSeekBar);
        dateTextView = contentView.findViewById(R.id.datetimetextview);

        // Both lists center an item only when it is smooth-scrolled to, since that is the one
        // scroll CenterLinearManager changes.
        CenterLinearManager colorLayoutManager = new CenterLinearManager(getContext(), RecyclerView.HORIZONTAL, false);
        colorRecycler.setLayoutManager(colorLayoutManager);

        CenterLinearManager fontLayoutManager = new CenterLinearManager(getContext(), RecyclerView.HORIZONTAL, false);
        fontRecycler.setLayoutManager(fontLayoutManager);

        // Eighteen colors, given to ColorAdapter in this order.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#000000"));
        colors.add(Color.parseColor("#ffffff"));
        colors.add(Color.parseColor("#ffa500"));
        colors.add(Color.parseColor("#ff8c00"));
        colors.add(Color.parseColor("#ff7f50"));
        colors.add(Color.parseColor("#8a2be2"));
        colors.add(Color.parseColor("#ffe4c4"));
        colors.add(Color.parseColor("#6495ed"));
        colors.add(Color.parseColor("#e9967a"));
        colors.add(Color.parseColor("#ffd700"));
        colors.add(Color.parseColor("#f08080"));
        colors.add(Color.parseColor("#ffb6c1"));
        colors.add(Color.parseColor("#8b4513"));
        colors.add(Color.parseColor("#87ceeb"));
        colors.add(Color.parseColor("#6a5acd"));
        colors.add(Color.parseColor("#ff6347"));
        colors.add(Color.parseColor("#f5deb3"));
        colors.add(Color.parseColor("#40e0d0"));

        colorAdapter = new ColorAdapter(colors);
        colorAdapter.setOnColorSelectedListener(new ColorAdapter.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // Without a delegate nothing happens at all, not even the default date.
                if (delegate != null) {
                    delegate.onColorChanged(color);
                    // The change is reported first and the default date is applied next, so the
                    // onUpdate call that follows sees both.
                    applyDefaultDateIfNone();
                    delegate.onUpdate();
                }
            }
        });

        colorRecycler.setAdapter(colorAdapter);


        fontAdapter = new FontAdapter(getFontNames());
        fontAdapter.setOnFontSelectedListener(new FontAdapter.OnFontSelectedListener() {
            @Override
            public void onFontSelected(String fontName) {
                if (delegate != null) {
                    delegate.onFontChanged(fontName);
                    applyDefaultDateIfNone();
                    delegate.onUpdate();
                }
            }
        });
        fontRecycler.setAdapter(fontAdapter);

        scaleSeekBar.setRange(0.5f,3.0f,1.0f,0.2f);
        // The seek bar starts at 1, set after its range.
        scaleSeekBar.setValue(1);
        scaleSeekBar.setLineWidth(DensityUtil.dpToPx(this.getContext(),1.0f));
        scaleSeekBar.setOnSeekChangeListenerNew(new TwoLineSeekBar.OnSeekChangeListenerNew() {
            @Override
            public void onSeekStarted(TwoLineSeekBar seekBar) {

            }

            @Override
            public void onSeekChanged(TwoLineSeekBar seekBar, float value, float step) {
                if(delegate != null) {
                    delegate.onScaleChanged(value);
                    applyDefaultDateIfNone();
                    delegate.onUpdate();
                }
            }

            @Override
            public void onSeekStopped(TwoLineSeekBar seekBar, float value, float step) {

            }
        });

        dateTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupListBuilder.Builder b = new PopupListBuilder.Builder(getContext());
                b.setShowShadow(false);
                b.setPosition(PopupPosition.Top);
                b.setAnchorView(dateTextView);

                // dateFormats is read when the label is tapped, so building the array later in
                // this method is enough. The empty int array means no icons.
                b.asAttachList(dateFormats, new int[0], new OnItemChosenListener() {
                    @Override
                    public void onItemChosen(int position, String item) {
                        // The label shows the chosen text even without a delegate.
                        dateTextView.setText(dateFormats[position]);

                        // "None" is sent to the delegate as empty text while the label still reads
                        // "None". That lets applyDefaultDateIfNone later switch to format 1.
                        if(position == 0) {
                            if(delegate != null) {
                                delegate.onDateTextChanged("");
                                delegate.onUpdate();
                            }
                        }
                        else {
                            if (delegate != null) {
                                delegate.onDateTextChanged(dateFormats[position]);
                                delegate.onUpdate();
                            }
                        }
                    }
                }).show();
            }
        });

        // Must exist before the label is set below and before any tap on the label. Each pattern
        // appears twice: first formatted with the Context, then without it.
        dateFormats = new String[] {
                "None",
                DateFormatter.formatLocalized(getContext(), "mm/dd/yyyy"),
                DateFormatter.format("mm/dd/yyyy"),
                DateFormatter.formatLocalized(getContext(), "dd/mm/yyyy"),
                DateFormatter.format("dd/mm/yyyy"),
                DateFormatter.formatLocalized(getContext(), "yyyy/mm/dd"),
                DateFormatter.format("yyyy/mm/dd"),
                DateFormatter.formatLocalized(getContext(), "mm dd 'yyyy"),
                DateFormatter.format("mm dd 'yyyy"),
                DateFormatter.formatLocalized(getContext(), "dd mm 'yyyy"),
                DateFormatter.format("dd mm 'yyyy"),
                DateFormatter.formatLocalized(getContext(), "yyyy mm dd"),
                DateFormatter.format("yyyy mm dd")
        };
        dateTextView.setText(dateFormats[0]);
    }

    /** The fonts the panel offers, as file names under assets/fonts/ (the store's font page lists them too). */
    public static ArrayList<String> getFontNames() {
        // Fourteen names, given to FontAdapter in this order and passed back by name when a font
        // is picked.
        ArrayList<String> fontNames = new ArrayList<>();
        fontNames.add("Digital.otf");
        fontNames.add("helvetica_normal.ttf");
        fontNames.add("roboto_light.ttf");
        fontNames.add("Canter Bold Strips.otf");
        fontNames.add("Haymaker.ttf");
        fontNames.add("Lobster 1.4.otf");
        fontNames.add("Lumberjack_New_jane.otf");
        fontNames.add("Ostrich Bold.ttf");
        fontNames.add("provence.otf");
        fontNames.add("Joyful Juliana.ttf");
        fontNames.add("JUICE Bold Italic.ttf");
        fontNames.add("Lavanderia Sturdy.otf");
        fontNames.add("LeagueGothic-Regular.otf");
        fontNames.add("Pacifico.ttf");
        return fontNames;
    }

    // When no date is shown yet, switch to the first real date format
    public final void applyDefaultDateIfNone() {
        // Checks the label text, not a stored index. Example: the label reads "None", so a color
        // pick sets it to dateFormats[1] and reports that format. Any other label is left alone.
        // The caller sends onUpdate afterwards.
        if(dateTextView.getText().toString().equalsIgnoreCase("None")) {
            dateTextView.setText(dateFormats[1]);
            if(delegate != null) {
                delegate.onDateTextChanged(dateFormats[1]);
            }
        }
    }
}
