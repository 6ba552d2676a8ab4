/*
 * Declares an empty final class with no fields or methods.
 */
package ru.renteno.app.tests.sharedlibrary;

public final class ResourceHolder {
}
