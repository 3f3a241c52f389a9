package app.webview;

import com.peltafen.iotplatform.function.common.PeltafenJSInterface;

import io.reactivex.functions.Consumer;

public class ShowLoadingAction implements Consumer<Integer>{

    public final PeltafenJSInterface jsInterface;


    public ShowLoadingAction(PeltafenJSInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void accept(Integer integer) {
        try {
            jsInterface.activity.showLoadingDialog();
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
