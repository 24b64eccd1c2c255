package com.jalriza.marqueetext.marquee_upgrade.first_and_end;

import com.jalriza.marqueetext.marquee_upgrade.Matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the text strip out from x = 0 and repeats it until pcWidth + evenedWidth is covered, so
 * that when the scroll wraps back by pcWidth the view shows the same pixels (head follows tail).
 * The strip is stored in the texture in rows texDim wide and pcHeight tall.
 */
public class MatrixEnergy {

    private final List<Matrix> mQuads = new ArrayList<>();

    public MatrixEnergy(int pcWidth, int pcHeight, int texDim, int evenedWidth) {
        if (pcWidth <= 0 || texDim <= 0) {
            return;
        }
        int total = pcWidth + evenedWidth;
        int x = 0;
        while (x < total) {
            int s = x % pcWidth;
            int row = s / texDim;
            int col = s % texDim;
            int w = Math.min(Math.min(texDim - col, pcWidth - s), total - x);
            mQuads.add(new Matrix(0, x, w, pcHeight, row * pcHeight, col));
            x += w;
        }
    }

    public int getRepeatedQuadsSize() {
        return mQuads.size();
    }

    public Matrix getQuad(int index) {
        return mQuads.get(index);
    }
}
