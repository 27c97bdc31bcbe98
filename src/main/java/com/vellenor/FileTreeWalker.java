package com.vellenor;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Walks a file tree top-down: each directory comes before its contents, down to maxDepth levels.
 */
public final class FileTreeWalker implements Iterable<File> {
    public final File start;
    public final int maxDepth;

    public FileTreeWalker(File start, int maxDepth) {
        this.start = start;
        this.maxDepth = maxDepth;
    }

    @Override
    public Iterator<File> iterator() {
        return new WalkIterator(this);
    }

    public static final class WalkIterator extends AbstractIterator<File> {
        public final ArrayDeque<FileWalkState> stack = new ArrayDeque<>();
        public final FileTreeWalker tree;

        public WalkIterator(FileTreeWalker tree) {
            this.tree = tree;
            stack.push(createWalkState(tree.start));
        }

        public FileWalkState createWalkState(File file) {
            return new FileWalkState(file);
        }
    }
}
