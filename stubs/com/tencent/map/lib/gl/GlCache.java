/*
 * Stand-in for the Tencent map engine's GL cache: GL texture names kept by key, at most `capacity` of them (the
 * oldest goes first). clear() forgets them when the GL context is new; release(gl) deletes them on the GL thread.
 */
package com.tencent.map.lib.gl;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class GlCache {

    private final int capacity;
    private final LinkedHashMap<String, Integer> textures = new LinkedHashMap<>();

    public GlCache(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void put(String key, int textureName) {
        textures.put(key, textureName);
        Iterator<Map.Entry<String, Integer>> it = textures.entrySet().iterator();
        while (textures.size() > capacity && it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    public synchronized Integer get(String key) {
        return textures.get(key);
    }

    public synchronized void clear() {
        textures.clear();
    }

    public synchronized void release(GL10 gl) {
        if (gl != null && !textures.isEmpty()) {
            int[] names = new int[textures.size()];
            int i = 0;
            for (Integer name : textures.values()) {
                names[i++] = name;
            }
            gl.glDeleteTextures(names.length, names, 0);
        }
        textures.clear();
    }
}
