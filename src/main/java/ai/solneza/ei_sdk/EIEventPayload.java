/*
 * Builds one analytics event's fields in two parallel stores, a JSON object and an Android Bundle,
 * under the same upper-case keys. Each update method writes one key to both stores, and
 * createPayload writes all eight at once. Writing a key again replaces its earlier value.
 * getEventPayload serializes the JSON, getEventBundle hands out the Bundle, and getUserID returns
 * the last user ID set.
 */
package ai.solneza.ei_sdk;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class EIEventPayload {

    private JSONObject payload;
    private Bundle bn;
    private String userid;
    public EIEventPayload()
    {
        payload = new JSONObject();
        bn = new Bundle();
        // Stays null until updateUserID or createPayload runs, so getUserID returns null when no
        // user ID was given.
        userid = null;
    }
    public void updateID(String id) throws JSONException
    {
        payload.put("EVENT_ID", id);
        bn.putString("EVENT_ID", id);
    }

    public void updateCurrency(String s) throws JSONException
    {
        payload.put("CURRENCY", s);
        bn.putString("CURRENCY", s);
    }

    public void updateEmail(String s) throws JSONException
    {
        payload.put("EMAIL", s);
        bn.putString("EMAIL", s);
    }

    public void updatePhone(String s) throws JSONException
    {
        payload.put("PHONE", s);
        bn.putString("PHONE", s);
    }

    public void updateEmailHash(String s) throws JSONException
    {
        payload.put("HASHED_EMAIL", s);
        bn.putString("HASHED_EMAIL", s);
    }

    public void updatePhoneHash(String s) throws JSONException
    {
        payload.put("HASHED_PHONE", s);
        bn.putString("HASHED_PHONE", s);
    }

    public void updateUserID(String s) throws JSONException
    {
        payload.put("USER_ID", s);
        bn.putString("USER_ID", s);
        userid = s;
    }

    public void updateValue(String s) throws JSONException
    {
        payload.put("VALUE", s);
        bn.putString("VALUE", s);
    }

    /**
     * A null argument removes that key from the JSON, because JSONObject.put with a null value
     * removes the mapping. The Bundle still stores a null under that key, so the two stores can
     * differ.
     */
    public void createPayload(String eventId, String currency, String email, String phone, String hashed_email, String hashed_phone, String user_id, String value) throws JSONException
    {
        payload.put("EVENT_ID", eventId);
        payload.put("CURRENCY", currency);
        payload.put("EMAIL", email);
        payload.put("PHONE", phone);
        payload.put("HASHED_EMAIL", hashed_email);
        payload.put("HASHED_PHONE", hashed_phone);
        payload.put("USER_ID", user_id);
        payload.put("VALUE", value);
        bn.putString("EVENT_ID", eventId);
        bn.putString("CURRENCY", currency);
        bn.putString("EMAIL", email);
        bn.putString("PHONE", phone);
        bn.putString("HASHED_EMAIL",hashed_email);
        bn.putString("HASHED_PHONE",hashed_phone);
        bn.putString("USER_ID",user_id);
        bn.putString("VALUE",value);
        userid = user_id;
    }

    public String getEventPayload()
    {
        // Serialized on each call, so the string reflects all updates made so far.
        return payload.toString();
    }

    public Bundle getEventBundle()
    {
        // Returns the held Bundle itself, so later updates also change a Bundle already handed
        // out.
        return bn;
    }

    public String getUserID()
    {
        return userid;
    }
}
