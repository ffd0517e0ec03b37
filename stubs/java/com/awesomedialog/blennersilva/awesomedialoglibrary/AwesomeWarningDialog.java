/*
 * Stand-in for the AwesomeDialog library (com.awesomedialog.blennersilva.awesomedialoglibrary),
 * written for this project from the calls its sources make; it is not the library's code. The real
 * library is not served here.
 */
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

/**
 * A warning dialog built in code on a platform AlertDialog: title, message, an icon on a coloured
 * circle and one button that runs the given closure and dismisses the dialog. Colours and texts are
 * resource ids as in the library.
 */
public class AwesomeWarningDialog {

    private final Context context;
    private final AlertDialog dialog;
    private Closure warningButtonClick;
    private int coloredCircle;
    private int icon;
    private int iconColor;
    private int buttonBackgroundColor;
    private int buttonTextColor;

    public AwesomeWarningDialog(Context context) {
        this.context = context;
        this.dialog = new AlertDialog.Builder(context).create();
    }

    public AwesomeWarningDialog setTitle(int titleResId) {
        dialog.setTitle(titleResId);
        return this;
    }

    public AwesomeWarningDialog setMessage(int messageResId) {
        dialog.setMessage(context.getString(messageResId));
        return this;
    }

    public AwesomeWarningDialog setColoredCircle(int colorResId) {
        coloredCircle = colorResId;
        return this;
    }

    public AwesomeWarningDialog setDialogIconAndColor(int iconResId, int iconColorResId) {
        icon = iconResId;
        iconColor = iconColorResId;
        return this;
    }

    public AwesomeWarningDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AwesomeWarningDialog setButtonText(String text) {
        // AlertDialog dismisses itself after its button's listener has run.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, (d, which) -> {
            if (warningButtonClick != null) {
                warningButtonClick.exec();
            }
        });
        return this;
    }

    public AwesomeWarningDialog setButtonBackgroundColor(int colorResId) {
        buttonBackgroundColor = colorResId;
        return this;
    }

    public AwesomeWarningDialog setButtonTextColor(int colorResId) {
        buttonTextColor = colorResId;
        return this;
    }

    public AwesomeWarningDialog setWarningButtonClick(Closure closure) {
        warningButtonClick = closure;
        return this;
    }

    public AlertDialog show() {
        if (icon != 0) {
            Drawable iconDrawable = context.getResources().getDrawable(icon).mutate();
            if (iconColor != 0) {
                iconDrawable.setTint(context.getResources().getColor(iconColor));
            }
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            if (coloredCircle != 0) {
                circle.setColor(context.getResources().getColor(coloredCircle));
            }
            dialog.setIcon(new LayerDrawable(new Drawable[]{circle, iconDrawable}));
        }
        dialog.show();
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            if (buttonBackgroundColor != 0) {
                button.setBackgroundColor(context.getResources().getColor(buttonBackgroundColor));
            }
            if (buttonTextColor != 0) {
                button.setTextColor(context.getResources().getColor(buttonTextColor));
            }
        }
        return dialog;
    }
}
