// Stand-in for the Herewhite whiteboard SDK (a renderer, not served): rewrites the addresses the whiteboard loads.
package com.herewhite.sdk.domain;

public interface UrlInterrupter {
    String urlInterrupter(String sourceUrl);
}
