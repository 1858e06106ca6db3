package com.tencent.tencentmap.mapsdk.maps.overlay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.opengl.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Picking a 3D triangle by a touch: the ray through the touch point against the triangle's plane. */
@RunWith(RobolectricTestRunner.class)
public class RayPickerTest {

    @Test
    public void aRayMeetsAPlaneUnlessParallelToIt() {
        assertArrayEquals(new float[]{1, 2, 0}, RayPicker.intersectRayPlane(new float[]{0, 0, 1},
                new float[]{0, 0, 0}, new float[]{0, 0, -1}, new float[]{1, 2, 5}), 1e-6f);
        assertArrayEquals(new float[]{2, 2, 0}, RayPicker.intersectRayPlane(new float[]{0, 1, 0},
                new float[]{0, 2, 0}, new float[]{1, 1, 0}, new float[]{0, 0, 0}), 1e-6f);
        assertNull(RayPicker.intersectRayPlane(new float[]{0, 0, 1}, new float[]{0, 0, 0},
                new float[]{1, 0, 0}, new float[]{0, 0, 5}));
    }

    @Test
    public void aTouchPicksTheTriangleUnderItOnly() {
        float[] projection = new float[16];
        Matrix.orthoM(projection, 0, -1, 1, -1, 1, 0.1f, 10);
        int[] viewport = {0, 0, 100, 100};
        // in front of the camera: corners (-0.5,-0.5), (0.5,-0.5), (0,0.5), i.e. screen x 25..75, y 25..75
        float[] triangle = {-0.5f, -0.5f, -1, 0.5f, -0.5f, -1, 0, 0.5f, -1};

        assertTrue(RayPicker.hitTestTriangle(50, 50, triangle, projection, viewport));
        assertTrue(RayPicker.hitTestTriangle(50, 70, triangle, projection, viewport));
        assertTrue(RayPicker.hitTestTriangle(30, 74, triangle, projection, viewport));
        assertFalse(RayPicker.hitTestTriangle(50, 80, triangle, projection, viewport));
        assertFalse(RayPicker.hitTestTriangle(30, 30, triangle, projection, viewport));
        assertFalse(RayPicker.hitTestTriangle(95, 5, triangle, projection, viewport));
    }
}
