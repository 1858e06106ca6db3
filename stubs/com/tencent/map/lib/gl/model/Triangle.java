/*
 * Stand-in for the Tencent map engine's Triangle: three 3D vertices (x0,y0,z0, x1,y1,z1, x2,y2,z2) and a test
 * whether a point in their plane lies inside (edges count as inside), by barycentric coordinates.
 */
package com.tencent.map.lib.gl.model;

public class Triangle {

    private final float[] v;

    public Triangle(float[] vertices) {
        this.v = vertices;
    }

    public boolean contains(float[] p) {
        double[] e0 = {v[3] - v[0], v[4] - v[1], v[5] - v[2]};
        double[] e1 = {v[6] - v[0], v[7] - v[1], v[8] - v[2]};
        double[] w = {p[0] - v[0], p[1] - v[1], p[2] - v[2]};
        double d00 = dot(e0, e0);
        double d01 = dot(e0, e1);
        double d11 = dot(e1, e1);
        double d20 = dot(w, e0);
        double d21 = dot(w, e1);
        double denom = d00 * d11 - d01 * d01;
        if (denom == 0) {
            return false;
        }
        double b1 = (d11 * d20 - d01 * d21) / denom;
        double b2 = (d00 * d21 - d01 * d20) / denom;
        double eps = 1e-6;
        return b1 >= -eps && b2 >= -eps && b1 + b2 <= 1 + eps;
    }

    private static double dot(double[] a, double[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }
}
