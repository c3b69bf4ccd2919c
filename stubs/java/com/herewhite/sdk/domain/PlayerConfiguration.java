// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): which room's replay to play. The room token the school's server issues carries the replay's
// length as "duration=<ms>".
package com.herewhite.sdk.domain;

public class PlayerConfiguration {

    private final String mRoom;
    private final String mRoomToken;

    public PlayerConfiguration(String room, String roomToken) {
        mRoom = room;
        mRoomToken = roomToken;
    }

    public String getRoom() {
        return mRoom;
    }

    public String getRoomToken() {
        return mRoomToken;
    }
}
