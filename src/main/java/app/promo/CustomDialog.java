package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * A title-less dialog whose whole content is one inflated view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Activity activity) {
        super(activity);
    }

    /**
     * Must be called before show(); the title feature can only be dropped before the content is
     * set.
     */
    public void setCustomView(View view) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }
}
