// Stand-in for Firebase Auth: signs in on this machine (anonymous or by custom token), keeps the current user per app and tells the state listeners.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    /** One per FirebaseApp object (a new app after clearInstancesForTest gets a fresh one); NO_APP when no default app was set up. */
    private static final Map<Object, FirebaseAuth> INSTANCES = new IdentityHashMap<>();
    private static final Object NO_APP = new Object();

    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public static FirebaseAuth getInstance() {
        FirebaseApp app;
        try {
            // Without a default app Firebase throws IllegalStateException, while this stub falls
            // back to one shared NO_APP instance.
            app = FirebaseApp.getInstance();
        } catch (IllegalStateException e) {
            app = null;
        }
        return instance(app != null ? app : NO_APP);
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return instance(app);
    }

    private static synchronized FirebaseAuth instance(Object key) {
        return INSTANCES.computeIfAbsent(key, k -> new FirebaseAuth());
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        return signIn(new FirebaseUser(UUID.randomUUID().toString(), true));
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        // No server check is made: the token's bytes give a name-based UUID, so the same token
        // always yields the same uid.
        return signIn(new FirebaseUser(UUID.nameUUIDFromBytes(token.getBytes()).toString(), false));
    }

    public void signOut() {
        setUser(null);
    }

    public void addAuthStateListener(AuthStateListener listener) {
        synchronized (this) {
            listeners.add(listener);
        }
        listener.onAuthStateChanged(this);
    }

    public synchronized void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        setUser(user);
        return Tasks.<AuthResult>forResult(() -> user);
    }

    private void setUser(FirebaseUser user) {
        List<AuthStateListener> toCall;
        synchronized (this) {
            currentUser = user;
            toCall = new ArrayList<>(listeners);
        }
        for (AuthStateListener listener : toCall) {
            // Listeners run at once on the calling thread, whereas Firebase calls them later on
            // the main thread.
            listener.onAuthStateChanged(this);
        }
    }
}
