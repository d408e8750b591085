/*
 * Ends a stalled socket operation by closing the socket when the AsyncTimeout fires, and reports
 * timeouts as SocketTimeoutException.
 */
package io.bytes

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketAsyncTimeout(val socket: Socket) : AsyncTimeout() {

    override fun newTimeoutException(e: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (e != null) {
            // The underlying IOException is kept as the cause.
            ioe.initCause(e)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            Logging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // An AssertionError for which isAndroidGetsocknameError holds is logged like other
            // close failures; any other is rethrown.
            if (e.isAndroidGetsocknameError) {
                Logging.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
