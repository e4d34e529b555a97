/*
 * Final subclass that hands its MeasurementManager to MeasurementClient2's constructor and adds
 * nothing else.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementClient extends MeasurementClient2 {
    public MeasurementClient(MeasurementManager mMeasurementManager) {
        super(mMeasurementManager);
    }

}
