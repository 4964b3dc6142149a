/*
 * Callback interface that receives a JSON response, either as an object or as an array.
 */
package com.brasaza.school.Server;

import org.json.JSONArray;
import org.json.JSONObject;

public interface HttpResponse {
    void response(JSONObject json);
    void response(JSONArray json);
}
