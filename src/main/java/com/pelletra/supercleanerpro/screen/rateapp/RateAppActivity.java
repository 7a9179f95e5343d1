/*
 * Sets up a rating screen with a close button and five rating radio buttons. onCreate inflates the
 * layout and attaches a MultiClickListener to the close button when that button exists. It keeps
 * the first four rating buttons in public fields and the fifth only in a local variable. It then
 * gives each non-null button a CheckableClickListener that receives the shared list of all five
 * buttons, that button's position and this activity.
 */
package com.pelletra.supercleanerpro.screen.rateapp;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.pelletra.supercleanerpro.R;

import com.pelletra.supercleanerpro.screen.BaseActivity;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.internal.Intrinsics;

import app.listeners.CheckableClickListener;
import app.listeners.MultiClickListener;

public final class RateAppActivity extends BaseActivity {
    /**
     * Assigned in onCreate; null before it runs or if the layout lacks the id.
     */
    public RadioButton ratingButton1;
    public RadioButton ratingButton2;
    public RadioButton ratingButton3;
    public RadioButton ratingButton4;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_rate_app);
        ImageView closeButton = this.findViewById(R.id.btnClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(new MultiClickListener(this));
        }
        this.ratingButton1 = this.findViewById(R.id.radioButton1);
        this.ratingButton2 = this.findViewById(R.id.radioButton2);
        this.ratingButton3 = this.findViewById(R.id.radioButton3);
        this.ratingButton4 = this.findViewById(R.id.radioButton4);
        RadioButton ratingButton5 = this.findViewById(R.id.radioButton5);
        // The array order sets the positions: radioButton1 gets index 0 and radioButton5 gets
        // index 4.
        RadioButton[] buttons = new RadioButton[]{this.ratingButton1, this.ratingButton2, this.ratingButton3, this.ratingButton4, ratingButton5};
        // Every listener shares this fixed-size list, which is backed by the array and may contain
        // nulls for missing buttons.
        List<RadioButton> ratingButtons = Arrays.asList(buttons);
        Iterator iterator = ratingButtons.iterator();

        Intrinsics.checkNotNull(iterator, "iterator");

        // Give every rating button a listener that knows its position in the list
        int index = 0;
        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            // index starts at 0 and grows by one per element, so it turns negative only after int
            // overflow; with five elements that never happens.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            IndexedValue indexedValue = new IndexedValue<>(index, iterator.next());
            int ratingIndex = indexedValue.getIndex();
            RadioButton ratingButton = (RadioButton) indexedValue.getValue();
            // A missing button is skipped but keeps its slot, so the remaining buttons still get
            // their true positions.
            if (ratingButton != null) {
                ratingButton.setOnClickListener(new CheckableClickListener(ratingButtons, ratingIndex, this));
            }
            index = nextIndex;
        }

    }

    public static final int INITIAL_INDEX = 0;


}
