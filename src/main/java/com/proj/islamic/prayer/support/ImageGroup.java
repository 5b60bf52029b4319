/*
 * Holds image maps keyed by a type name, with a back-reference to the ImageUrlRegistry that
 * created it.
 */
package com.proj.islamic.prayer.support;

import java.util.HashMap;

final class ImageGroup {
    private HashMap imagesByType;
    final ImageUrlRegistry registry;

    ImageGroup(ImageUrlRegistry registry) {
        this.registry = registry;
        imagesByType = new HashMap();
    }

    final void putMap(String type, HashMap map) {
        imagesByType.put(type, map);
    }
}
