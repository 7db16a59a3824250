package com.app.mschooling.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.app.mschooling.com.R;

/**
 * TextView that applies a custom typeface and shows its text as HTML.
 */

public class BuzzTextView extends TextView {

    private int typefaceCode;

    public BuzzTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Without attributes no custom typeface is applied. The code-only constructor below never
        // applies one either.
        if (attrs == null) {
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BuzzFonts);

        // Reads the typeface attribute of BuzzFonts, or -1 when it is unset. That value goes to
        // TypefaceCache unchanged.
        typefaceCode = array.getInt(R.styleable.BuzzFonts_typeface, -1);
        setTypeface(TypefaceCache.get(context.getAssets(), typefaceCode));
        // The TypedArray is recycled only after the typeface value has been read.
        array.recycle();

        if (this.isInEditMode()) {
            return;
        }
    }

    public BuzzTextView(Context context) {
        super(context);
    }

    /**
     * All text, including text set from layout XML, is parsed as HTML, so a literal '<' or '&' is
     * treated as markup.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Apply Html if text is not null.
        super.setText(text != null ? Html.fromHtml(text.toString()) : text, type);
    }
}
