/*
 * Holds four image views and the URL they are loaded from, for a concrete binding to fill.
 * backButton, saveButton, toolbarImage and title are accepted by the constructor but not kept.
 * Assigning imageUrl by itself sets no dirty flag and requests no rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageToolbarBaseBinding extends ViewDataBinding {
    // fields
    public final ImageView imageFour;
    public final ImageView imageOne;
    public final ImageView imageThree;
    public final ImageView imageTwo;

    // variables
    public String imageUrl;

    public ImageToolbarBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , ImageView imageOne
            , ImageView imageTwo
            , ImageView imageThree
            , ImageView imageFour
            , Button saveButton
            , ImageView toolbarImage
            , TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
    }

}
