/*
 * Scrolls a textured text strip leftward one step per render call and wraps it back once its end
 * has passed, counting completed passes. getMatrix fills the quad matrices from MatrixEnergy, and
 * render moves the model matrix, uploads it and draws. mMMatrix, mCurrentRepeats and mRepeatCount
 * persist between frames as shared scroll state.
 */
package com.jalriza.marqueetext.marquee_upgrade.first_and_end;

import android.content.Context;
import android.opengl.GLES20;

import com.jalriza.marqueetext.marquee_upgrade.Matrix;
import com.jalriza.marqueetext.marquee_upgrade.TextEffect;

public class TextObjectFirstAndEnd extends TextEffect
{
    private static final String TAG = TextObjectFirstAndEnd.class.getSimpleName();
    private static final boolean DBG = false;

    public TextObjectFirstAndEnd(Context activity)
    {
        super(activity);
    }

    @Override
    protected void getMatrix()
    {
        // Creates one Matrix per repeated quad that MatrixEnergy reports, filled in index order
        // from 0.
        MatrixEnergy energy = new MatrixEnergy(mPcWidth, getPcHeight(), getTexDim(),mEvenedWidth );
        mMatrix = new Matrix[energy.getRepeatedQuadsSize()];
        for( int i = 0; i<mMatrix.length; i++)
            mMatrix[i] = energy.getQuad(i);
    }

    @Override
    public void render(int texName)
    {
        // The scroll only moves when texName is 9. For any other value the strip is drawn with its
        // current matrix unchanged.
        if(texName ==9) {
            //step 1.//move to left
            android.opengl.Matrix.translateM(mMMatrix, 0,
                    -speed,
                    0.0f,
                    0.0f);

                // mMMatrix[12] is the x translation of the column-major matrix. With mEvenedWidth
                // 100, mPcWidth 50 and x translation -152, x is -2, so the strip resets to -100 +
                // (-2) = -102 and keeps its overshoot so the speed stays even.
                float x = (mMMatrix[12] - (-mEvenedWidth-mPcWidth));
                if( x < 0.0f) //if end of texture is displayed , we wrap to beginning
                {
                    android.opengl.Matrix.setIdentityM(mMMatrix, 0);
                    android.opengl.Matrix.translateM(mMMatrix, 0, -mEvenedWidth + x, 0.0f, 0.0f);
                    // A repeat count of zero loops forever. Otherwise notifyFinish runs once the
                    // count is reached and again on every later wrap.
                    if(mRepeatCount != 0) {
                        mCurrentRepeats++;
                        if(mCurrentRepeats >= mRepeatCount) {
                            notifyFinish();
                        }
                    }
                }
        }
        GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, mMMatrix, 0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLE_STRIP, mVertexcount, GLES20.GL_UNSIGNED_SHORT, 0);
    }

}
