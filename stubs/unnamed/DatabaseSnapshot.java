// Stand-in for the realtime database's DataSnapshot.
package unnamed;

import org.json.JSONObject;

public final class DatabaseSnapshot {
    public final Object value;

    public DatabaseSnapshot(Object value) {
        this.value = value;
    }

    public final DatabaseSnapshot child(String name) {
        return new DatabaseSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    public final <T> T getValue(Class<T> type) {
        // A value of another type gives null here, whereas DataSnapshot tries to convert it and
        // throws if it cannot.
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
