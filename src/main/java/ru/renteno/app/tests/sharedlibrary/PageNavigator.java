package ru.renteno.app.tests.sharedlibrary;

/**
 * Navigation contract: a current page index and single steps forward and back.
 */
public interface PageNavigator {
    int getCurrentPage();
    void goNext();
    void goPrev();
}
