/*
 * PlayWindow variant that changes only the cell it builds: createCellWindow returns a
 * LocalFileCellWindow on this view's context, and each constructor passes straight to PlayWindow.
 */
package com.jalnovo.smartcomminity.player;

import android.content.Context;
import android.util.AttributeSet;

public class LocalFilePlayWindow extends PlayWindow {

    public LocalFilePlayWindow(Context context) {
        super(context);
    }

    public LocalFilePlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocalFilePlayWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected CellWindow createCellWindow() {
        return new LocalFileCellWindow(getContext());
    }

}
