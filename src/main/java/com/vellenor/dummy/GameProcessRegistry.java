package com.vellenor.dummy;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's registry of connected game processes, keyed by pid. Listeners hear when a process
 * leaves.
 */
public final class GameProcessRegistry {
    /** Told when a game process leaves the registry. */
    public interface Listener {
        void onClientRemoved(PackageClient client);
    }

    private final SparseArray<PackageClient> clients = new SparseArray<>();
    private final List<Listener> listeners = new ArrayList<>();

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public synchronized PackageClient getEntry(int pid) {
        return clients.get(pid);
    }

    public synchronized void putEntry(PackageClient client) {
        clients.put(client.pid, client);
    }

    public void removeEntry(int pid) {
        PackageClient client;
        List<Listener> toTell;
        synchronized (this) {
            client = clients.get(pid);
            if (client == null) {
                return;
            }
            clients.remove(pid);
            toTell = new ArrayList<>(listeners);
        }
        for (Listener listener : toTell) {
            listener.onClientRemoved(client);
        }
    }

    /** The clients running the package, or all clients for a null package. */
    public synchronized List<PackageClient> getEntries(String packageName) {
        List<PackageClient> result = new ArrayList<>();
        for (int i = 0; i < clients.size(); i++) {
            PackageClient client = clients.valueAt(i);
            if (packageName == null || packageName.equals(client.packageName)) {
                result.add(client);
            }
        }
        return result;
    }
}
