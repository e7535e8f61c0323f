/*
 * Hands out ids to objects and keeps them until they are unregistered. Ids count up from 1, a null
 * object gets 0 and is not stored, and unregister removes and returns the object, or returns null
 * for an unknown id.
 */
package com.zallator.sdk.common.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 为对象分配递增的 id，并可按 id 取回并移除
 */
public class ObjectRegistry {
    private static AtomicLong idCounter = new AtomicLong(0L);
    private static Map objectMap = Collections.synchronizedMap(new HashMap());

    public static synchronized long register(Object o) {
        long id = 0L;
        if (o == null) {
            id = 0L;
        } else {
            id = idCounter.incrementAndGet();
            objectMap.put(Long.valueOf(id), o);
        }
        return id;
    }

    public static synchronized Object unregister(long id) {
        return objectMap.remove(Long.valueOf(id));
    }
}
