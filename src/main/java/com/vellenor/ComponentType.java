/*
 * Distinguishes the two Android component kinds handled: content providers and services.
 */
package com.vellenor;

public enum ComponentType {
    TYPE_CONTENT_PROVIDER,
    TYPE_SERVICE
}
