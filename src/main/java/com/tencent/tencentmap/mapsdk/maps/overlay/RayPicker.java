/*
 * Decides whether a screen touch lands on a 3-D triangle. The touch is unprojected at the near and
 * far depths with an identity model-view matrix, so the vertices must already be in the space the
 * projection matrix takes as input. The two points form a ray, which is intersected with the
 * triangle's plane, and the hit point is then tested against the triangle.
 */
package com.tencent.tencentmap.mapsdk.maps.overlay;

import android.opengl.GLU;
import android.opengl.Matrix;

import com.tencent.map.lib.gl.model.Triangle;
import com.tencent.map.lib.gl.model.Vector3;

public class RayPicker {
    private static final String[] DIRECTIONS = {"北", "东北", "东",
            "东南", "南", "西南", "西", "西北",};

    public RayPicker() {
    }

    /**
     * vertexPos needs at least nine floats, holding three xyz vertices; viewPort is x, y, width,
     * height as in OpenGL.
     */
    public static boolean hitTestTriangle(float touchX, float touchY, float[] vertexPos, float[] projectMat, int[] viewPort) {
        Vector3 plane = computeNormal(vertexPos);
        float[] mvMat = new float[16];
        Matrix.setIdentityM(mvMat, 0);
        float[] startPos = unProject(touchX, touchY, 0.0F, mvMat, projectMat, viewPort);
        float[] endPos = unProject(touchX, touchY, 1.0F, mvMat, projectMat, viewPort);
        // unProject yields homogeneous x, y, z, w, so each point is divided by w before the ray is
        // built.
        for (int i = 0; i < 3; i++) {
            startPos[i] /= startPos[3];
            endPos[i] /= endPos[3];
        }
        Vector3 direction = new Vector3(endPos[0] - startPos[0], endPos[1] - startPos[1], endPos[2] - startPos[2]);
        // The plane passes through the first vertex with the cross-product normal; a degenerate
        // triangle gives a zero normal, no intersection and false.
        float[] hitPos = intersectRayPlane(plane.toArray(), new float[]{vertexPos[0], vertexPos[1], vertexPos[2]}, direction.toArray(), new float[]{startPos[0], startPos[1], startPos[2]});
        if (hitPos == null) {
            return false;
        }
        return isInsideTriangle(hitPos, vertexPos);
    }

    public static float[] unProject(float winX, float winY, float winZ, float[] mvMat, float[] projectMat, int[] viewPort) {
        float[] posVec = new float[4];

        // Touch y counts down from the top while OpenGL window y counts up from the bottom, so it
        // is flipped using the viewport height.
        if (GLU.gluUnProject(winX, viewPort[3] - winY, winZ, mvMat, 0, projectMat, 0,
                viewPort, 0, posVec, 0) != 1) {
            // Any result other than 1 from gluUnProject, such as for a non-invertible matrix,
            // throws.
            throw new RuntimeException("unProject fail");
        }

        return posVec;
    }

    /**
     * Unnormalized cross product of edges v1-v0 and v2-v0: vertices (0,0,0), (1,0,0) and (0,1,0)
     * give (0,0,1).
     */
    private static Vector3 computeNormal(float[] vertexPos) {
        float x0 = vertexPos[0];
        float y0 = vertexPos[1];
        float z0 = vertexPos[2];
        float x1 = vertexPos[3];
        float y1 = vertexPos[4];
        float z1 = vertexPos[5];
        float x2 = vertexPos[6];
        float y2 = vertexPos[7];
        float z2 = vertexPos[8];
        float[] normals = new float[3];
        float[] vector0 = new float[3];
        float[] vector1 = new float[3];
        vector0[0] = (x1 - x0);
        vector0[1] = (y1 - y0);
        vector0[2] = (z1 - z0);

        vector1[0] = (x2 - x0);
        vector1[1] = (y2 - y0);
        vector1[2] = (z2 - z0);

        normals[0] = (vector0[1] * vector1[2] - vector0[2] * vector1[1]);
        normals[1] = (vector0[2] * vector1[0] - vector0[0] * vector1[2]);
        normals[2] = (vector0[0] * vector1[1] - vector0[1] * vector1[0]);
        return new Vector3(normals[0], normals[1], normals[2]);
    }

    private static boolean isInsideTriangle(float[] hitPos, float[] triangle) {
        Triangle triangleCoord = new Triangle(triangle);
        return triangleCoord.contains(hitPos);
    }

    public static float[] intersectRayPlane(float[] planeNormal, float[] planePos, float[] rayDir, float[] rayStart) {
        float[] ret = new float[3];

        float PNX = planeNormal[0];
        float PNY = planeNormal[1];
        float PNZ = planeNormal[2];
        float PPX = planePos[0];
        float PPY = planePos[1];
        float PPZ = planePos[2];
        float RDX = rayDir[0];
        float RDY = rayDir[1];
        float RDZ = rayDir[2];
        float RSX = rayStart[0];
        float RSY = rayStart[1];
        float RSZ = rayStart[2];

        // dn is zero when the ray is parallel to the plane or either vector is zero, and that case
        // returns null.
        float dn = PNX * RDX + PNY * RDY + PNZ * RDZ;
        if (dn == 0.0F) {
            ret = null;
        } else {
            // d solves (S + dD - P)·N = 0. With N (0,0,1), P at the origin, S (1,2,5) and D
            // (0,0,-4), d = -5 / -4 = 1.25 and the hit is (1,2,0); a negative d is returned as
            // well.
            float d = ((PPX - RSX) * PNX + (PPY - RSY) * PNY + (PPZ - RSZ) * PNZ) / dn;
            float rX = RSX + d * RDX;
            float rY = RSY + d * RDY;
            float rZ = RSZ + d * RDZ;
            ret[0] = rX;
            ret[1] = rY;
            ret[2] = rZ;
        }

        return ret;
    }
}
