/*
 * Stand-in for the Aliyun player SDK's UrlSource (com.aliyun.player.source): a source given by its URL.
 */
package com.aliyun.player.source;

public class UrlSource {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
