// Stand-in for the SweetSheet library's bottom sheet: no artifact of that library is served, so
// stubs/ holds a minimal version written from the app's callers.
package com.mingle.sweetpick;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.mingle.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of menu entries shown over a RelativeLayout, with a background effect behind it.
 */
public class SweetSheet {

    public interface OnMenuItemClickListener {
        boolean onItemClick(int position, MenuEntity menuEntity);
    }

    private final ViewGroup mParent;
    private final List<MenuEntity> mEntries = new ArrayList<>();
    private Delegate mDelegate;
    private Effect mEffect;
    private OnMenuItemClickListener mListener;
    private View mBackground;
    private View mContent;

    public SweetSheet(ViewGroup parent) {
        mParent = parent;
    }

    /** Makes one entry per item of the menu resource, in order. */
    public void setMenuList(int menuRes) {
        PopupMenu popup = new PopupMenu(mParent.getContext(), mParent);
        popup.inflate(menuRes);
        Menu menu = popup.getMenu();
        mEntries.clear();
        for (int i = 0; i < menu.size(); i++) {
            MenuEntity entity = new MenuEntity();
            entity.title = menu.getItem(i).getTitle();
            mEntries.add(entity);
        }
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setBackgroundEffect(Effect effect) {
        mEffect = effect;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows or hides the sheet at once: this stub adds and removes the background and content
     * views with no animation, unlike SweetSheet, which animates the sheet in and out.
     */
    public void toggle() {
        if (mContent != null) {
            dismiss();
            return;
        }
        mBackground = mEffect.createView(mParent.getContext());
        mBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mParent.addView(mBackground, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContent = mDelegate.createView(mParent.getContext(), mEntries, this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mParent.addView(mContent, params);
    }

    public void dismiss() {
        if (mContent != null) {
            mParent.removeView(mBackground);
            mParent.removeView(mContent);
            mBackground = null;
            mContent = null;
        }
    }

    void onEntryClick(int position) {
        if (mListener.onItemClick(position, mEntries.get(position))) {
            dismiss();
        }
    }
}
