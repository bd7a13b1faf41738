/*
 * Stand-in for Firebase Realtime Database (see FirebaseDatabase): a path into the JSON tree.
 * Each listener gets the value at the path, read from the file later on the main thread.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        // Takes name as one key: unlike Firebase, it neither splits a/b into two levels nor
        // rejects keys that contain . # $ [ or ].
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(childPath);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        main.postAtTime(() -> deliver(listener), listener, SystemClock.uptimeMillis());
    }

    // The file is not watched, so a value listener hears the current value once.
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addListenerForSingleValueEvent(listener);
        return listener;
    }

    // A removed listener hears nothing more.
    public void removeEventListener(ValueEventListener listener) {
        main.removeCallbacksAndMessages(listener);
    }

    private void deliver(ValueEventListener listener) {
        DataSnapshot snapshot;
        try {
            String file = System.getProperty("firebase.database.file");
            snapshot = new DataSnapshot(toValue(new JSONTokener(
                    new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).nextValue()));
        } catch (IOException | JSONException | RuntimeException e) {
            // Any read or parse failure, including an unset property, ends in onCancelled with an
            // empty error, where Firebase gives a code and a message.
            listener.onCancelled(new DatabaseError());
            return;
        }
        for (String name : path) {
            snapshot = snapshot.child(name);
        }
        listener.onDataChange(snapshot);
    }

    // Leaves become String, Long, Double or Boolean; objects and arrays become maps in the
    // database's key order; nulls are left out, as the database keeps no null.
    private static Object toValue(Object json) throws JSONException {
        if (json instanceof Integer) {
            return ((Integer) json).longValue();
        }
        if (!(json instanceof JSONObject) && !(json instanceof JSONArray)) {
            return json == JSONObject.NULL ? null : json;
        }
        Map<String, Object> node = new TreeMap<>(DataSnapshot.KEY_ORDER);
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                put(node, String.valueOf(i), array.get(i));
            }
        } else {
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                put(node, key, object.get(key));
            }
        }
        return node.isEmpty() ? null : node;
    }

    private static void put(Map<String, Object> node, String key, Object json) throws JSONException {
        Object value = toValue(json);
        if (value != null) {
            node.put(key, value);
        }
    }
}
