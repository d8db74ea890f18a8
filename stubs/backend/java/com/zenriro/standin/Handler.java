// Backend stand-in (not part of the app): answers one request. The returned value is the body:
// a JsonElement (or any object, through Gson) is sent as JSON; a String is sent as it is.
package com.zenriro.standin;

public interface Handler {
    Object handle(Request req) throws Exception;
}
