/*
 * A final class with no members and no behavior.
 */
package ru.renteno.app.braintest;

public final class EmptyHolder
{
}
