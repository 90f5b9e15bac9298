package com.valretix.core.config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's block configuration as the config server sends it, one entry per block id:
 * <pre>
 * {"&lt;block id&gt;": {"type": "Banner", "suppliers": [
 *     {"channel": "Baidu", "appKey": "&lt;third-party app key&gt;", "blockId": "&lt;third-party block id&gt;",
 *      "priceLevel": 0}, ...]}, ...}
 * </pre>
 * type is the ad type the channel factories register under (Banner, Splash, Native, Video,
 * NativeV2, Template, Feed); suppliers are in the order they are tried.
 */
public final class BlockConfig {

    private static volatile JSONObject sBlocks = new JSONObject();

    private BlockConfig() {}

    public static void set(JSONObject blocks) {
        sBlocks = blocks;
    }

    /**
     * The suppliers of blockId, or none if the block is unknown or configured for another ad type.
     */
    public static List<SupplierBlockInfo> getSuppliers(String blockId, String adType) {
        List<SupplierBlockInfo> suppliers = new ArrayList<>();
        JSONObject block = sBlocks.optJSONObject(blockId);
        if (block != null && adType.equals(block.optString("type"))) {
            JSONArray list = block.optJSONArray("suppliers");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject supplier = list.optJSONObject(i);
                suppliers.add(new SupplierBlockInfo(supplier.optString("channel"),
                        supplier.optString("appKey"), supplier.optString("blockId"),
                        supplier.optInt("priceLevel")));
            }
        }
        return suppliers;
    }
}
