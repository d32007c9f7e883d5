/*
 * Links two horizontal lists loaded from LookupDataManager when the view is built: a primary list
 * of color categories and a secondary list of filters. Tapping a category jumps the filter list to
 * the first filter of that type and centers the category. Scrolling the filter list so a header
 * item reaches the leftmost slot selects and centers that header's category. skipNextScroll keeps
 * a jump made from code from feeding back into the category list. This view is the filter
 * adapter's LookupDelegate, so filter clicks and resets arrive here and are passed on to the outer
 * delegate.
 */
package com.pelbezo.kunicam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nature.cam.edit.R;
import com.pelbezo.kunicam.util.CenterLinearManager;

import java.util.ArrayList;

import unnamed.BlendFilterConfig;
import unnamed.FilterInfo;
import unnamed.FilterInfoBase;
import unnamed.LookupColorItem;
import unnamed.LookupDataManager;
import unnamed.LookupDelegate;
import unnamed.LookupHeaderItem;
import unnamed.PrimaryFilterAdapter;
import unnamed.SecondaryFilterAdapter;

public class LooupFilterListViewContainer extends ConstraintLayout implements LookupDelegate {

    public RecyclerView primaryRecycler;
    public RecyclerView secondaryRecycler;
    public PrimaryFilterAdapter primaryAdapter;
    public SecondaryFilterAdapter secondaryAdapter;
    // Set when the secondary list is scrolled from code, so its scroll listener skips one update
    public boolean skipNextScroll = false;
    public LookupDelegate delegate;

    public LooupFilterListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.view_lookup_filter_container , this, true);
        primaryRecycler = contentView.findViewById(R.id.primaryrecylerview);
        secondaryRecycler = contentView.findViewById(R.id.secondaryrecylerview);
        setupLists();
    }

    public final void setupLists()
    {
        try {

            // Must run before filterStore is read. Any failure here or later in setup is caught at
            // the end, which can leave lists without adapters; setItemSelected checks for that.
            LookupDataManager.loader.load(true);

            // The listeners below capture these two lists and index into them, so positions in
            // each list match the adapters built from them.
            ArrayList<FilterInfo> items = LookupDataManager.shared.filterStore.getFilterList();
            ArrayList<LookupColorItem> colors = LookupDataManager.shared.filterStore.getColorList();

            CenterLinearManager primaryManager = new CenterLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

            primaryRecycler.setLayoutManager(primaryManager);
            primaryAdapter = new PrimaryFilterAdapter(colors);



            primaryRecycler.setAdapter(primaryAdapter);
            // Turns off item animations, so the full refresh of the selection in the scroll
            // listener redraws without animating.
            primaryRecycler.setItemAnimator(null);

            CenterLinearManager secondaryRecyclerLayoutManager = new CenterLinearManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

            secondaryRecycler.setLayoutManager(secondaryRecyclerLayoutManager);
            secondaryAdapter = new SecondaryFilterAdapter(items, true);
            // Filter clicks and resets from the secondary adapter come to onItemClicked and
            // onReset in this class.
            secondaryAdapter.setDelegate(this);
            secondaryRecycler.setAdapter(secondaryAdapter);
            secondaryRecycler.setItemAnimator(null);
            primaryAdapter.setOnItemClickListener((colorItem, position) -> {
                try {
                    // Linear search that stops at the first filter whose types include the tapped
                    // category's type.
                    for(int i = 0; i < items.size(); i++) {
                        FilterInfo item = items.get(i);
                        if(item.filterTypes.contains(colorItem.filterType)) {
                            // Example: a match at index 5 jumps to position 7. If 7 is not below
                            // items.size(), there is no jump, but the loop still stops.
                            int scrollPosition = i + 2;
                            if(scrollPosition < items.size()) {
                                secondaryRecycler.scrollToPosition(scrollPosition);
                                // scrollToPosition only requests a layout, so the onScrolled
                                // callback it causes runs after this flag is set and uses it up.
                                skipNextScroll = true;
                            }
                            break;
                        }
                    }

                    // Centers the tapped category whether or not a matching filter was found.
                    primaryRecycler.smoothScrollToPosition(position);
                }
                catch (Throwable e) {
                    e.printStackTrace();
                }
            });

            secondaryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    try
                    {
                        // Skips exactly one callback, so the next user scroll updates the
                        // categories again.
                        if(skipNextScroll) {
                            skipNextScroll = false;
                            return;
                        }

                        // Layout position of the first attached child, which is the leftmost
                        // laid-out item and may be partly off screen.
                        int topIndex = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                        if(topIndex >= items.size()) {
                            return;
                        }

                        FilterInfoBase topItem = items.get(topIndex);
                        // Only header items change the category selection; other filters at the
                        // left edge leave it as it is.
                        if(topItem instanceof LookupHeaderItem) {

                            for(int i = 0; i < colors.size(); i++) {
                                LookupColorItem color = colors.get(i);
                                if(topItem.filterTypes.contains(color.filterType)) {
                                    primaryAdapter.setSelectedIndex(i);
                                    // A full refresh so the old and new selected categories both
                                    // redraw.
                                    primaryAdapter.notifyDataSetChanged();

                                    primaryRecycler.smoothScrollToPosition(i);
                                    break;
                                }
                            }
                        }
                    }
                    catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReset() {
        // Resets are forwarded only when an outer delegate is set.
        if(delegate != null) {
            delegate.onReset();
        }
    }

    public void setDelegate(LookupDelegate delegate) {
        this.delegate = delegate;
    }

    public void setItemSelected(BlendFilterConfig item) {
        // Does nothing if setup failed before the secondary adapter was created.
        if (secondaryAdapter != null) {
            secondaryAdapter.setSelectedConfig(item);
        }
    }

    @Override
    public void onItemClicked(FilterInfo item, int position) {
        // This smooth scroll does not set skipNextScroll, so its onScrolled callbacks can move the
        // category selection too.
        secondaryRecycler.smoothScrollToPosition(position);

        if(delegate != null) {
            delegate.onItemClicked(item, position);
        }
    }
}
