/*
 * Holds a single URL string, set once in the constructor and read back through getUrl.
 */
package com.app.mschooling.events;

/**
 * Posted when an upload has finished, with the uploaded file's URL.
 */
public class EventFileUrl {
    String url;

    public EventFileUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
