// Stand-in for the SweetSheet library's Effect: no artifact of that library is served, so stubs/
// holds a minimal version written from the app's callers.
package com.mingle.sweetpick;

import android.content.Context;
import android.view.View;

/**
 * Background effect of a sheet: builds the full-size view shown behind the entries.
 */
public abstract class Effect {
    protected abstract View createView(Context context);
}
