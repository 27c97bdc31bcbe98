package com.vellenor;

import java.io.File;

/**
 * One level of a top-down file walk: hands out its root first and then, for a directory, each
 * child in turn; null once all are given out.
 */
public final class FileWalkState {
    public final File root;
    public boolean rootVisited;
    public File[] children;
    public int index;

    public FileWalkState(File root) {
        this.root = root;
    }

    public File getFile() {
        if (!rootVisited) {
            rootVisited = true;
            return root;
        }
        if (children == null) {
            // A file, or a directory that cannot be listed, has no children.
            File[] files = root.isDirectory() ? root.listFiles() : null;
            children = files != null ? files : new File[0];
        }
        return index < children.length ? children[index++] : null;
    }
}
