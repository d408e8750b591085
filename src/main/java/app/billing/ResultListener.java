/*
 * Receives a send context together with an int status, or with a status and a flag marking a full
 * change.
 */
package app.billing;

import app.transport.SendContext;

public interface ResultListener {

    void notifyStatus(SendContext result, int status);

    void notifyStatusChanged(SendContext delta, int status, boolean fullChange);
}
