package com.vellenor;

/**
 * Decides whether one string passes a filter.
 */
public interface StringFilter {
    boolean accept(String filterString);
}
