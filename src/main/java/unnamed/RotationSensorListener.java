/*
 * Turns rotation-vector sensor events into a 4x4 rotation matrix plus roll and hands both to
 * listeners. Each event adjusts the matrix for the display rotation and reads roll from a further
 * remapped copy. It then turns the matrix 90 degrees about X and multiplies it by a reference
 * matrix fixed on the first event. The scratch arrays are reused by every event, so calls must not
 * overlap.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class RotationSensorListener implements SensorEventListener {
    public final Display display;
    public final OrientationListener[] listeners;
    public final float[] rotationMatrix = new float[16];
    public final float[] remappedMatrix = new float[16];
    public final float[] referenceMatrix = new float[16];
    public final float[] orientation = new float[3];
    public boolean initialized;

    public RotationSensorListener(Display display, OrientationListener... listeners) {
        this.display = display;
        this.listeners = listeners;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        int i = 0;
        SensorManager.getRotationMatrixFromVector(this.rotationMatrix, event.values);
        int rotation = this.display.getRotation();
        // Remap the device axes to the current display rotation
        if (rotation != 0) {
            int worldAxisX;
            int worldAxisY;
            switch (rotation) {
                case 1:
                    worldAxisX = 2;
                    worldAxisY = 129;
                    break;
                case 2:
                    worldAxisX = 129;
                    worldAxisY = 130;
                    break;
                case 3:
                    worldAxisX = 130;
                    worldAxisY = 1;
                    break;
                default:
                    SwitchableHandler.throwIllegalState();
                    return;
            }
            // remapCoordinateSystem writes into a separate output, so the current matrix is copied
            // aside and used as the input.
            System.arraycopy(this.rotationMatrix, 0, this.remappedMatrix, 0, this.remappedMatrix.length);
            SensorManager.remapCoordinateSystem(this.remappedMatrix, worldAxisX, worldAxisY, this.rotationMatrix);
        }
        SensorManager.remapCoordinateSystem(this.rotationMatrix, 1, 131, this.remappedMatrix);
        SensorManager.getOrientation(this.remappedMatrix, this.orientation);
        float roll = this.orientation[2];
        // Roll comes from the second remap, taken before this turn, which only affects the matrix
        // passed on.
        Matrix.rotateM(this.rotationMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        if (!this.initialized) {
            // Runs only for the first event; later events reuse the same referenceMatrix.
            MatrixMath.computeRecenter(this.referenceMatrix, this.rotationMatrix);
            this.initialized = true;
        }
        // multiplyMM must not write into an array it reads, hence the copy first.
        System.arraycopy(this.rotationMatrix, 0, this.remappedMatrix, 0, this.remappedMatrix.length);
        Matrix.multiplyMM(this.rotationMatrix, 0, this.remappedMatrix, 0, this.referenceMatrix, 0);
        // Only indices 0 and 1 are notified, so the constructor needs at least two listeners; they
        // get the internal array, which the next event overwrites.
        while (i < 2) {
            this.listeners[i].onOrientationChanged(this.rotationMatrix, roll);
            i++;
        }
    }
}
