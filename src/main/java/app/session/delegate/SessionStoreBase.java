/*
 * Abstract SessionStore with no members of its own; concrete subclasses supply every method.
 */
package app.session.delegate;

import r4.SessionStore;

public abstract class SessionStoreBase implements SessionStore {}
