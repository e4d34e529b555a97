package h;

import android.content.Context;
import androidx.appcompat.app.AppCompatDialog;

/** AppCompatDialog under the name the app's dialogs extend. */
public class A_2 extends AppCompatDialog {
    public A_2(Context context, int theme) {
        super(context, theme);
    }
}
