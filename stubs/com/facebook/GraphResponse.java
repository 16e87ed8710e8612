// Stand-in for the Facebook SDK's Graph answer: the parsed JSON, null on an error answer or when
// no connection could be made.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {

    private final JSONObject json;

    GraphResponse(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJSONObject() {
        return json;
    }
}
