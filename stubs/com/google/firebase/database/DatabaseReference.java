/*
 * setValue returns an already completed task, unlike the library's, which completes once the
 * server commits the write.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database's reference to one path (see FirebaseDatabase).
 * setValue stores strings, numbers and booleans as they are, and maps and beans (through their
 * getters, nulls left out) as trees of children, copied at the call.
 */
public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Keys come from a counter, not the library's time-based random push ids.
     */
    public DatabaseReference push() {
        return new DatabaseReference(database, path + database.nextPushKey());
    }

    public DatabaseReference child(String pathString) {
        return database.getReference(path + pathString);
    }

    public Task<Void> setValue(Object value) {
        database.set(path, toTree(value));
        return Tasks.forResult(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }

    private static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
            return value;
        }
        Map<String, Object> tree = new TreeMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                putChild(tree, String.valueOf(entry.getKey()), entry.getValue());
            }
            return tree;
        }
        // Only get getters are read, not public fields or is getters as in the library.
        for (Method method : value.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")
                    && method.getParameterCount() == 0 && !Modifier.isStatic(method.getModifiers())) {
                try {
                    putChild(tree, Character.toLowerCase(name.charAt(3)) + name.substring(4), method.invoke(value));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("can't read " + name + " of " + value.getClass(), e);
                }
            }
        }
        return tree;
    }

    private static void putChild(Map<String, Object> tree, String key, Object child) {
        Object childTree = toTree(child);
        if (childTree != null) {
            tree.put(key, childTree);
        }
    }
}
