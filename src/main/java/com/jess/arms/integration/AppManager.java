package com.jess.arms.integration;

/**
 * App-wide manager handed to every presenter through the AppComponent. The presenters only keep
 * the reference; no method of it is called anywhere yet.
 */
public final class AppManager {
}
