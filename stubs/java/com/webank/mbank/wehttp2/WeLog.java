// Stand-in for WeBank's wehttp2 (com.webank.mbank.wehttp2): its log levels.
package com.webank.mbank.wehttp2;

public class WeLog {

    public enum Level {
        NONE, BODY
    }
}
