/*
 * Returns one current reading from the connector's deviceInfo each time invoke is called, with the
 * getter chosen by the index fixed at construction. Numeric settings come back as Integer, the two
 * rotations as one Pair, and the software version and color-correction reads as their getters
 * return them. Nothing is cached: deviceInfo is read from the source on every call.
 */
package unnamed;

/**
 * A Task that reads one DeviceInfo value chosen by index. Several indices read the same getter: 0
 * and 4 the software version, 1 and 13 volume, 2 and 17 brightness, 3 and 14 contrast, 6 and 10
 * saturation, 7 and 16 start-up volume, 12 and 18 color temperature.
 */
public final class ValueSupplier implements Function0 {
    public final int index;
    public final HisenseConnector source;

    public ValueSupplier(HisenseConnector source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                DeviceInfo deviceInfo = this.source.deviceInfo;
                return deviceInfo.getSoftwareVersion();
            case 1:
                DeviceInfo deviceInfo2 = this.source.deviceInfo;
                // getVolume and getBrightness give primitive ints that are boxed directly.
                return Integer.valueOf(deviceInfo2.getVolume());
            case 2:
                DeviceInfo deviceInfo3 = this.source.deviceInfo;
                return Integer.valueOf(deviceInfo3.getBrightness());
            case 3:
                DeviceInfo deviceInfo4 = this.source.deviceInfo;
                // getContrast gives a boxed number that intValue unboxes, so a null from it, or
                // from any getter followed by intValue below, throws NullPointerException instead
                // of returning null.
                return Integer.valueOf(deviceInfo4.getContrast().intValue());
            case 4:
                DeviceInfo deviceInfo5 = this.source.deviceInfo;
                return deviceInfo5.getSoftwareVersion();
            case 5:
                DeviceInfo deviceInfo6 = this.source.deviceInfo;
                // Index 5 is the only one that reads the backlight value.
                return Integer.valueOf(deviceInfo6.getBackLightValue().intValue());
            case 6:
                DeviceInfo deviceInfo7 = this.source.deviceInfo;
                return Integer.valueOf(deviceInfo7.getSaturation().intValue());
            case 7:
                DeviceInfo deviceInfo8 = this.source.deviceInfo;
                return Integer.valueOf(deviceInfo8.getDefaultVolume().intValue());
            case 8:
                DeviceInfo deviceInfo9 = this.source.deviceInfo;
                // Index 8 alone reads gamma mode.
                return Integer.valueOf(deviceInfo9.getGammaMode().intValue());
            case 9:
                // Returned unconverted, unlike the numeric cases.
                return this.source.deviceInfo.getColorCorrection(1);
            case 10:
                DeviceInfo deviceInfo10 = this.source.deviceInfo;
                return Integer.valueOf(deviceInfo10.getSaturation().intValue());
            case 11:
                DeviceInfo deviceInfo11 = this.source.deviceInfo;
                // Both rotations are returned together as one pair, screen first.
                return new Pair(Integer.valueOf(deviceInfo11.getScreenRotation()), Integer.valueOf(deviceInfo11.getMenuRotation()));
            case 12:
                DeviceInfo deviceInfo12 = this.source.deviceInfo;
                // Color temperature, like the other intValue cases, is converted to a plain
                // Integer whatever the getter's boxed type.
                return Integer.valueOf(deviceInfo12.getUserColorTempMode().intValue());
            case 13:
                DeviceInfo deviceInfo13 = this.source.deviceInfo;
                return Integer.valueOf(deviceInfo13.getVolume());
            case 14:
                DeviceInfo deviceInfo14 = this.source.deviceInfo;
                return Integer.valueOf(deviceInfo14.getContrast().intValue());
            case 15:
                DeviceInfo deviceInfo15 = this.source.deviceInfo;
                // Index 15 is the only one that reads getMaxVolume.
                return Integer.valueOf(deviceInfo15.getMaxVolume().intValue());
            case 16:
                DeviceInfo deviceInfo16 = this.source.deviceInfo;
                return Integer.valueOf(deviceInfo16.getDefaultVolume().intValue());
            case 17:
                DeviceInfo deviceInfo17 = this.source.deviceInfo;
                return Integer.valueOf(deviceInfo17.getBrightness());
            case 18:
                DeviceInfo deviceInfo18 = this.source.deviceInfo;
                return Integer.valueOf(deviceInfo18.getUserColorTempMode().intValue());
            // Any index outside 0 to 18, negatives included, reads the color correction of item 0,
            // while index 9 reads item 1.
            default:
                // An out-of-range index therefore returns a value rather than throwing; index 19
                // and -1 behave the same as each other.
                return this.source.deviceInfo.getColorCorrection(0);
        }
    }
}
