// Stand-in for the SweetSheet library's Delegate: no artifact of that library is served, so stubs/
// holds a minimal version written from the app's callers.
package com.mingle.sweetpick;

import android.content.Context;
import android.view.View;

import com.mingle.entity.MenuEntity;

import java.util.List;

/**
 * Builds the content view of a sheet from its entries; a tap on entry i must call sheet.onEntryClick(i).
 */
public abstract class Delegate {
    protected abstract View createView(Context context, List<MenuEntity> entries, SweetSheet sheet);
}
