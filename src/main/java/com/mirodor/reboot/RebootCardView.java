/*
 * A card widget that inflates its own layout and fills an icon and a label from XML attributes.
 * The icon is tinted with the theme's accent color. Click listeners go to an inner layout rather
 * than to the card itself. The constructors all end in init, and init must finish before
 * setOnClickListener can be used, because it stores the inner layout that the listener needs.
 */
package com.mirodor.reboot;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RebootCardView extends CardView {
    private RelativeLayout mRelativeLayout;

    /**
     * Built from code with no attributes, so init gets null attrs and style 0 and the label and
     * icon stay empty.
     */
    public RebootCardView(Context context) {
        super(context);
        init(null, 0);
    }

    public RebootCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public RebootCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Inflate layout from reboot_card_view
        inflate(getContext(), R.layout.reboot_card_view, this);

        // Find references to the elements in reboot_card_view
        ImageView imageView = findViewById(R.id.rebootCardImageView);
        TextView textView = findViewById(R.id.rebootCardTextView);
        // Kept in a field because setOnClickListener forwards clicks to this layout.
        mRelativeLayout = findViewById(R.id.rebootCardRelativeLayout);

        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.RebootCardView, defStyle, 0);

        // Set the string in the TextView found in reboot_card_view
        textView.setText(typedArray.getString(R.styleable.RebootCardView_cardText));

        // Set the drawable in the ImageView found in reboot_card_view
        if (typedArray.hasValue(R.styleable.RebootCardView_cardIcon)) {
            Drawable cardIcon = typedArray.getDrawable(R.styleable.RebootCardView_cardIcon);

            // The accent color is resolved from the current theme, with references followed, so
            // the data field holds the final color value.
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, typedValue, true);
            int color = typedValue.data;
            if (cardIcon != null) {
                // Set the icon color
                cardIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                // Lets the drawable's invalidate requests redraw this card.
                cardIcon.setCallback(this);
                imageView.setImageDrawable(cardIcon);
            }
        }
        // The TypedArray must be recycled after the last read. Reading from it afterwards is not
        // allowed.
        typedArray.recycle();
    }

    /**
     * Sets the listener on the inner layout rather than the card, so taps on the layout's area
     * reach it.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mRelativeLayout.setOnClickListener(onClickListener);
    }
}
