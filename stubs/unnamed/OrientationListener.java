// Stand-in for media3: spherical OrientationListener.Listener, told the device orientation matrix and roll.
package unnamed;

public interface OrientationListener {
    void onOrientationChanged(float[] deviceOrientationMatrix, float deviceRoll);
}
