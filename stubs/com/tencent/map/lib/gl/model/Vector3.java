/* Stand-in for the Tencent map engine's Vector3: a 3D vector (x, y, z). */
package com.tencent.map.lib.gl.model;

public class Vector3 {

    public float x;
    public float y;
    public float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float[] toArray() {
        return new float[]{x, y, z};
    }
}
