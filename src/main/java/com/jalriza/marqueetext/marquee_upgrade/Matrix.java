package com.jalriza.marqueetext.marquee_upgrade;

/**
 * One textured quad of the text strip: where it sits in model space (y grows upwards, the quad
 * hangs down from top) and which part of the texture it shows. Vertices go top-left,
 * bottom-left, top-right, bottom-right, so quads laid end to end join by degenerate triangles in
 * one GL_TRIANGLE_STRIP.
 */
public class Matrix {

    private final int top;
    private final int left;
    private final int width;
    private final int height;
    private final int texTop;
    private final int texLeft;

    public Matrix(int top, int left, int width, int height, int texTop, int texLeft) {
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.texTop = texTop;
        this.texLeft = texLeft;
    }

    /**
     * 4 vertices x (x, y, z)
     */
    public float[] getMatrixPos() {
        float l = left, r = left + width, t = top, b = top - height;
        return new float[]{
                l, t, 0f,
                l, b, 0f,
                r, t, 0f,
                r, b, 0f
        };
    }

    /**
     * Texture coordinates (s, t, 0) of the 4 vertices, normalised by the texture size.
     */
    public float[] getCoords(int texWidth, int texHeight) {
        float l = texLeft / (float) texWidth;
        float r = (texLeft + width) / (float) texWidth;
        float t = texTop / (float) texHeight;
        float b = (texTop + height) / (float) texHeight;
        return new float[]{
                l, t, 0f,
                l, b, 0f,
                r, t, 0f,
                r, b, 0f
        };
    }
}
