/*
 * Builds a Result synchronously by asking PurchaseManager about each item. Items are grouped by
 * type in the order the types were added. The listener call is then posted to the main looper, so
 * it never runs inside query, even when query is called on the main thread. Each ItemGroup holds
 * the purchased items of one type and, with includeDetails, a SkuInfo built from each item's
 * price.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import upink.camera.com.adslib.purchase.PurchaseManager;

/**
 * Queries the billing service for items by type: which are purchased and, when asked, their
 * details. The result arrives on the main looper.
 */
public class InventoryManager {
    public interface QueryListener {
        void onQueryFinished(Result result);
    }

    public static class QueryParams {
        boolean withDetails;
        /**
         * Types keep the order they were added in. computeIfAbsent appends repeated addSkus calls
         * for one type to the same list, so an item added twice is checked twice.
         */
        final Map<String, List<String>> skusByType = new LinkedHashMap<>();

        public static QueryParams create() {
            return new QueryParams();
        }

        public QueryParams includeDetails() {
            withDetails = true;
            return this;
        }

        public QueryParams addSkus(String type, List<String> skus) {
            skusByType.computeIfAbsent(type, t -> new ArrayList<>()).addAll(skus);
            return this;
        }
    }

    public static class ItemGroup {
        final Set<String> purchased = new HashSet<>();
        final Map<String, SkuInfo> details = new HashMap<>();

        public boolean isPurchased(String sku) {
            return purchased.contains(sku);
        }

        /** Null when details were not asked for. */
        public SkuInfo getDetails(String sku) {
            return details.get(sku);
        }
    }

    public static class Result {
        /**
         * Follows the query's type order. getByType returns null for a type that was never
         * queried.
         */
        final Map<String, ItemGroup> groups = new LinkedHashMap<>();

        /** The number of item types answered. */
        public int size() {
            return groups.size();
        }

        public ItemGroup getByType(String type) {
            return groups.get(type);
        }
    }

    private final PurchaseManager service;

    public InventoryManager(PurchaseManager service) {
        this.service = service;
    }

    public void query(QueryParams params, QueryListener listener) {
        Result result = new Result();
        for (Map.Entry<String, List<String>> entry : params.skusByType.entrySet()) {
            ItemGroup group = new ItemGroup();
            for (String sku : entry.getValue()) {
                if (service.isPurchased(sku)) {
                    group.purchased.add(sku);
                }
                if (params.withDetails) {
                    // Details are stored for every item, purchased or not.
                    group.details.put(sku, new SkuInfo(service.getPrice(sku)));
                }
            }
            result.groups.put(entry.getKey(), group);
        }
        // Always posted, even from the main thread, so the listener runs only after query has
        // returned.
        new Handler(Looper.getMainLooper()).post(() -> listener.onQueryFinished(result));
    }
}
