// Stand-in for Apollo's Event (com.lorsalix.apollo.core.entity): one emitted payload and its tag.
package com.lorsalix.apollo.core.entity;

import java.io.Serializable;

public class Event implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String tag;
    private final Object data;

    public Event(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }
}
