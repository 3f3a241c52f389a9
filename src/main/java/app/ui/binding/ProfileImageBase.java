/*
 * Base for the profile image binding: keeps four image views and a public image URL that
 * HomePageActivityBinding draws into all of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileImageBase extends ViewDataBinding {
    /**
     * Assigning this field directly sets no dirty bit and requests no rebind; the new URL appears
     * only at the next executeBindings pass whose flags hit the 0x3 mask.
     */
    public String mImageUrl;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    public final ImageView fourthImage;

    public ProfileImageBase(Object _bindingComponent, View _root, int _localFieldCount, Button btnRunWord, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, Button compositeBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
    }
}
