package unnamed;

import com.android.volley.*;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public final class PostRequest extends StringRequest {
    public final Map<String, String> params;
    public RetryPolicy retryPolicy = getRetryPolicy();

    public PostRequest(String url, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    public final Map<String, String> getParams() {
        return params;
    }

    // The retry policy set on the field takes effect here
    @Override
    public final Request<?> setRequestQueue(RequestQueue requestQueue) {
        setRetryPolicy(retryPolicy);
        return super.setRequestQueue(requestQueue);
    }
}
