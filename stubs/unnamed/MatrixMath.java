// Stand-in for media3: spherical FrameRotationQueue.computeRecenterMatrix, the rotation that undoes the
// yaw of a rotation matrix.
package unnamed;

import android.opengl.Matrix;

public final class MatrixMath {
    private MatrixMath() {}

    public static void computeRecenter(float[] recenterMatrix, float[] rotationMatrix) {
        Matrix.setIdentityM(recenterMatrix, 0);
        float normRow = (float) Math.sqrt(rotationMatrix[10] * rotationMatrix[10] + rotationMatrix[8] * rotationMatrix[8]);
        recenterMatrix[0] = rotationMatrix[10] / normRow;
        recenterMatrix[2] = rotationMatrix[8] / normRow;
        recenterMatrix[8] = -rotationMatrix[8] / normRow;
        recenterMatrix[10] = rotationMatrix[10] / normRow;
    }
}
