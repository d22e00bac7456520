/*
 * Forwards emitted JSON to a single static deep link listener; data emitted while no listener is
 * set is dropped.
 */
package ai.solneza.ei_sdk;

import org.json.JSONObject;

public class EIEventEmitter {
    private EIEventEmitter() {}

    private static EIDeepLinkListener listener;

    public static void setListener(EIDeepLinkListener l) {
        listener = l;
    }

    public static void emit(JSONObject data) {
        if (listener != null)
            listener.onEIDeepLink(data);
    }
}
