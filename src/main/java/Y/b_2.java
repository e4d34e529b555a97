/*
 * One shared DataBinderMapperImpl, built when the class loads; the holder itself is never
 * instantiated.
 */
package Y;

import androidx.databinding.DataBinderMapperImpl;

/** DataBindingUtil's mapper. */
public final class b_2 {

    public static final DataBinderMapperImpl a = new DataBinderMapperImpl();

    private b_2() {
    }
}
