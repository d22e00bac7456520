/*
 * Callback interface that receives deep link parameters as a JSON object.
 */
package ai.solneza.ei_sdk;

import org.json.JSONObject;

public interface EIDeepLinkListener {
    void onEIDeepLink(JSONObject params);
}
