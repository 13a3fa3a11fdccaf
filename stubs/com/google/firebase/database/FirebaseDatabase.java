package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database client, which is not served here, and its server,
 * which can't be reached: one tree of values held in this process. A path is kept as its segments,
 * each followed by "/" (the root is ""), so one path lies at or under another when it starts with
 * it. Value listeners hear, on the main thread, their path's data when they are added and again
 * after each write at, above or under that path, until they are removed.
 */
public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long pushCount;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        StringBuilder normalized = new StringBuilder();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                normalized.append(segment).append('/');
            }
        }
        return new DatabaseReference(this, normalized.toString());
    }

    /** Keys made in order sort in that order, so pushed children come back as they were pushed. */
    synchronized String nextPushKey() {
        return String.format(Locale.ROOT, "-%019d/", ++pushCount);
    }

    @SuppressWarnings("unchecked")
    synchronized Object get(String path) {
        Object node = root;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(segment);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void set(String path, Object value) {
        String[] segments = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < segments.length - 1; i++) {
            Object child = node.get(segments[i]);
            if (!(child instanceof Map)) {
                child = new TreeMap<String, Object>();
                node.put(segments[i], child);
            }
            node = (Map<String, Object>) child;
        }
        if (value == null) {
            node.remove(segments[segments.length - 1]);
        } else {
            node.put(segments[segments.length - 1], value);
        }
        for (Map.Entry<ValueEventListener, String> entry : listeners.entrySet()) {
            if (path.startsWith(entry.getValue()) || entry.getValue().startsWith(path)) {
                deliver(entry.getValue(), entry.getKey());
            }
        }
    }

    private synchronized boolean isListening(ValueEventListener listener) {
        return listeners.containsKey(listener);
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        deliver(path, listener);
    }

    synchronized void unlisten(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private void deliver(final String path, final ValueEventListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isListening(listener)) {
                    listener.onDataChange(new DataSnapshot(get(path)));
                }
            }
        });
    }
}
