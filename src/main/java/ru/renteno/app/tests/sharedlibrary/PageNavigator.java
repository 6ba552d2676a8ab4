package ru.renteno.app.tests.sharedlibrary;

/**
 * Navigation contract: a current page index and a single step forward.
 */
public interface PageNavigator {
    int getCurrentPage();
    void nextPage();
}
