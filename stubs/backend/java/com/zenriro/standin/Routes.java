// Backend stand-in (not part of the app): one area's endpoints. An area class registers its
// handlers on the server; StandInServer.areas() lists the area classes.
package com.zenriro.standin;

public interface Routes {
    void register(StandInServer s);
}
