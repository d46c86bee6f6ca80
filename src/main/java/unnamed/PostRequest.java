/*
 * A Volley string request sent as POST, whose form body is the given map; Volley URL-encodes the
 * pairs when it builds the body.
 */
package unnamed;

import com.android.volley.*;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public final class PostRequest extends StringRequest {
    public final Map<String, String> params;

    public PostRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    public final Map<String, String> getParams() {
        return params;
    }
}
