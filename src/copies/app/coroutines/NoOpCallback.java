/*
 * Empty implementation of k6.c_2 that declares no members of its own.
 */
package app.coroutines;

public final class NoOpCallback implements k6.c_2 {}
