// Stand-in for Apollo's event serializer (com.lorsalix.apollo.core.serialize): Java serialization of the
// event for the "apollo" broadcast; a payload that cannot be serialized is left out (tag only).
package com.lorsalix.apollo.core.serialize;

import com.lorsalix.apollo.core.entity.Event;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class Serializer {
    public byte[] serialize(Event event) {
        byte[] bytes = write(event);
        return bytes != null ? bytes : write(new Event(event.getTag(), null));
    }

    private static byte[] write(Event event) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ObjectOutputStream objects = new ObjectOutputStream(out)) {
            objects.writeObject(event);
        } catch (Exception e) {
            return null;
        }
        return out.toByteArray();
    }
}
