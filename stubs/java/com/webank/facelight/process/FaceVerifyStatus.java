// Stand-in for the WeBank face-verification SDK (com.webank.facelight): the verification modes.
package com.webank.facelight.process;

public class FaceVerifyStatus {

    public enum Mode {
        GRADE
    }
}
