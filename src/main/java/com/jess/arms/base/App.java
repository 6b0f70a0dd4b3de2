/*
 * Lets any code that holds the Application reach the app-wide AppComponent through a single cast.
 */
package com.jess.arms.base;

import com.jess.arms.di.component.AppComponent;

/**
 * Implemented by the Application, so screens and services can reach the app-wide component.
 */
public interface App {

    AppComponent getAppComponent();
}
