/*
 * Holds three strings and writes them to a Parcel under field numbers 1, 2 and 3 through b_2
 * helpers. The value returned by the first helper call is passed to the last one, after all three
 * fields.
 */
package K2;

import J2.u1_2;

import android.os.Parcel;
import android.os.Parcelable;

import app.util2.b_2;

public final class a_2 extends k3.a_2 {

    public static final Parcelable.Creator<a_2> CREATOR = new u1_2(4);

    public final String a;

    public final String b;

    public final String c;

    public a_2(String a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = b_2.r0(20293, parcel);
        b_2.m0(parcel, 1, this.a, false);
        b_2.m0(parcel, 2, this.b, false);
        b_2.m0(parcel, 3, this.c, false);
        // Must come after every field write, since it takes the value returned before the fields.
        b_2.s0(header, parcel);
    }
}
