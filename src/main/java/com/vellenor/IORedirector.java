package com.vellenor;

/**
 * IO path redirector handed to the native sandboxes; start turns its redirection on.
 */
public interface IORedirector {
    void start();
}
