// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): the state of a replay's viewers.
package com.herewhite.sdk.domain;

public class PlayerState {
}
