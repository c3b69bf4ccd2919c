/*
 * Posts a GetFaceIdParam as JSON and parses the reply into GetFaceIdResponse, whose result carries
 * the face id.
 */
package com.draveno.detail.auth.business;

import com.webank.mbank.wehttp2.WeOkHttp;
import com.webank.mbank.wehttp2.WeReq;

/**
 * The WeBank face-id request: the order and the sign from our server give the face id the SDK needs. The WeBank
 * address is a setting: the system property "webank.server" takes the place of https://idasc.webank.com.
 */
public class GetFaceId {

    public static final String SERVER_PROPERTY = "webank.server";
    private static final String SERVER = "https://idasc.webank.com";

    public static void requestExec(WeOkHttp weOkHttp, String url, GetFaceIdParam param, WeReq.Callback<GetFaceIdResponse> callback) {
        // Read on every call; without the property, the default is used and the url stays as
        // given.
        String server = System.getProperty(SERVER_PROPERTY, SERVER);
        // Only the default address inside url is replaced; a url that does not contain it goes out
        // unchanged.
        weOkHttp.post(url.replace(SERVER, server)).bodyJson(param).execute(GetFaceIdResponse.class, callback);
    }

    public static class GetFaceIdParam {
        public String orderNo;
        public String webankAppId;
        public String version;
        public String userId;
        public String sign;
        public String sourcePhotoType;
        public String sourcePhotoStr;
        public String name;
        public String idNo;
        public String nonce;
    }

    public static class GetFaceIdResponse {
        public String code;
        public String msg;
        public Result result;
    }

    public static class Result {
        public String faceId;
    }
}
