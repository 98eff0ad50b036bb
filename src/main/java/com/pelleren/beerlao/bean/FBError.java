/*
 * Reads an error reply, given as JSON text with a nested "error" object, into message, type and
 * code, and records in is_error whether such an error was found.
 */
package com.pelleren.beerlao.bean;

import com.pelleren.beerlao.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FBError {
    public boolean is_error = false;
    public String message = "";
    public String type = "";
    public int code;

    public FBError ()
    {
    }
    public FBError (String json)
    {
        try {
            // Text that does not parse, or has no "error" object, throws here and sets is_error to
            // false, leaving message and type empty and code 0.
            JSONObject jsonObject = new JSONObject(json);
            JSONObject json_error = jsonObject.getJSONObject("error");

            message = JsonUtil.getString(json_error, "message");
            type = JsonUtil.getString(json_error, "type");
            code = JsonUtil.getInt(json_error, "code");
            // Set last, so it becomes true only after every field was read without a
            // JSONException.
            is_error = true;
        }
        catch (JSONException ex) {
            is_error = false;
        }
    }
}
