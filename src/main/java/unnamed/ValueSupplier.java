package unnamed;

/**
 * A Task that reads one DeviceInfo value chosen by index. Several indices read the same getter: 0
 * and 4 the model, 1 and 13 volume, 2 and 17 brightness, 3 and 14 contrast, 6 and 10 saturation, 7
 * and 16 sharpness, 12 and 18 color temperature.
 */
public final class ValueSupplier implements Task {
    public final int index;
    public final ValueSource source;

    public ValueSupplier(ValueSource source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object execute() {
        switch (this.index) {
            case 0:
                DeviceInfo deviceInfo = this.source.device;
                return deviceInfo.getModel();
            case 1:
                DeviceInfo deviceInfo2 = this.source.device;
                // intValue() is called on the getter's result, so a null result throws
                // NullPointerException instead of returning null.
                return Integer.valueOf(deviceInfo2.getVolume().intValue());
            case 2:
                DeviceInfo deviceInfo3 = this.source.device;
                return Integer.valueOf(deviceInfo3.getBrightness().intValue());
            case 3:
                DeviceInfo deviceInfo4 = this.source.device;
                return Integer.valueOf(deviceInfo4.getContrast().intValue());
            case 4:
                DeviceInfo deviceInfo5 = this.source.device;
                return deviceInfo5.getModel();
            case 5:
                DeviceInfo deviceInfo6 = this.source.device;
                return Integer.valueOf(deviceInfo6.getBacklight().intValue());
            case 6:
                DeviceInfo deviceInfo7 = this.source.device;
                return Integer.valueOf(deviceInfo7.getSaturation().intValue());
            case 7:
                DeviceInfo deviceInfo8 = this.source.device;
                return Integer.valueOf(deviceInfo8.getSharpness().intValue());
            case 8:
                DeviceInfo deviceInfo9 = this.source.device;
                return Integer.valueOf(deviceInfo9.getGamma().intValue());
            case 9:
                return this.source.device.getItem(1);
            case 10:
                DeviceInfo deviceInfo10 = this.source.device;
                return Integer.valueOf(deviceInfo10.getSaturation().intValue());
            case 11:
                DeviceInfo deviceInfo11 = this.source.device;
                // Both limits are returned together as one pair, minimum first.
                return new Pair2(deviceInfo11.getMinValue(), deviceInfo11.getMaxValue());
            case 12:
                DeviceInfo deviceInfo12 = this.source.device;
                return Integer.valueOf(deviceInfo12.getColorTemperature().intValue());
            case 13:
                DeviceInfo deviceInfo13 = this.source.device;
                return Integer.valueOf(deviceInfo13.getVolume().intValue());
            case 14:
                DeviceInfo deviceInfo14 = this.source.device;
                return Integer.valueOf(deviceInfo14.getContrast().intValue());
            case 15:
                DeviceInfo deviceInfo15 = this.source.device;
                return Integer.valueOf(deviceInfo15.getMaxVolume().intValue());
            case 16:
                DeviceInfo deviceInfo16 = this.source.device;
                return Integer.valueOf(deviceInfo16.getSharpness().intValue());
            case 17:
                DeviceInfo deviceInfo17 = this.source.device;
                return Integer.valueOf(deviceInfo17.getBrightness().intValue());
            case 18:
                DeviceInfo deviceInfo18 = this.source.device;
                return Integer.valueOf(deviceInfo18.getColorTemperature().intValue());
            // Any index outside 0 to 18, negatives included, reads item 0, while index 9 reads
            // item 1.
            default:
                return this.source.device.getItem(0);
        }
    }
}
