/*
 * Holds the views of a layout made of many rows. Eleven LinearLayout rows, one label text, three
 * value texts and one icon become public final fields. mLabel, together with the abstract
 * setLabel, is where a concrete binding receives the label text. The constructor forwards
 * component, root and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBaseBinding extends ViewDataBinding {
    public final LinearLayout rowFirst;
    public final LinearLayout rowSecond;
    public final LinearLayout rowThird;
    public final TextView labelFirst;
    public final LinearLayout rowFourth;
    public final TextView valueFirst;
    public final LinearLayout rowFifth;
    public final LinearLayout rowSixth;
    public final ImageView iconView;
    public final LinearLayout rowSeventh;
    public final LinearLayout rowEighth;
    public final LinearLayout rowNinth;
    public final TextView valueSecond;
    public final LinearLayout rowTenth;
    public final LinearLayout rowEleventh;
    public final TextView valueThird;

    public String mLabel;

    /**
     * Parameter order is the contract with subclasses: they must pass views in exactly this order.
     * label2Icon and label2Row are accepted but get no field, so they cannot be reached through
     * this type.
     */
    public ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout row1, LinearLayout row2, LinearLayout row3, TextView label1
        , LinearLayout rowFourth, TextView value1, LinearLayout rowFifth, LinearLayout row6
        , ImageView label1Icon, LinearLayout row7, LinearLayout row8, ImageView label2Icon
        , LinearLayout row9, TextView value2, RelativeLayout label2Row, LinearLayout row10
        , LinearLayout row11, TextView value3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowFirst = row1;
        this.rowSecond = row2;
        this.rowThird = row3;
        this.labelFirst = label1;
        this.rowFourth = rowFourth;
        this.valueFirst = value1;
        this.rowFifth = rowFifth;
        this.rowSixth = row6;
        this.iconView = label1Icon;
        this.rowSeventh = row7;
        this.rowEighth = row8;
        this.rowNinth = row9;
        this.valueSecond = value2;
        this.rowTenth = row10;
        this.rowEleventh = row11;
        this.valueThird = value3;
    }
    /**
     * A concrete binding decides how the label reaches the views. This type only declares the
     * entry point and the mLabel field.
     */
    public abstract void setLabel(String label);

}
