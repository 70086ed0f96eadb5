/*
 * Wraps one ProgressDialog, created with a fixed message, that the caller shows and hides around a
 * request.
 */
package micr.shape.photoshap.b;

import android.app.ProgressDialog;
import android.content.Context;

/** A progress dialog shown while a request runs. */
public class LoadingDialog {

    private ProgressDialog dialog;

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage(getLoadingText(context));
        // It cannot be cancelled, so only dismiss closes it; every show needs a matching dismiss.
        dialog.setCancelable(false);
    }

    public static String getLoadingText(Context context) {
        return "Please wait...";
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The isShowing check means a second dismiss, or one made before show, does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
