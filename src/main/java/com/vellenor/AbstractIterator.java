/*
 * Lazy iterator state machine: hasNext computes the next element once, caches it in value and
 * marks the state Ready, and next hands it out and resets the state to NotReady. The computing
 * branch casts this to FileTreeWalker.WalkIterator and walks files depth first over that
 * iterator's stack of FileWalkState levels, so only that subclass can run it. The state is set to
 * Failed before each computation, so a walk that throws leaves the iterator refusing further
 * calls.
 */
package com.vellenor;

import java.io.File;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractIterator<T> implements Iterator<T>, KMappedMarker {
    public IteratorState state = IteratorState.NotReady;
    public T value;

    public final void markDone() {
        this.state = IteratorState.Done;
    }

    @Override
    public boolean hasNext() {
        // Failed survives only when a computation threw between the assignment in the default
        // branch and its replacement by Ready or Done, so this blocks any retry after an error.
        if (!(this.state != IteratorState.Failed)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        switch (this.state) {
            case Done:
                return false;
            case Ready:
                return true;
            default:
                // Set before the walk so that an exception thrown inside it leaves the state
                // Failed; Ready or Done replaces it only on normal completion.
                this.state = IteratorState.Failed;
                // Computes the next file of the tree walk
                FileTreeWalker.WalkIterator walkIterator = (FileTreeWalker.WalkIterator) this;
                File file = null;
                while (true) {
                    // Each pass looks at the deepest level. A null file means that level is used
                    // up, so it is popped. A candidate is returned if it is the level's root, is
                    // not a directory, or the stack already holds maxDepth levels; otherwise its
                    // level is pushed and the walk goes deeper. Example: with maxDepth 1 and one
                    // level on the stack, every candidate is returned and nothing is pushed. An
                    // empty stack ends the walk.
                    FileWalkState top = walkIterator.stack.peek();
                    if (top != null) {
                        File candidate = top.getFile();
                        if (candidate == null) {
                            walkIterator.stack.pop();
                        } else if (StringUtils.equalsSafe(candidate, top.root) || !candidate.isDirectory() || walkIterator.stack.size() >= walkIterator.tree.maxDepth) {
                            file = candidate;
                            break;
                        } else {
                            walkIterator.stack.push(walkIterator.createWalkState(candidate));
                        }
                    } else {
                        break;
                    }
                }
                if (file != null) {
                    walkIterator.value = file;
                    walkIterator.state = IteratorState.Ready;
                } else {
                    walkIterator.markDone();
                }
                // Reads the state that the walk just set through the cast reference, which is this
                // same object.
                if (this.state == IteratorState.Ready) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public T next() {
        if (hasNext()) {
            // Resetting to NotReady makes the next hasNext compute a fresh element, while repeated
            // hasNext calls without next return the cached one.
            this.state = IteratorState.NotReady;
            return this.value;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
