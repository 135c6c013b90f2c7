/*
 * Shows a short toast as a side effect of construction; the instance keeps no state.
 */
package com.camera.meecam.util;

import android.content.Context;
import android.widget.Toast;

public class ToastClass {

    public ToastClass(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
