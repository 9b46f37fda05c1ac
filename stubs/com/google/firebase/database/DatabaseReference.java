// Stand-in for Firebase Realtime Database (no registry serves it here): a path into the
// in-memory tree of FirebaseDatabase. Values are stored as Gson trees; reads are delivered on the
// main thread after the call returns.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Locale;

public class DatabaseReference {
    private static long lastPushKey;
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    /**
     * A child with a new key; keys are increasing numbers of fixed width, so later pushes sort
     * after earlier ones.
     */
    public DatabaseReference push() {
        long key;
        synchronized (DatabaseReference.class) {
            lastPushKey = Math.max(lastPushKey + 1, System.currentTimeMillis() * 1000);
            key = lastPushKey;
        }
        return child(String.format(Locale.US, "-%019d", key));
    }

    /** Stores the value's fields as a tree at this path; null removes what is there. */
    public void setValue(Object value) {
        synchronized (database) {
            JsonObject parent = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                JsonElement next = parent.get(path[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    parent.add(path[i], next);
                }
                parent = next.getAsJsonObject();
            }
            if (value == null) {
                parent.remove(path[path.length - 1]);
            } else {
                parent.add(path[path.length - 1], new Gson().toJsonTree(value));
            }
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    private JsonElement read() {
        synchronized (database) {
            JsonElement node = database.root;
            for (String name : path) {
                if (node == null || !node.isJsonObject()) {
                    return null;
                }
                node = node.getAsJsonObject().get(name);
            }
            return node == null ? null : node.deepCopy();
        }
    }
}
