/*
 * Turns the stored JSON text of third-party ids into a map from enum constant to id string,
 * keeping only keys that name a ThirdPartyId.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import pro.userx.server.model.request.ThirdPartyId;

/**
 * Reads the stored THIRD_PARTY_IDS object {"NAME": "id", ...}; names that are not a ThirdPartyId
 * are skipped.
 */
public class ThirdPartyIdParser {

    public static Map<ThirdPartyId, String> parse(String payload) throws JSONException {
        Map<ThirdPartyId, String> ids = new HashMap<>();
        // Text that is not a JSON object throws JSONException to the caller, and no partial map
        // comes back.
        JSONObject json = new JSONObject(payload);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // Only the IllegalArgumentException from valueOf is swallowed, so an unknown name
                // drops just that entry.
                ids.put(ThirdPartyId.valueOf(key), json.getString(key));
            } catch (IllegalArgumentException ignored) {
            }
        }
        return ids;
    }
}
