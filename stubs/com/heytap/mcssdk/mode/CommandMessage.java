// Stand-in for the HeyTap (OPPO) push SDK's command reply message (vendor SDK, not on Maven Central).
package com.heytap.mcssdk.mode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CommandMessage extends BaseMode {
    private int command;
    private int responseCode;
    private String content;

    public int getCommand() {
        return command;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getContent() {
        return content;
    }

    /**
     * Reads the entries of a JSON reply: the array under listKey (or the top-level array), each item's id and
     * name under idKey and nameKey. Content that is not such JSON gives an empty list.
     */
    public static List<SubscribeResult> parseToSubscribeResultList(String content, String listKey, String idKey, String nameKey) {
        List<SubscribeResult> results = new ArrayList<>();
        if (content == null || content.isEmpty()) {
            return results;
        }
        try {
            String trimmed = content.trim();
            JSONArray array = trimmed.startsWith("[") ? new JSONArray(trimmed) : new JSONObject(trimmed).getJSONArray(listKey);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                SubscribeResult result = new SubscribeResult();
                result.id = item.optString(idKey);
                result.name = item.optString(nameKey);
                results.add(result);
            }
        } catch (JSONException e) {
            results.clear();
        }
        return results;
    }
}
