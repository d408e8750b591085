package model;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the transport library's upload answer (the library is not served): the delay the
 * server asks for before the next upload, read from "nextRequestWaitMillis" (0 when absent).
 */
public final class ServerResponse {
    public final long nextRequestMillis;

    public ServerResponse(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    public static ServerResponse parse(Reader reader) throws IOException {
        JsonObject body = JsonParser.parseReader(reader).getAsJsonObject();
        return new ServerResponse(body.has("nextRequestWaitMillis") ? body.get("nextRequestWaitMillis").getAsLong() : 0L);
    }
}
